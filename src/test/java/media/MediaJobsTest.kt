/*
 * Robolectric tests that drive media entry points through DelegatingHandler and TypedTaskRunnable
 * and pin their results: transport-stream table parsing, codec adapter threads, reflective
 * extractor creation, manifest stream-key copying, WAV header checks and a set of task kinds. Each
 * test builds its own inputs from small local fakes (Ext, Manifest, WavInput) and helpers (hex,
 * pat, wav), so no state is shared between tests. The task tests rely on the integer kind passed
 * to TypedTaskRunnable, which selects what run does with the target, so changing a kind mapping
 * breaks the matching assertion.
 */
package media

import android.graphics.SurfaceTexture
import android.media.MediaFormat
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Surface
import app.adapter.shared.DelegatingHandler
import app.util.Utils
import codec.CodecConfiguration
import codec.CodecInfo
import datasource.SourceInputStream
import extractor.ExtractorSink
import extractor.MediaExtractor
import io.bidmachine.media3.exoplayer.drm.DefaultDrmSession
import io.bidmachine.media3.exoplayer.drm.TypedTaskRunnable
import io.bidmachine.media3.exoplayer.hls.HlsSampleStreamWrapper
import io.bidmachine.media3.exoplayer.offline.DownloadHelper
import io.bidmachine.media3.exoplayer.offline.DownloadService
import io.bidmachine.media3.exoplayer.video.CompositingVideoSinkProvider
import io.bidmachine.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import io.bidmachine.media3.ui.DefaultTimeBar
import io.bidmachine.media3.ui.PlayerControlView
import io.bidmachine.media3.ui.PlayerView
import io.sentry.v5_2
import manifest.CopyableManifest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ts.SectionAssembler
import ts.TransportStreamExtractor
import upstream.ManifestParser
import java.io.ByteArrayInputStream
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(RobolectricTestRunner::class)
class MediaJobsTest {
    /**
     * Minimal extractor whose single Int constructor lets the reflective creation test check that
     * the argument arrived.
     */
    class Ext(val n: Int) : MediaExtractor

    /**
     * Records the stream keys it was copied with; keys stays null unless copyWith ran.
     */
    private class Manifest(val text: String, val keys: List<*>? = null) : CopyableManifest {
        override fun copyWith(streamKeys: List<*>) = Manifest(text, streamKeys)
    }

    /**
     * In-memory reader with two cursors: peeks read forward from peek, and a skip moves pos and
     * resets peek to it, so the next peek starts after the skipped bytes.
     */
    private class WavInput(private val d: ByteArray) : m4.m_2 {
        var pos = 0
        private var peek = 0
        override fun peekFully(target: ByteArray, offset: Int, length: Int) {
            // A peek past the end of d throws, because arraycopy checks bounds.
            System.arraycopy(d, peek, target, offset, length)
            peek += length
        }

        override fun skipFully(length: Int) {
            pos += length
            // Resetting peek here means bytes peeked before a skip are not read again.
            peek = pos
        }
    }

    /**
     * Parses two hex digits per byte.
     */
    private fun hex(s: String) = s.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    /**
     * Builds an extractor in the given mode with a sink that ignores endTracks, then feeds the
     * same section twice, so every assertion also holds after a repeated section.
     */
    private fun pat(mode: Int, section: String) = TransportStreamExtractor(mode, object : ExtractorSink {
        override fun endTracks() {}
    }) { null }.apply {
        // Each pass gets a fresh ParsableBytes reset to the whole decoded section.
        repeat(2) { DelegatingHandler(this).consumeTsPacket(ParsableBytes().apply { hex(section).let { reset(it, it.size) } }) }
    }

    @Test
    fun programAssociationTable() {
        val entries = "0000E0100001E1000002E101"
        // Mode 0 must register a SectionAssembler at each program PID in entries, here 0x100 and
        // 0x101.
        val e = pat(0, "00B0110001C10000$entries")
        assertTrue(e.payloadReaders.get(0x100) is SectionAssembler && e.payloadReaders.get(0x101) is SectionAssembler)
        // Two readers and two pending PMTs after two feeds, so the repeat adds nothing.
        assertEquals(listOf(2, 2), listOf(e.payloadReaders.size(), e.remainingPmtCount))
        // In mode 2 the same section must leave a reader at key 0.
        assertTrue(pat(2, "00B0110001C10000$entries").payloadReaders.get(0) is SectionAssembler)
        // Altered leading bytes must stop the entries from being registered: one reader remains
        // and no PMT is pending.
        for (bad in listOf("01B0", "0030")) {
            val b = pat(0, "${bad}110001C10000$entries")
            assertEquals(listOf(1, 0), listOf(b.payloadReaders.size(), b.remainingPmtCount))
        }
    }

