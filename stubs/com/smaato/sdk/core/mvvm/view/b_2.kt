// Stand-in for the SDK's merged pre-draw listener: kind 2 counts a late view of a layout waiter once.
package com.smaato.sdk.core.mvvm.view

import android.view.View
import android.view.ViewTreeObserver
import app.tasks.TaskRunner
import layout.LayoutWaiter

class b_2(private val view: View, private val kind: Int, private val runnable: Any?) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        view.viewTreeObserver.removeOnPreDrawListener(this)
        if (kind == 2) ((runnable as TaskRunner).target as LayoutWaiter).viewLaidOut()
        return true
    }
}
