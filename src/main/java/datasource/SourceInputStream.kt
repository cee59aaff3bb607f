/*
 * Forwards single-byte reads, ranged reads and close to the wrapped stream; other methods keep
 * InputStream's defaults.
 */
package datasource

import java.io.InputStream

open class SourceInputStream(private val source: InputStream) : InputStream() {
    override fun read(): Int = source.read()

    override fun read(b: ByteArray, off: Int, len: Int): Int = source.read(b, off, len)

    override fun close() = source.close()
}