    @Test
    fun createCodec() {
        // DelegatingHandler(2) with a video format must yield an initialized adapter whose
        // callback and queueing threads are running.
        val a = DelegatingHandler(2).createCodec(
            CodecConfiguration(CodecInfo("c2.android.avc.decoder"), MediaFormat.createVideoFormat("video/avc", 64, 64), null, null)
        )
        assertTrue(a.initialized && a.callbackThread.isAlive && a.queueingThread.isAlive)
        // For a video format both thread names end in ":Video".
        assertEquals("ExoPlayer:MediaCodecAsyncAdapter:Video", a.callbackThread.name)
        assertEquals("ExoPlayer:MediaCodecQueueingThread:Video", a.queueingThread.name)
        // Releasing stops the two threads before the next check scans live threads.
        a.release()
        // With audio-session-id stored as a string, creation must fail with
        // IllegalArgumentException.
        val bad = MediaFormat().apply { setString("audio-session-id", "x") }
        assertThrows(IllegalArgumentException::class.java) {
            DelegatingHandler(1).createCodec(CodecConfiguration(CodecInfo("x"), bad, null, null))
        }
        // After that failure no thread ending in ":Audio" may still run; each match is joined for
        // up to 2000 ms before its liveness is read.
        assertTrue(Thread.getAllStackTraces().keys.none { it.name.endsWith(":Audio") && it.apply { join(2000) }.isAlive })
    }

    @Test
    fun createExtractor() {
        // v5_2 gets Ext's class name and the primitive int parameter type, so createExtractor(7)
        // must construct Ext(7).
        val h = DelegatingHandler(v5_2(Ext::class.java.name, Int::class.javaPrimitiveType!!))
        assertEquals(7, (h.createExtractor(7) as Ext).n)
        // A String argument that does not fit the int constructor surfaces as
        // IllegalStateException with this message.
        assertEquals(
            "Unexpected error creating extractor",
            assertThrows(IllegalStateException::class.java) { h.createExtractor("x") }.message
        )
        val noCtor = DelegatingHandler(v5_2(Ext::class.java.name))
        // With no parameter types Ext has no matching constructor, so creation fails with this
        // message and the secondary flag stays false.
        assertEquals("Error instantiating extension", assertThrows(RuntimeException::class.java) { noCtor.createExtractor() }.message)
        assertFalse((noCtor.secondary as AtomicBoolean).get())
        // An unknown class name yields null rather than an exception and sets the secondary flag.
        val missing = DelegatingHandler(v5_2("no.Such"))
        assertNull(missing.createExtractor())
        assertTrue((missing.secondary as AtomicBoolean).get())
        // Later calls on the missing class keep returning null.
        assertNull(missing.createExtractor())
    }

    @Test
    fun loadMedia() {
        val parser = object : ManifestParser {
            override fun loadMedia(uri: Uri, inputStream: SourceInputStream) = Manifest(inputStream.readBytes().decodeToString())
        }
        // Loads the same one-byte stream "m" with the given keys.
        fun load(keys: List<*>?) =
            DelegatingHandler(1, parser, keys).loadMedia(Uri.EMPTY, SourceInputStream(ByteArrayInputStream("m".toByteArray()))) as Manifest
        // Non-empty keys must pass through copyWith, so the manifest carries them.
        assertEquals(listOf("m", listOf(1)), load(listOf(1)).let { listOf(it.text, it.keys) })
        // Empty and null key lists both return the parsed manifest as is, with keys null.
        assertNull(load(emptyList<Any>()).keys)
        assertNull(load(null).keys)
    }

    /**
     * Strings become their bytes and Int parts four little-endian bytes, e.g. 4 becomes 04 00 00
     * 00.
     */
    private fun wav(vararg parts: Any) = parts.flatMap { p ->
        if (p is String) p.toByteArray().toList() else (0..3).map { ((p as Int) shr (8 * it)).toByte() }
    }.toByteArray()

