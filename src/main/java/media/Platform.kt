/*
 * The running device's SDK level, read anew on each access.
 */
package media

import android.os.Build

object Platform {
    val sdkInt: Int
        get() = Build.VERSION.SDK_INT
}
