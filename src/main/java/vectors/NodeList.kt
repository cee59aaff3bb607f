/*
 * Array holder whose content starts as 16 null slots, with size at 0.
 */
package vectors

class NodeList {
    var content: Array<out Any?> = arrayOfNulls(16)
    var size: Int = 0
}
