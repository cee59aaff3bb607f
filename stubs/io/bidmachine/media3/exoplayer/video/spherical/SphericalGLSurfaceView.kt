// Small working replacement for a spherical video view's surface release on detach.
package io.bidmachine.media3.exoplayer.video.spherical

import android.graphics.SurfaceTexture
import android.view.Surface
import java.util.concurrent.CopyOnWriteArrayList

class SphericalGLSurfaceView {
    @JvmField var surfaceTexture: SurfaceTexture? = null
    @JvmField var surface: Surface? = null
    @JvmField val listeners = CopyOnWriteArrayList<VideoSurfaceListener>()

    interface VideoSurfaceListener {
        fun onVideoSurfaceDestroyed(surface: Surface)
    }

    companion object {
        // Listeners hear of the surface only when there is one; both are then released and cleared.
        @JvmStatic
        fun a(v: SphericalGLSurfaceView) {
            val surface = v.surface
            if (surface != null) {
                for (listener in v.listeners) listener.onVideoSurfaceDestroyed(surface)
            }
            v.surfaceTexture?.release()
            surface?.release()
            v.surfaceTexture = null
            v.surface = null
        }
    }
}
