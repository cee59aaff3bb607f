// Stand-in for AndroidX ProfileInstaller's receiver: a BroadcastReceiver whose result code the framework keeps.
package androidx.profileinstaller

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

open class ProfileInstallReceiver : BroadcastReceiver() {
    /**
     * This stub ignores every intent, while ProfileInstaller's receiver acts on its install and
     * skip actions.
     */
    override fun onReceive(context: Context, intent: Intent) {}
}
