// Small working replacement for a player's reference-counted DRM session and its manager's keep-alive release step.
package io.bidmachine.media3.exoplayer.drm

class DefaultDrmSession(@JvmField var referenceCount: Int) {
    @JvmField var released = false

    fun release(eventDispatcher: Any?) {
        // Releases past zero are ignored silently, where the library logs an error.
        if (referenceCount > 0 && --referenceCount == 0) released = true
    }
}

class DefaultDrmSessionManager {
    object e_2 {
        @JvmStatic
        fun a(session: DefaultDrmSession) = session.release(null)
    }
}