    @Test
    fun wavHeaders() {
        // RIFF or RF64 followed by WAVE is accepted; another form type or first tag is rejected.
        assertTrue(Utils.isWavFile(WavInput(wav("RIFF", 4, "WAVE"))))
        assertTrue(Utils.isWavFile(WavInput(wav("RF64", 4, "WAVE"))))
        assertFalse(Utils.isWavFile(WavInput(wav("RIFF", 4, "AVI "))))
        assertFalse(Utils.isWavFile(WavInput(wav("OggS", 4, "WAVE"))))
        // Packs the four id characters big-endian, the first in the top byte.
        val data = "data".fold(0) { a, c -> a shl 8 or c.code }
        val input = WavInput(wav("LIST", 4, "abcd", "data", 16))
        // LIST is skipped as 8 header bytes plus its 4-byte payload, so pos ends at 12 and the
        // data header is found by peeking: size 16.
        val chunk = Utils.skipToWavChunk(data, input, r3.n_2(8))
        assertEquals(listOf(data.toLong(), 16L, 12L), listOf(chunk.a.toLong(), chunk.b, input.pos.toLong()))
        // A size of 2147483640 plus the 8 header bytes passes Int.MAX_VALUE, and the skip must
        // throw o3.k0_2.
        assertThrows(o3.k0_2::class.java) { Utils.skipToWavChunk(data, WavInput(wav("LIST", 2147483640)), r3.n_2(8)) }
    }

    @Test
    fun playerSteps() {
        // Runs one task kind synchronously on the test thread.
        fun run(target: Any, kind: Int) = TypedTaskRunnable(target, kind).run()
        val main = Handler(Looper.getMainLooper())
        val drm = DefaultDrmSession(1)
        run(drm, 0)
        assertTrue(drm.released)
        val calls = ArrayList<Int>()
        // Kinds 1, 3 and 7 each call their target's callback once, in run order, so calls ends as
        // [1, 3, 7].
        run(object : HlsSampleStreamWrapper.Callback {
            override fun onPrepared() { calls.add(1) }
        }, 1)
        run(DownloadHelper().apply {
            callback = object : DownloadHelper.Callback {
                override fun onPrepared(helper: DownloadHelper) { calls.add(3) }
            }
        }, 3)
        run(DefaultTimeBar().apply {
            listeners.add(object : DefaultTimeBar.OnScrubListener {
                override fun onScrubStop(timeBar: DefaultTimeBar, position: Long, canceled: Boolean) { calls.add(7) }
            })
        }, 7)
        assertEquals(listOf(1, 3, 7), calls)
        // Kind 2 with one pending flush must drop the queued input buffer index.
        val codec = io.bidmachine.media3.exoplayer.mediacodec.d_2().apply { pendingFlushCount = 1; availableInputBuffers.add(0) }
        run(codec, 2)
        assertTrue(codec.availableInputBuffers.isEmpty())
        // Kind 4 with periodic updates started must leave updateCount at 2 once the main looper
        // has idled 100 ms.
        val service = DownloadService.b_2(main, 100).apply { periodicUpdatesStarted = true }
        run(service, 4)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(2, service.updateCount)
        // Kind 5 turns one pending flush into one render-control flush.
        val sink = CompositingVideoSinkProvider().apply { pendingFlushCount = 1 }
        run(sink, 5)
        assertEquals(1, sink.renderControlFlushes)
        val sphere = SphericalGLSurfaceView().apply { surface = Surface(SurfaceTexture(0)) }
        run(sphere, 6)
        assertNull(sphere.surface)
        // Kind 8 formats 61000 ms as 01:01, one minute and one second.
        val control = PlayerControlView(main).apply { positionMs = 61000 }
        run(control, 8)
        assertEquals("01:01", control.positionText)
        val view = PlayerView(RuntimeEnvironment.getApplication())
        run(view, 9)
        assertTrue(shadowOf(view).wasInvalidated())
    }

    @Test
    fun surfaceRelease() {
        // Kind 23 is expected to clear the player's video output only when a surface is set, and
        // to release any texture present.
        val player = v3.PlayerImpl().apply { videoOutput = "o" }
        val view = l4.j_2()
        @Suppress("UNCHECKED_CAST")
        (view.b as MutableList<v3.s_2>).add(v3.s_2(player))
        var freed = 0
        // Texture whose release only counts calls.
        fun texture() = object : SurfaceTexture(0) {
            override fun release() { freed++ }
        }
        view.h = texture()
        // Only a texture set: it is released and the output stays "o".
        TypedTaskRunnable(view, 23).run()
        assertEquals(listOf("o", 1), listOf(player.videoOutput, freed))
        val surface = Surface(SurfaceTexture(0))
        view.i = surface
        view.h = texture()
        // Surface and texture set: output cleared, texture released, surface no longer valid.
        TypedTaskRunnable(view, 23).run()
        assertEquals(listOf(null, 2, false), listOf(player.videoOutput, freed, surface.isValid))
        player.videoOutput = "o"
        // Both fields ended null after the previous run, so this run releases nothing and keeps
        // the reset output.
        TypedTaskRunnable(view, 23).run()
        assertEquals(listOf("o", 2, null, null), listOf(player.videoOutput, freed, view.i, view.h))
    }
}
