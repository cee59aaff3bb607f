/*
 * Checks that the next line starts with WEBVTT; on failure it restores the read position before
 * throwing ParsingException, and on success the position stays after the header line.
 */
package webvtt

import errors.ParsingException
import media.ParsableBytes

object WebvttUtil {
    fun validateHeader(input: ParsableBytes) {
        val start = input.position
        val line = input.readLine(Charsets.UTF_8)
        if (line == null || !line.startsWith("WEBVTT")) {
            input.setPosition(start)
            throw ParsingException("Expected WEBVTT. Got $line")
        }
    }
}
