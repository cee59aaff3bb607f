/*
 * Runs named tasks after delays. Each TaskQueue keeps its tasks ordered by due time and runs one
 * at a time; nextTask takes the earliest due task from any idle queue, and runTask runs it, frees
 * the queue and reschedules the task on a nonnegative result. Queue lists and busy flags are
 * guarded by the scheduler's monitor, and every change calls notifyAll.
 */
package scheduling

import java.util.concurrent.Executor
import java.util.logging.Logger

class Backend(val executor: Executor)

class Task(val name: String, private val block: () -> Long) {
    var queue: TaskQueue? = null
    var nextRunNanos = 0L

    // A result of 0 or more reschedules the task that many nanoseconds later.
    fun runOnce() = block()
}

class TaskQueue(val scheduler: TaskScheduler, val name: String) {
    val tasks = ArrayList<Task>()
    var busy = false

    fun schedule(task: Task, delayNanos: Long = 0L) = synchronized(scheduler) {
        task.queue = this
        task.nextRunNanos = System.nanoTime() + delayNanos
        // The new task goes before the first task due later and after any with an equal time, so
        // ties keep scheduling order: with due times 10 and 20, a new task due at 20 lands at
        // index 2.
        val i = tasks.indexOfFirst { it.nextRunNanos > task.nextRunNanos }
        tasks.add(if (i < 0) tasks.size else i, task)
        if (this !in scheduler.queues) scheduler.queues += this
        (scheduler as Object).notifyAll()
    }
}

class TaskScheduler(val backend: Backend) {
    val queues = ArrayList<TaskQueue>()

    // Called holding this monitor; waits until the earliest task of an idle queue is due.
    fun nextTask(): Task? {
        while (true) {
            val task = queues.filter { !it.busy }.mapNotNull { it.tasks.firstOrNull() }.minByOrNull { it.nextRunNanos } ?: return null
            val wait = task.nextRunNanos - System.nanoTime()
            if (wait > 0) {
                (this as Object).wait(wait / 1_000_000, (wait % 1_000_000).toInt())
                continue
            }
            val queue = task.queue!!
            queue.tasks.remove(task)
            queue.busy = true
            return task
        }
    }

    companion object {
        val logger: Logger = Logger.getLogger(TaskScheduler::class.java.name)

        fun runTask(scheduler: TaskScheduler, task: Task) {
            val thread = Thread.currentThread()
            val oldName = thread.name
            thread.name = task.name
            // Stays -1 if the block throws, so a failed task is not rescheduled, but waiters are
            // still woken.
            var delay = -1L
            try {
                delay = task.runOnce()
            } finally {
                synchronized(scheduler) {
                    val queue = task.queue!!
                    queue.busy = false
                    if (delay >= 0) queue.schedule(task, delay) else (scheduler as Object).notifyAll()
                }
                thread.name = oldName
            }
        }
    }
}
