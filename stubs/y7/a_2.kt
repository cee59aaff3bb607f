// Small working replacement for ktor-io's charset decoding, handing on to ktor-io.
package y7

import io.ktor.utils.io.charsets.decode
import io.ktor.utils.io.core.Input
import java.nio.charset.CharsetDecoder

object a_2 {
    @JvmStatic
    fun w(decoder: CharsetDecoder, input: Input): String = decoder.decode(input)
}
