/*
 * Reads bit fields from a byte array. limit counts bytes and positions count bits, and reaching
 * past limit * 8 throws.
 */
package media

class BitReader(@JvmField val data: ByteArray, private val limit: Int) {
    private var bitPosition = 0

    fun setPosition(bitPosition: Int) {
        require(bitPosition in 0..limit * 8)
        this.bitPosition = bitPosition
    }

    fun skipBits(numBits: Int) = setPosition(bitPosition + numBits)

    // Most significant bit first.
    fun readBits(numBits: Int): Int {
        require(bitPosition + numBits <= limit * 8)
        var value = 0
        repeat(numBits) {
            // The byte is bitPosition shr 3 and the bit is 7 minus the low three bits, so position
            // 10 reads bit 5 of byte 1.
            val bit = (data[bitPosition shr 3].toInt() shr (7 - (bitPosition and 7))) and 1
            value = (value shl 1) or bit
            bitPosition++
        }
        return value
    }
}
