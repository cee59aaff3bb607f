/*
 * A growable array: size counts the filled slots, and a full content array doubles, or grows to 16
 * when it is empty.
 */
package collection

class ObjectVector {
    var content: Array<Any?> = arrayOfNulls(16)
    var size: Int = 0

    // copyOf keeps the array's runtime type, so a vector backed by a Reference[] stays one.
    fun add(element: Any?): Boolean {
        if (size == content.size) {
            content = content.copyOf(maxOf(size * 2, 16))
        }
        content[size++] = element
        return true
    }
}
