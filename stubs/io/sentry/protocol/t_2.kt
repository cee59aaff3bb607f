// Small working replacement for the error-reporting SDK's event id: 32 lowercase hex digits.
package io.sentry.protocol

class t_2(id: String) {
    private val id = id.replace("-", "").lowercase()

    init {
        require(this.id.length == 32) { "An id has 32 hex digits or is a 36-character UUID: $id" }
    }

    override fun equals(other: Any?) = other is t_2 && other.id == id

    override fun hashCode() = id.hashCode()

    override fun toString() = id

    companion object {
        @JvmField val c = t_2("0".repeat(32))
    }
}
