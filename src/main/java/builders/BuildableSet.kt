/*
 * The elements are the keys of an insertion-ordered map. Once built, even iterator removal fails,
 * because iteration runs over an unmodifiable view.
 */
package builders

import java.util.Collections

// build() freezes the set: later changes throw UnsupportedOperationException.
class BuildableSet<E> : AbstractMutableSet<E>() {
    @JvmField
    val backing = LinkedHashMap<E, Boolean>()
    private var readOnly = false

    override val size: Int
        get() = backing.size

    override fun add(element: E): Boolean {
        if (readOnly) throw UnsupportedOperationException()
        // put returns null only for a new key, so a duplicate yields false.
        return backing.put(element, true) == null
    }

    override fun iterator(): MutableIterator<E> =
        if (readOnly) Collections.unmodifiableSet(backing.keys).iterator() else backing.keys.iterator()

    fun build(): BuildableSet<E> {
        readOnly = true
        return this
    }
}
