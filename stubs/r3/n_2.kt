// Small working replacement for a media byte reader: a byte array with a read cursor.
package r3

class n_2(limit: Int) {
    @JvmField var a = ByteArray(limit)
    private var position = 0

    /**
     * Unlike ExoPlayer's ParsableByteArray.setPosition, this does no range check.
     */
    fun F(position: Int) {
        this.position = position
    }

    fun g(): Int {
        var value = 0
        repeat(4) { value = (value shl 8) or (a[position++].toInt() and 0xFF) }
        return value
    }

    fun readLittleEndianUnsignedInt(): Long {
        var value = 0L
        for (i in 0 until 4) value = value or ((a[position++].toLong() and 0xFF) shl (8 * i))
        return value
    }
}
