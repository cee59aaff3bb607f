// Small working replacement for an older player's component listener and the player's video output.
package v3

class s_2(@JvmField val b: PlayerImpl)

open class PlayerImpl {
    @JvmField var videoOutput: Any? = null
    @JvmField var surfaceWidth = -1
    @JvmField var surfaceHeight = -1

    // A null output detaches the video, and the surface size becomes 0x0.
    open fun a0(output: Any?) {
        videoOutput = output
        if (output == null) {
            surfaceWidth = 0
            surfaceHeight = 0
        }
    }
}
