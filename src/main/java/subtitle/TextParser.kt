/*
 * Parses a byte range as WebVTT and passes the results to a consumer.
 */
package subtitle

import media.ResultConsumer

interface TextParser {
    fun parseWebVtt(data: ByteArray, offset: Int, length: Int, output: ResultConsumer)
}
