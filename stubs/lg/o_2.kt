// Small working replacement for Kotlin's unsigned boxes (UInt, ULong).
package lg

data class o_2(val data: Int) {
    override fun toString(): String = Integer.toUnsignedString(data)
}

data class q_2(val data: Long) {
    override fun toString(): String = java.lang.Long.toUnsignedString(data)
}
