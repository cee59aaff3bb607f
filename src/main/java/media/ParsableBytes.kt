/*
 * A read cursor over a byte array whose readable part ends at limit. reset installs new data and
 * rewinds, and each read advances position by the bytes it used.
 */
package media

import java.nio.charset.Charset

class ParsableBytes {
    var data: ByteArray = ByteArray(0)
        private set
    var limit = 0
        private set
    private var pos = 0

    val position: Int
        get() = pos

    fun setPosition(position: Int) {
        require(position in 0..limit)
        pos = position
    }

    fun reset(data: ByteArray, limit: Int) {
        this.data = data
        this.limit = limit
        pos = 0
    }

    fun bytesLeft(): Int = limit - pos

    fun readUnsignedByte(): Int = data[pos++].toInt() and 0xFF

    fun skipBytes(count: Int) = setPosition(pos + count)

    fun readBytes(buffer: ByteArray, offset: Int, length: Int) {
        System.arraycopy(data, pos, buffer, offset, length)
        pos += length
    }

    fun readString(length: Int, charset: Charset): String {
        val s = String(data, pos, length, charset)
        pos += length
        return s
    }

    // Skips a UTF-8 byte order mark, then reads up to "\n", "\r" or "\r\n" and consumes it.
    fun readLine(charset: Charset): String? {
        // Null only once nothing is left; a blank line gives an empty string.
        if (pos >= limit) return null
        if (limit - pos >= 3 && data[pos] == 0xEF.toByte() && data[pos + 1] == 0xBB.toByte() && data[pos + 2] == 0xBF.toByte()) {
            pos += 3
        }
        var end = pos
        // The line stops before the first CR or LF, or at limit.
        while (end < limit && data[end] != '\n'.code.toByte() && data[end] != '\r'.code.toByte()) end++
        val line = String(data, pos, end - pos, charset)
        pos = end
        // Consumes one terminator, plus the LF of a CR LF pair, so "a\n\nb" reads "a", then "",
        // then "b".
        if (pos < limit && data[pos++] == '\r'.code.toByte() && pos < limit && data[pos] == '\n'.code.toByte()) pos++
        return line
    }
}
