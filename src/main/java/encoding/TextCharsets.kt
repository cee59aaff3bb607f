package encoding

import java.nio.charset.Charset

object TextCharsets {
    val lineCharset: Charset = Charsets.UTF_8
}
