// Small working replacement for a media parser exception.
package o3

import java.io.IOException

class k0_2(message: String?) : IOException(message) {
    companion object {
        @JvmStatic
        fun c(message: String?): k0_2 = k0_2(message)
    }
}
