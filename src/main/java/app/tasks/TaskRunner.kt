/*
 * Runs one of about thirty posted actions on a single target object, with an integer type code
 * fixed at construction choosing which branch of run applies and how target is cast. Callers post
 * the runner to a handler, view or executor, so every branch runs on whatever thread executes it.
 * Several branches reschedule the same instance with postDelayed or postOnAnimation, turning one
 * runner into a repeating tick loop that ends when its own stop condition holds. The invalidation
 * branch also calls readInvalidatedTables, which reads and resets the modification log inside the
 * transaction that run opens.
 */
package app.tasks

import ads.AdPresenter
import android.database.sqlite.SQLiteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import androidx.compose.ui.platform.AndroidComposeView
import androidx.lifecycle.a0_2
import androidx.viewpager.widget.ViewPager
import builders.BuildableSet
import com.smaato.sdk.core.remoteconfig.publisher.d_2
import com.yoyogames.runner.RunnerJNILib
import content.ContentLoader
import controls.CloseControl
import controls.DelayedAction
import controls.ProgressTimer
import countdown.CountdownView
import invalidation.InvalidationTracker
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
import kotlin.math.ceil
import layout.LayoutWaiter
import loaders.LoaderOwner
import logging.LogUtils
import mraid.MraidAdView
import mraid.MraidController
import mraid.MraidPresenter
import results.ResultHandler
import ru.TrumduProjects.CartonHomeDefense.RunnerActivity
import scheduling.TaskScheduler
import scrolling.AutoScroller
import vast.VastAd

/**
 * Runnable that performs one of several posted actions on [target], chosen by [type].
 */
class TaskRunner(val target: Any?, val type: Int) : Runnable {

    /**
     * Fixes the type at 24 and stores the callback as target, so run only touches the callback's
     * field and never the VastAd.
     */
    constructor(ad: VastAd, callback: com.appodeal.ads.adapters.iab.vast.unified.b_2) : this(callback, 24)

    /**
     * Fixes the type at 25 with the adapter as target, whatever mode is passed.
     */
    constructor(adapter: d_2, mode: Int) : this(adapter as Any?, 25)

