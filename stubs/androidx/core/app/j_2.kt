// Small working replacement for AndroidX core's app-op helpers, handing on to AppOpsManager.
package androidx.core.app

import android.app.AppOpsManager
import android.content.Context

object j_2 {
    @JvmStatic
    fun d(permission: String): String? = AppOpsManager.permissionToOp(permission)

    /**
     * This stub throws NullPointerException when the service is missing, while
     * Context.getSystemService returns null.
     */
    @JvmStatic
    fun <T> a(context: Context, cls: Class<T>): T = context.getSystemService(cls)!!

    @JvmStatic
    fun c(manager: AppOpsManager, op: String, packageName: String): Int = manager.noteProxyOpNoThrow(op, packageName)
}

object k_2 {
    @JvmStatic
    fun c(context: Context): AppOpsManager = j_2.a(context, AppOpsManager::class.java)

    @JvmStatic
    fun a(manager: AppOpsManager, op: String, uid: Int, packageName: String): Int =
        manager.checkOpNoThrow(op, uid, packageName)

    @JvmStatic
    fun b(context: Context): String = context.opPackageName
}
