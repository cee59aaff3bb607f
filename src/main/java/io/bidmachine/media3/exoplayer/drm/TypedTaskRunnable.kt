/*
 * Packs a target object and an integer kind into one Runnable, so a single class can stand in for
 * many different deferred calls. run() switches on kind, casts target to the type that kind
 * expects and acts on it. Most branches make a single static or instance call. A few carry inline
 * logic: pruning old files from a directory, restoring an on-disk replay segment and passing it to
 * a capture strategy, replacing a window manager's view list by reflection, gating a screenshot
 * capture, clearing a breadcrumb queue, and releasing a surface. The caller must pair each kind
 * with a target of the matching type, or the cast throws ClassCastException, and any kind outside
 * 0 to 28 falls to the final else branch.
 */
package io.bidmachine.media3.exoplayer.drm

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.s_2
import com.ogury.ad.internal.d1_2
import com.ogury.ad.internal.e5_2
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler
import com.smaato.sdk.core.util.Objects
import com.smaato.sdk.video.vast.model.VastBeaconEvent
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl
import com.smaato.sdk.video.vast.widget.element.VastElementView
import io.bidmachine.media3.exoplayer.hls.HlsSampleStreamWrapper
import io.bidmachine.media3.exoplayer.offline.DownloadHelper
import io.bidmachine.media3.exoplayer.offline.DownloadService
import io.bidmachine.media3.exoplayer.video.CompositingVideoSinkProvider
import io.bidmachine.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import io.bidmachine.media3.ui.DefaultTimeBar
import io.bidmachine.media3.ui.PlayerControlView
import io.bidmachine.media3.ui.PlayerView
import io.bidmachine.util.network.NetworkRequest
import io.sentry.android.replay.ReplayIntegration
import io.sentry.android.replay.h
import io.sentry.android.replay.o_2
import io.sentry.android.replay.u_2
import io.sentry.android.replay.y_2
import io.sentry.i6_2
import io.sentry.k5_2
import io.sentry.l4_2
import io.sentry.protocol.t_2
import io.sentry.q_2
import io.sentry.util.c_2
import io.sentry.v3_2
import io.sentry.z_2
import java.io.File
import java.io.IOException
import java.lang.reflect.Field
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import l.w0_2
import net.pubnative.lite.sdk.network.PNHttpClient
import net.pubnative.lite.sdk.network.PendingRequest
import net.pubnative.lite.sdk.views.PNAPIContentInfoView

/**
 * target is untyped so any receiver fits. Only kind decides which cast and call run() performs,
 * and both values are fixed at construction.
 */
class TypedTaskRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Runnable {
    /**
     * The class holds no state beyond its two constructor values, so every run repeats the same
     * dispatch on the same target.
     */
    override fun run() {
        when (kind) {
            0 -> DefaultDrmSessionManager.e_2.a(target as DefaultDrmSession)
            1 -> (target as HlsSampleStreamWrapper.Callback).onPrepared()
            2 -> io.bidmachine.media3.exoplayer.mediacodec.d_2.a(target as io.bidmachine.media3.exoplayer.mediacodec.d_2)
            3 -> DownloadHelper.e(target as DownloadHelper)
            4 -> DownloadService.b_2.a(target as DownloadService.b_2)
            5 -> CompositingVideoSinkProvider.b(target as CompositingVideoSinkProvider)
            6 -> SphericalGLSurfaceView.a(target as SphericalGLSurfaceView)
            7 -> DefaultTimeBar.a(target as DefaultTimeBar)
            8 -> PlayerControlView.a(target as PlayerControlView)
            // Only requests a redraw, with no other call made on the view.
            9 -> (target as PlayerView).invalidate()
            10 -> io.bidmachine.rendering.internal.animation.a_2.b(target as io.bidmachine.rendering.internal.animation.a_2)
            11 -> NetworkRequest.a(target as NetworkRequest)
            12 -> {
                // Deletes entries last modified more than five minutes before l4_2.f
                val files = (target as File).listFiles()
                // listFiles returns null when the path is not a readable directory, and in that
                // case nothing is deleted.
                if (files != null) {
                    for (file in files) {
                        // The cutoff is l4_2.f minus 300000 ms. For example, with l4_2.f at
                        // 1,000,000, a file modified at 650,000 is deleted while one at 750,000
                        // stays. The comparison is strict, so a file exactly at the cutoff
                        // survives.
                        if (file.lastModified() < l4_2.f - TimeUnit.MINUTES.toMillis(5L)) {
                            c_2.a(file)
                        }
                    }
                }
            }
            13 -> (target as io.sentry.android.core.internal.modules.a_2).a()
            14 -> {
                // Restores the last replay segment left on disk and hands it to a capture strategy
                target as ReplayIntegration
                val options = target.d
                val scopeCache = options.findPersistingScopeObserver()
                var cacheDir: File? = null
                if (scopeCache != null) {
                    // The replay id is read from replay.json through the persisting scope
                    // observer. If either the observer or this value is missing, the branch ends
                    // by calling target.g with an empty string.
                    val replayIdStr = scopeCache.b(options, "replay.json", String::class.java)
                    if (replayIdStr != null) {
                        val replayId = t_2(replayIdStr)
                        // An id equal to t_2.c is handled like having no replay: g gets an empty
                        // string and nothing on disk is touched.
                        if (replayId == t_2.c) {
                            target.g("")
                            return
                        }

                        val cachePath = options.cacheDirPath
                        val ongoingRecording: io.sentry.android.replay.e_2?
                        if (cachePath != null && cachePath.isNotEmpty()) {
                            cacheDir = File(cachePath, "replay_${replayId}")
                            cacheDir.mkdirs()
                        } else {
                            options.logger.i(k5_2.WARNING, "SentryOptions.cacheDirPath is not set, session replay is no-op")
                            cacheDir = null
                        }

                        val segmentFile = File(cacheDir, ".ongoing_segment")
                        // A missing segment file leaves nothing to restore, so the replay
                        // directory is deleted and ongoingRecording becomes null.
                        if (!segmentFile.exists()) {
                            options.logger.i(k5_2.DEBUG, "No ongoing segment found for replay: %s", replayId)
                            c_2.a(cacheDir)
                            ongoingRecording = null
                        } else {
                            val recordingConfigMap = mutableMapOf<String, String>()
                            segmentFile.useLines { lines ->
                                lines.forEach { line ->
                                    val parts = line.split("=", limit = 2)
                                    if (parts.size == 2) recordingConfigMap[parts[0]] = parts[1]
                                }
                            }

                            // toIntOrNull turns absent or non-numeric entries into null, and the
                            // checks below treat any such null as a corrupt segment.
                            val height = recordingConfigMap["config.height"]?.toIntOrNull()
                            val width = recordingConfigMap["config.width"]?.toIntOrNull()
                            val frameRate = recordingConfigMap["config.frame-rate"]?.toIntOrNull()
                            val bitRate = recordingConfigMap["config.bit-rate"]?.toIntOrNull()

                            val segmentId = recordingConfigMap["segment.id"]?.toIntOrNull()
                            // runCatching turns any exception from parsing a missing or malformed
                            // entry into null instead of letting it escape run().
                            val segmentTimestamp = runCatching { q_2.c(recordingConfigMap["segment.timestamp"] ?: "") }.getOrNull()
                            val replayType = runCatching { i6_2.valueOf(recordingConfigMap["replay.type"] ?: "") }.getOrNull()

                            // Any missing video setting discards the whole replay directory. The
                            // branch then reaches the null check below and calls g with an empty
                            // string.
                            ongoingRecording = if (height == null || width == null || frameRate == null || bitRate == null) {
                                options.logger.i(k5_2.DEBUG, "Incorrect segment values found for replay: %s, deleting the replay", replayId)
                                c_2.a(cacheDir)
                                null
                            } else if (segmentId == null || segmentId == -1 || segmentTimestamp == null ||  replayType == null) {
                                options.logger.i(k5_2.DEBUG, "Incorrect segment values found for replay: %s, deleting the replay", replayId)
                                c_2.a(cacheDir)
                                null
                            } else {
                                val replayCache = h(options, replayId)
                                // The return value of listFiles is discarded, and the frames are
                                // read from replayCache.i only after this call.
                                replayCache.m()
                                    ?.listFiles(
                                        z_2(
                                            replayCache,
                                            1,
                                        ),
                                    )
                                val frames = replayCache.i
                                // An empty frame list is handled like the other failures: the
                                // directory is deleted and the recording is dropped.
                                if (frames.isEmpty()) {
                                    options.logger.i(k5_2.DEBUG, "No frames found for replay: %s, deleting the replay", replayId)
                                    c_2.a(cacheDir)
                                    null
                                } else {
                                    // first() and last() below are taken only after this sort.
                                    frames.sortWith(s_2(12))
                                    // Only SESSION replays keep the stored segment id, and every
                                    // other type restarts numbering at 0.
                                    val segmentId = if (replayType == i6_2.SESSION) segmentId else 0
                                    // Non-session replays start at the first stored frame
                                    val segmentTimestamp = if (replayType == i6_2.SESSION) segmentTimestamp else q_2.b(frames.first().b)
                                    // Duration runs from the segment start to the last frame plus
                                    // one frame interval. With the last frame at 10,000, the start
                                    // at 4,000 and a frameRate of 2, it is 10,000 - 4,000 + 500 =
                                    // 6,500. 1000 / frameRate is integer division, so 3 fps adds
                                    // 333.
                                    val duration = frames.last().b - segmentTimestamp.time + (1000 / frameRate)
                                    // A missing key, a failed deserialization or a null list all
                                    // collapse to an empty list.
                                    val recording = recordingConfigMap["replay.recording"]?.let { recordingJson ->
                                        options.serializer.c(recordingJson.reader(), v3_2::class.java)?.let { recording ->
                                            recording.c?.let { LinkedList(it) }
                                        }
                                    } ?: emptyList()
                                    val screensAtStart = recordingConfigMap["replay.screen-at-start"]
                                    // u_2 receives the restored width and height, two fixed 1f
                                    // arguments, then the frame rate and bit rate.
                                    io.sentry.android.replay.e_2(
                                        u_2(
                                            width, height, 1f, 1f,
                                            frameRate,
                                            bitRate,
                                        ),
                                        replayCache,
                                        segmentTimestamp,
                                        segmentId,
                                        duration,
                                        replayType,
                                        screensAtStart,
                                        recording.sortedWith(s_2(13)),
                                    )
                                }
                            }
                        }
                        // Every failure path above ends here, calling g with an empty string
                        // instead of the replay id.
                        if (ongoingRecording == null) {
                            target.g("")
                            return
                        }

                        // Breadcrumbs are read from the same scope cache as the replay id and
                        // passed to the strategy factory.
                        val breadcrumbs = scopeCache.b(options, "breadcrumbs.json", List::class.java)

                        // The strategy is built from the hub in target.e, the options, the
                        // restored recording's fields and the breadcrumbs. The recording's list h
                        // is copied into a fresh LinkedList.
                        val captureStrategy = io.sentry.android.replay.capture.h.a(
                            target.e,
                            options,
                            ongoingRecording.e,
                            ongoingRecording.c,
                            replayId,
                            ongoingRecording.d,
                            ongoingRecording.a.b,
                            ongoingRecording.a.a,
                            ongoingRecording.f,
                            ongoingRecording.b,
                            ongoingRecording.a.e,
                            ongoingRecording.a.f,
                            ongoingRecording.g,
                            breadcrumbs,
                            LinkedList(ongoingRecording.h),
                        )
                        // Only an i_2 result is sent, and only when target.e is non-null.
                        // Otherwise nothing is captured, but g still receives the replay id.
                        if (captureStrategy is io.sentry.android.replay.capture.i_2) {
                            val hint = io.sentry.util.d_2.a(io.sentry.android.replay.k_2())
                            val hub = target.e
                            if (hub != null) {
                                val replayEvent = captureStrategy.a
                                hint.g = captureStrategy.b
                                hub.F(replayEvent, hint)
                            }
                        }
                        // The original id string is passed to g whenever a strategy was built,
                        // whether or not an event was sent.
                        target.g(replayIdStr)
                    } else {
                        target.g("")
                    }
                } else {
                    target.g("")
                }
            }
            15 -> {
                // Replaces the window manager's view list through reflection
                target as io.sentry.android.replay.r_2
                // The swap runs only while the atomic flag b reads false.
                if (!target.b.get()) {
                    val replaceViews = o_2(target, 0)
                    try {
                        // Both the window manager and its views field come from lazy values. When
                        // either is null, the list is left unchanged.
                        val windowManager = (io.sentry.android.replay.x_2.b as Lazy<*>).value
                        if (windowManager != null) {
                            val viewsField = (io.sentry.android.replay.x_2.c as Lazy<*>).value as Field?
                            if (viewsField != null) {
                                @Suppress("UNCHECKED_CAST")
                                val views = viewsField.get(windowManager) as ArrayList<View>
                                // The field is overwritten with whatever the o_2 function returns
                                // for the current list.
                                viewsField.set(windowManager, replaceViews.invoke(views))
                            }
                        }
                    } catch (e: Throwable) {
                        // Any throwable, including reflection errors, is only logged under the
                        // WindowManagerSpy tag and never rethrown.
                        Log.w("WindowManagerSpy", e)
                    }
                }
            }
            16 -> {
                target as y_2

                val screenshot = target.k
                // Nothing happens when target.k holds no recorder.
                if (screenshot != null) {
                    val options = screenshot.c
                    // When n is false the capture is skipped, and the debug line is logged only if
                    // options.sessionReplay.l is set.
                    if (!screenshot.n.get()) {
                        if (options.sessionReplay.l) {
                            options.logger.i(k5_2.DEBUG, "ScreenshotRecorder is paused, not capturing screenshot")
                        }
                    } else if (screenshot.m.get() || !screenshot.o.get()) {
                        // Capture proceeds when m is set or o is clear; otherwise f.t is called
                        // with j instead.
                        val rootView = screenshot.g_3?.get() as View?
                        if (rootView == null || rootView.width <= 0 || rootView.height <= 0 || !rootView.isShown) {
                            options.logger.i(k5_2.DEBUG, "Root view is invalid, not capturing screenshot")
                        } else {
                            val window = ch.a_2.I(rootView)
                            if (window == null) {
                                options.logger.i(k5_2.DEBUG, "Window is invalid, not capturing screenshot")
                            } else {
                                (screenshot.d.b as Handler).post(
                                    io.bidmachine.media3.exoplayer.video.g_2(screenshot, window, rootView, 2),
                                )
                            }
                        }
                    } else {
                        screenshot.f.t(screenshot.j)
                    }
                }
            }
            17 -> {
                target as io.sentry.cache.g_2
                try {
                    (target.b.a() as io.sentry.cache.tape.f_2).clear()
                } catch (e: IOException) {
                    target.a.logger.a(k5_2.ERROR, "Failed to clear breadcrumbs from file queue", e)
                }
            }
            // Passes the configured shutdown timeout, in milliseconds, to target.d.o.
            18 -> { target as io.sentry.logger.b_2; target.d.o(target.a.shutdownTimeoutMillis) }
            19 -> {
                target as com.smaato.sdk.video.vast.vastplayer.a_2
                // The beacon event is fired before the listener is looked up. onNotNull skips the
                // listener call when get() returns null.
                target.c(VastBeaconEvent.SMAATO_VIEWABLE_IMPRESSION)
                Objects.onNotNull(target.c.get() as VastVideoPlayer.EventListener?, db.a_2(19))
            }
            // Performs only the cast. The run succeeds for a w0_2 target and throws
            // ClassCastException for anything else.
            20 -> target as w0_2
            21 -> d1_2.a(target as d1_2)
            22 -> e5_2.a(target as e5_2)
            23 -> {
                target as l4.j_2
                val surface = target.i
                // Each listener gets a0(null) only when a surface existed before the release.
                if (surface != null) {
                    @Suppress("UNCHECKED_CAST")
                    for (listener in target.b as CopyOnWriteArrayList<v3.s_2>) {
                        listener.b.a0(null)
                    }
                }
                // Both objects are released and then cleared, so a second run finds them null and
                // only performs the null checks.
                target.h?.release()
                surface?.release()
                target.h = null
                target.i = null
            }
            24 -> VastElementPresenterImpl.c(target as VastElementPresenterImpl)
            25 -> VastElementView.e(target as VastElementView)
            26 -> {
                target as nc.a_2
                // e is reset first. requireNonNull throws NullPointerException if b is null, while
                // a null view just skips the helper callback.
                target.e = false
                val view = target.view
                val animationHelper = target.b
                java.util.Objects.requireNonNull(animationHelper)
                Objects.onNotNull(view, ac.a_2(animationHelper, 28))
            }
            27 -> PNHttpClient.a(target as PendingRequest)
            28 -> (target as PNAPIContentInfoView).closeLayout()
            else -> AppBackgroundAwareHandler.c(target as AppBackgroundAwareHandler)
        }
    }
}
