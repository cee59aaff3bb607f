// Small working replacement for merged AndroidX helpers: font temp files, a Compose materializer, a root view's window.
package ch

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.os.Process
import android.view.View
import android.view.Window
import java.io.File
import java.io.IOException

object a_2 {
    @JvmStatic
    fun J(context: Context): File? {
        val prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
        for (i in 0 until 100) {
            val file = File(context.cacheDir, prefix + i)
            try {
                if (file.createNewFile()) {
                    return file
                }
            } catch (e: IOException) {
            }
        }
        return null
    }

    @JvmStatic
    fun t(file: File, resources: Resources, id: Int): Boolean = try {
        resources.openRawResource(id).use { input -> file.outputStream().use { input.copyTo(it) } }
        true
    } catch (e: IOException) {
        false
    }

    /**
     * Unlike Compose's materializerOf, whose lambda materializes the modifier onto the layout
     * node, this stub ignores the modifier, and its lambda does nothing but return Unit.
     */
    @JvmStatic
    fun L(modifier: p0.j_2): l0.b_2 = object : l0.b_2() {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = Unit
    }

    // The DecorView's own window field first, else the Activity behind the view's context.
    @JvmStatic
    fun I(view: View): Window? {
        try {
            val field = view.javaClass.getDeclaredField("mWindow")
            field.isAccessible = true
            (field.get(view) as? Window)?.let { return it }
        } catch (e: Exception) {
        }
        var context: Context? = view.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context.window
            }
            context = context.baseContext
        }
        return null
    }
}
