/*
 * Lambda-friendly task with no arguments and no result.
 */
package callbacks

fun interface CompletionTask {
    fun run()
}
