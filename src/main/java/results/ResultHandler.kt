/*
 * Single-method fun interface, so a Kotlin lambda can stand in for a result callback.
 */
package results

fun interface ResultHandler {
    fun onResult(result: Any?)
}
