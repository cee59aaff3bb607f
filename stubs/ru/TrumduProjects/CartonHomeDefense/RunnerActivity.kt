// Stand-in for the game engine's activity: a plain Activity holding the statics and the value handler the code uses.
package ru.TrumduProjects.CartonHomeDefense

import android.app.Activity
import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean

open class ValueHandler(var isEnabled: Boolean = true) {
    val received = ArrayList<IntArray>()

    open fun handleValues(values: IntArray) {
        received += values
    }
}

open class RunnerActivity : Activity() {
    private var handlerOfValues: ValueHandler? = null
    var pendingUpdatesApplied = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentActivity = this
    }

    fun getValueHandler() = handlerOfValues

    fun setValueHandler(handler: ValueHandler?) {
        handlerOfValues = handler
    }

    open fun applyPendingUpdate() {
        pendingUpdatesApplied++
    }

    companion object {
        lateinit var currentActivity: RunnerActivity
        val refreshRatePending = AtomicBoolean()
    }
}
