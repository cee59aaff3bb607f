/*
 * Logging helpers: errors go to Android's log, task events go to the scheduler's logger at fine
 * level, and durations round half up.
 */
package logging

import android.util.Log
import scheduling.Task
import scheduling.TaskQueue
import scheduling.TaskScheduler

object LogUtils {
    fun logError(tag: String, message: String, e: Throwable) {
        Log.e(tag, message, e)
    }

    fun logTask(task: Task, queue: TaskQueue, message: String) {
        TaskScheduler.logger.fine("${queue.name} ${"%-22s".format(message)}: ${task.name}")
    }

    fun formatDuration(ns: Long): String {
        val text = when {
            // E.g. 999_499 ns gives 999 µs, while 999_500 ns takes the ms branch and gives 1 ms.
            ns < 999_500 -> "${(ns + 500) / 1_000} µs"
            ns < 999_500_000 -> "${(ns + 500_000) / 1_000_000} ms"
            else -> "${(ns + 500_000_000) / 1_000_000_000} s "
        }
        return "%6s".format(text)
    }
}
