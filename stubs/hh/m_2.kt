// Small working replacement for Kotlin's sequence helpers, handing on to kotlin.sequences.
package hh

object m_2 {
    @JvmStatic
    fun <T : Any> Z(seed: T?, next: (T) -> T?): Sequence<T> = generateSequence(seed, next)

    @JvmStatic
    fun <T, R : Any> d0(seq: Sequence<T>, transform: (T) -> R?): Sequence<R> = seq.mapNotNull(transform)

    @JvmStatic
    fun <T> V(seq: Sequence<T>): T? = seq.firstOrNull()
}
