/*
 * initialize starts the callback thread and registers this adapter on its looper. It then
 * configures the codec, starts the queueing thread and starts the codec; release undoes this. The
 * overridden callbacks are empty, so nothing here acts on codec events.
 */
package codec

import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface

// Runs the codec in asynchronous mode, its callbacks arriving on callbackThread.
class AsyncCodecAdapter(
    @JvmField val codec: MediaCodec,
    @JvmField val callbackThread: HandlerThread,
    @JvmField val queueingThread: HandlerThread,
) : MediaCodec.Callback() {
    @JvmField var initialized = false
    private var codecReleased = false

    override fun onInputBufferAvailable(codec: MediaCodec, index: Int) {}

    override fun onOutputBufferAvailable(codec: MediaCodec, index: Int, info: MediaCodec.BufferInfo) {}

    override fun onOutputFormatChanged(codec: MediaCodec, format: MediaFormat) {}

    override fun onError(codec: MediaCodec, e: MediaCodec.CodecException) {}

    // Stops both threads, then releases the codec once.
    fun release() {
        // The finally still releases the codec when quitting a thread throws.
        try {
            initialized = false
            queueingThread.quit()
            callbackThread.quit()
        } finally {
            if (!codecReleased) {
                // Flagged first, so a repeated call never releases twice.
                codecReleased = true
                codec.release()
            }
        }
    }

    companion object {
        @JvmStatic
        fun initialize(adapter: AsyncCodecAdapter, mediaFormat: MediaFormat?, surface: Surface?, crypto: MediaCrypto?) {
            // The thread must be started before its looper exists, and setCallback must come
            // before configure for asynchronous mode.
            adapter.callbackThread.start()
            adapter.codec.setCallback(adapter, Handler(adapter.callbackThread.looper))
            adapter.codec.configure(mediaFormat, surface, crypto, 0)
            adapter.queueingThread.start()
            adapter.codec.start()
            // Set only after every step has returned; release clears it first.
            adapter.initialized = true
        }
    }
}
