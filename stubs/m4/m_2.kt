// Stand-in for an extractor's input interface: peeks build on each other until the next skip.
package m4

interface m_2 {
    fun peekFully(target: ByteArray, offset: Int, length: Int)

    fun skipFully(length: Int)
}
