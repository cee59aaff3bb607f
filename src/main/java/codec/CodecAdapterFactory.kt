/*
 * Creates an AsyncCodecAdapter from a codec configuration.
 */
package codec

interface CodecAdapterFactory {
    fun createCodec(configuration: CodecConfiguration): AsyncCodecAdapter
}
