// Small working replacement for a WAV chunk header: the id (big-endian) and size (little-endian) peeked from the input.
package j4

import m4.m_2
import r3.n_2

class h(@JvmField val a: Int, @JvmField val b: Long) {
    companion object {
        @JvmStatic
        fun b(input: m_2, scratch: n_2): h {
            input.peekFully(scratch.a, 0, 8)
            scratch.F(0)
            return h(scratch.g(), scratch.readLittleEndianUnsignedInt())
        }
    }
}