    /**
     * Each branch casts target to the class its type expects, so a type/target mismatch fails with
     * ClassCastException when run executes, not at construction.
     */
    override fun run() {
        when (type) {
            0 -> (target as DeferredUpdater).update(0)
            1 -> {
                try {
                    (target as Runnable).run()
                } catch (e: Exception) {
                    LogUtils.logError("Executor", "Background execution failure.", e)
                }
            }
            // Removes any other posting of this runner first, so only one replay of the stored
            // event is pending at a time.
            2 -> {
                val composeView = target as AndroidComposeView
                composeView.removeCallbacks(this)
                val event = composeView.f0
                if (event != null) {
                    val isMouseEvent = event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE
                    val action = event.actionMasked
                    // Replays the event unless it ended the gesture. Mouse input stops on
                    // hover-exit or up; other input stops only on up.
                    if ((isMouseEvent && action != MotionEvent.ACTION_HOVER_EXIT && action != MotionEvent.ACTION_UP) || (!isMouseEvent && action != MotionEvent.ACTION_UP)) {
                        // Hover-enter and hover-move replay as hover-move; anything else replays
                        // as move. A mouse hover-enter becomes hover-move, and a touch down
                        // becomes move.
                        val hoverAction = if (action == MotionEvent.ACTION_HOVER_ENTER || action == MotionEvent.ACTION_HOVER_MOVE) {
                            MotionEvent.ACTION_HOVER_MOVE
                        } else {
                            MotionEvent.ACTION_MOVE
                        }
                        composeView.v(event, hoverAction, composeView.g0, false)
                    }
                }
            }
            3 -> {
                val lifecycle = target as a0_2
                // Reads f and writes a0_2.k in its place under the lock on a, so the old value is
                // taken exactly once even with concurrent writers, and is then passed to i outside
                // the lock.
                val state = synchronized(lifecycle.a) { lifecycle.f.also { lifecycle.f = a0_2.k } }
                lifecycle.i(state)
            }
            4 -> {
                // Resets the scroll state to 0 before populate, so the pager lays out pages as if
                // no scroll were in progress.
                val pager = target as ViewPager
                pager.setScrollState(0)
                pager.populate()
            }
            5 -> {
                val window = RunnerActivity.currentActivity.getWindow()
                val attrs = window.getAttributes()
                val mode = target as android.view.Display.Mode
                // Applies the mode through the window attributes, then reports the rounded rate to
                // the native side. A 59.94 Hz mode is stored as 60. Finally it clears the pending
                // flag so another change can be requested.
                attrs.preferredDisplayModeId = mode.getModeId()
                window.setAttributes(attrs)
                RunnerJNILib.mCurrentRefreshRate = Math.round(mode.getRefreshRate())
                RunnerJNILib.OnDisplayFrequencyChanged()
                RunnerActivity.refreshRatePending.set(false)
                Log.i("yoyo", "Selected activity refresh rate: " + RunnerJNILib.mCurrentRefreshRate)
            }
            6 -> {
                val activity = target as RunnerActivity
                activity.applyPendingUpdate()
            }
            7 -> {
                // Values are dropped when no handler exists or it is disabled; nothing queues them
                // for later.
                val valueHandler = RunnerActivity.currentActivity.getValueHandler()
                if (valueHandler != null) {
                    val values = target as IntArray
                    if (valueHandler.isEnabled) {
                        valueHandler.handleValues(values)
                    }
                }
            }
            8 -> {
                val tracker = target as InvalidationTracker
                // The read lock is held for the check and the transaction, so the database cannot
                // be closed under it by code that takes the write lock.
                val lock = tracker.database.readWriteLock.readLock()
                var invalidatedTables: Set<Int> = emptySet()
                lock.lock()
                try {
                    // compareAndSet lets only one of several concurrent runs consume a pending
                    // refresh. A run that loses sees false and does nothing.
                    val shouldRun = tracker.shouldRefresh() && tracker.pendingRefresh.compareAndSet(true, false)
                    // Skipped while the writable database is already in a transaction, because
                    // starting a nested one here would mix this read-and-reset with that caller's
                    // work.
                    if (shouldRun && !tracker.database.getOpenHelper().writableDatabase.inTransaction()) {
                        val writableDb = tracker.database.getOpenHelper().writableDatabase
                        writableDb.startTransaction()
                        try {
                            // Any exception here, including the IllegalStateException
                            // readInvalidatedTables throws when no statement exists, is logged
                            // below and leaves the set empty, so no observer is notified.
                            invalidatedTables = readInvalidatedTables()
                            writableDb.setTransactionSuccessful()
                        } finally {
                            writableDb.endTransaction()
                        }
                    }
                } catch (ex: IllegalStateException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", ex)
                } catch (ex: SQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", ex)
                } finally {
                    lock.unlock()
                }
                // Observers are notified after the read lock is released, under the observer map's
                // own lock so the map cannot change while it is iterated.
                if (invalidatedTables.isNotEmpty()) {
                    synchronized(tracker.observerMap) {
                        val iterator = tracker.observerMap.iterator()
                        while (iterator.hasNext()) {
                            iterator.next().value.notifyTables(invalidatedTables)
                        }
                    }
                }
            }
            9 -> (target as io.sentry.android.replay.capture.b_2).invoke()
            10 -> (target as io.sentry.android.replay.capture.b_2).invoke()
            11 -> (target as io.sentry.android.replay.capture.b_2).invoke()
            12 -> (target as io.sentry.android.replay.capture.b_2).invoke()
            13 -> (target as io.sentry.android.replay.capture.b_2).invoke()
            14 -> (target as io.sentry.android.replay.capture.b_2).invoke()
            15 -> {
                val logger = target as io.sentry.logger.b_2
                // Calls a at least once and keeps calling it while c still holds 100 or more
                // entries.
                do { logger.a() } while (logger.c.size >= 100)
                // Calls b(false) only if c is still non-empty, inside the resource from f.a(),
                // which use closes even if b throws.
                io.sentry.logger.b_2.f.a().use { if (!logger.c.isEmpty()) logger.b(false) }
            }
            16 -> (target as LoaderOwner).onLoaderReleased()
            17 -> {
                // Drains the scheduler until nextTask returns null. Each task is taken under the
                // scheduler's lock but run outside it.
                while (true) {
                    val scheduler = target as TaskScheduler
                    val task = synchronized(scheduler) { scheduler.nextTask() } ?: break
                    val queue = task.queue!!
                    var startNanos = -1L
                    // Start time and log lines are only produced when FINE logging is enabled, so
                    // the normal path pays no timing cost.
                    val isFine = TaskScheduler.logger.isLoggable(Level.FINE)
                    if (isFine) {
                        startNanos = System.nanoTime()
                        LogUtils.logTask(task, queue, "starting")
                    }
                    try {
                        TaskScheduler.runTask(scheduler, task)
                    } catch (e: Throwable) {
                        try {
                            // Keep the scheduler running on another thread before rethrowing.
                            (scheduler.backend.executor as ThreadPoolExecutor).execute(this)
                            throw e
                        } finally {
                            if (isFine) {
                                LogUtils.logTask(task, queue, "failed a run in ${LogUtils.formatDuration(System.nanoTime() - startNanos)}")
                            }
                        }
                    }
                    if (isFine) {
                        LogUtils.logTask(task, queue, "finished run in ${LogUtils.formatDuration(System.nanoTime() - startNanos)}")
                    }
                }
            }
            18 -> {
                val adView = (target as AdPresenter).adView
                val controller = (adView as MraidAdView).controller
                val content = controller.content
                // Reloads only when the controller is not destroyed and content is non-null and
                // non-empty.
                if (!controller.destroyed.get() && !TextUtils.isEmpty(content)) controller.loadContent(content)
            }
            19 -> {
                val mraid = target as MraidController
                // Properties are pushed to the bridge before the ready script and the fire-ready
                // call, so the page sees them all set when its ready event arrives. An orientation
                // of 0 is not sent.
                mraid.bridge.setPlacementType(mraid.placementType)
                val orientation = mraid.orientation
                if (orientation != 0) {
                    mraid.bridge.setOrientation(orientation)
                }
                mraid.bridge.setScreenSize(mraid.bridge.screenMetrics.size)
                mraid.bridge.setSupportedFeatures(mraid.supportedFeatures)
                mraid.bridge.evaluateScript(mraid.readyScript)
                mraid.bridge.evaluateScript("mraid.fireReadyEvent();")
            }
            20 -> {
                val waiter = target as LayoutWaiter
                // Views that already have a nonzero width or height count down remaining. Others
                // get a pre-draw listener built with this runner.
                for (v in waiter.targetViews) {
                    if (v.height > 0 || v.width > 0) {
                        waiter.remaining--
                        if (waiter.remaining == 0) {
                            waiter.callback?.run()
                            waiter.callback = null
                        }
                    } else v.viewTreeObserver.addOnPreDrawListener(com.smaato.sdk.core.mvvm.view.b_2(v, 2, this))
                }
            }
            21 -> {
                val close = target as CloseControl
                // The visible flag drops at once, while the view fades over 400 ms on a hardware
                // layer. The fade only runs when both view and container exist.
                close.visible = false
                if (close.view != null && close.container != null) {
                    close.view!!
                        .animate()
                        .alpha(0.0f)
                        .setDuration(400)
                        .setListener(close.fadeOutListener)
                        .withLayer()
                }
            }
            22 -> {
                val timer = target as ProgressTimer
                val owner = timer.owner
                // Ticks every 16 ms. Elapsed time is capped at the duration: with 5000 ms total
                // and 4990 ms elapsed it becomes 5000, giving progress 100.0, 5 seconds elapsed
                // and 5 in total.
                var elapsedTimeMs = timer.elapsedMs
                // Time advances only while the view is shown, so a hidden view pauses the timer
                // but keeps posting ticks.
                if (timer.view.isShown) {
                    val currValue = timer.durationMs.coerceAtMost(elapsedTimeMs + 16)
                    timer.elapsedMs = currValue
                    elapsedTimeMs = currValue
                    val progress = (elapsedTimeMs * 100.0f) / timer.durationMs
                    val totalDurationSec = (timer.durationMs / 1000).toInt()
                    val secondsElapsed = (elapsedTimeMs / 1000).toInt()
                    (owner.c as MraidPresenter).closeControl?.updateProgress(progress, secondsElapsed, totalDurationSec)
                }
                if (elapsedTimeMs >= timer.durationMs) {
                    val presenter = owner.c as MraidPresenter
                    presenter.closeControl?.onTimerComplete()
                    // Completion always notifies the close control. It closes automatically only
                    // if the controller is live, autoClose is set and closeDelay is positive.
                    if (!presenter.controller.destroyed.get() && presenter.autoClose && presenter.closeDelay > 0.0f) {
                        presenter.close()
                    }
                } else {
                    timer.view.postDelayed(this, 16)
                }
            }
            23 -> {
                val timer = target as DelayedAction
                timer.perform()
                // pending is cleared only after perform returns, so an exception in perform leaves
                // it true.
                timer.pending = false
            }
            24 -> (target as com.appodeal.ads.adapters.iab.vast.unified.b_2).a.onAdLoaded()
            // Only reads the adapter's field.
            25 -> (target as d_2).delegate
            26 -> {
                val loader = target as ContentLoader
                // Loads the loader's own source field.
                loader.load(loader.source)
            }
            27 -> {
                val countdownView = target as CountdownView
                val state = countdownView.state
                // Without a progress control the branch does nothing and does not repost, so the
                // countdown stops.
                if (countdownView.progressControl != null) {
                    var elapsedTimeMs = state.elapsedMs
                    if (countdownView.isShown) {
                        // Each 50 ms tick adds 50. With 3000 ms total and 1000 ms elapsed, it
                        // moves to 1050: progress 35 (integer division) and ceil(1.95) gives 2
                        // seconds left.
                        elapsedTimeMs += 50
                        state.elapsedMs = elapsedTimeMs
                        val progress = (100L * elapsedTimeMs) / state.durationMs
                        val secondsLeft = ceil((state.durationMs - elapsedTimeMs) / 1000.0).toInt()
                        countdownView.progressControl?.updateCountdown(progress.toInt(), secondsLeft)
                    }
                    if (elapsedTimeMs >= state.durationMs) {
                        countdownView.stop()
                        // stop runs whenever the duration is reached, but the finish listener is
                        // called only when skipDelay is positive.
                        if (state.skipDelay > 0.0f) {
                            countdownView.countdownListener?.onCountDownFinish()
                        }
                    } else {
                        countdownView.postDelayed(this, 50)
                    }
                }
            }
            // Delivers a null result.
            28 -> (target as ResultHandler).onResult(null)
            else -> {
                val helper = target as AutoScroller
                val view = helper.targetView
                val scroller = helper.scroller
                // needsReset starts a fresh ramp: start and delta times are set to now and
                // stopTime is set to -1, meaning no stop is scheduled yet.
                if (helper.isAnimating) {
                    if (helper.needsReset) {
                        helper.needsReset = false
                        scroller.startTime = AnimationUtils.currentAnimationTimeMillis()
                        scroller.stopTime = -1L
                        scroller.deltaTime = scroller.startTime
                        scroller.stopValue = 0.5f
                    }
                    // Stops once a scheduled stop plus ramp-down has passed, or when shouldAnimate
                    // reports false. Either way no further frame is posted.
                    if ((scroller.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration) || !helper.shouldAnimate()) {
                        helper.isAnimating = false
                    } else {
                        // A synthetic ACTION_CANCEL is sent once, so the view drops any touch
                        // gesture it was tracking before scrolling starts.
                        if (helper.needsCancel) {
                            helper.needsCancel = false
                            val now = SystemClock.uptimeMillis()
                            val cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0)
                            view.onTouchEvent(cancel)
                            cancel.recycle()
                        }
                        if (scroller.deltaTime == 0L) throw RuntimeException("Cannot compute scroll delta before calling start()")
                        val time = AnimationUtils.currentAnimationTimeMillis()
                        val rampValue = scroller.valueAt(time)
                        val elapsedTime = time - scroller.deltaTime
                        scroller.deltaTime = time
                        // The factor 4r(1−r) peaks at 1.0 when r is 0.5. With r at 0.5, 16 ms
                        // elapsed and targetVelocity 2, the list scrolls by 32 pixels.
                        val delta = (elapsedTime * (rampValue * 4.0f + -4.0f * rampValue * rampValue) * scroller.targetVelocity).toInt()
                        helper.listView.scrollListBy(delta)
                        // Reposts itself for the next animation frame until the stop condition
                        // above ends the loop.
                        view.postOnAnimation(this)
                    }
                }
            }
        }
    }

    /**
     * Collects the first column of every modification-log row marked invalidated. When that set is
     * non-empty, it executes the tracker's statement before returning. It is meant to run inside
     * the transaction opened by the invalidation branch of run, so the read and the statement
     * commit together. It throws IllegalStateException if the statement is null.
     */
    fun readInvalidatedTables(): BuildableSet<Int> {
        val tracker = target as InvalidationTracker
        val invalidated = BuildableSet<Int>()
        // use closes the cursor even if reading a row throws.
        tracker.database.query(com.appodeal.ads.adapters.iab.utils.c_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 2)).use { cursor ->
            while (cursor.moveToNext()) {
                invalidated.add(cursor.getInt(0))
            }
        }
        // The statement runs only when q's result is non-empty, so nothing is written when no
        // table was invalidated.
        val invalidatedSet = io.sentry.config.a_2.q(invalidated)
        if (!invalidatedSet.backing.isEmpty()) {
            if (tracker.statement == null) {
                throw IllegalStateException("Required value was null.")
            }
            val statement = tracker.statement ?: throw IllegalArgumentException("Required value was null.")
            statement.executeUpdate()
        }
        return invalidatedSet
    }
}
