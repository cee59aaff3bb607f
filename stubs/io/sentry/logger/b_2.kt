// Small working replacement for the error-reporting SDK's log batch processor; the sending client is a callback.
package io.sentry.logger

import app.tasks.TaskRunner
import io.sentry.Options
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

class b_2(@JvmField val a: Options, private val send: (List<Any>) -> Unit) {
    @JvmField val c: Queue<Any> = ConcurrentLinkedQueue()
    @JvmField val d = LogsExecutor()
    @Volatile private var scheduled = false

    fun a() {
        val batch = ArrayList<Any>()
        while (batch.size < 100) batch.add(c.poll() ?: break)
        if (batch.isNotEmpty()) send(batch)
    }

    // Schedules a flush in 5 s unless one is pending (or forced); the flag clears when the flush starts.
    fun b(force: Boolean) {
        if ((force || !scheduled) && !d.isShutdown) {
            scheduled = true
            d.schedule(Runnable { scheduled = false; TaskRunner(this, 15).run() }, 5000, TimeUnit.MILLISECONDS)
        }
    }

    companion object {
        @JvmField val f = ScheduleLock()
    }
}

class LogsExecutor : ScheduledThreadPoolExecutor(1, ThreadFactory { Thread(it, "log-batch").apply { isDaemon = true } }) {
    fun o(timeoutMillis: Long) {
        shutdown()
        try {
            if (!awaitTermination(timeoutMillis, TimeUnit.MILLISECONDS)) shutdownNow()
        } catch (e: InterruptedException) {
            shutdownNow()
            Thread.currentThread().interrupt()
        }
    }
}

class ScheduleLock {
    private val lock = ReentrantLock()

    fun a(): AutoCloseable {
        lock.lock()
        return AutoCloseable { lock.unlock() }
    }
}
