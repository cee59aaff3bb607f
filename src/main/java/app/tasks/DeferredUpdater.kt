/*
 * Lambda-friendly callback that takes a single Int and returns nothing.
 */
package app.tasks

fun interface DeferredUpdater {
    fun update(arg: Int)
}
