// Stand-in for an older player's spherical video view: the surface fields and the video surface listeners.
package l4

import android.graphics.SurfaceTexture
import android.view.Surface
import java.util.concurrent.CopyOnWriteArrayList

class j_2 {
    @JvmField var i: Surface? = null
    @JvmField var h: SurfaceTexture? = null
    @JvmField val b: Any = CopyOnWriteArrayList<v3.s_2>()
}
