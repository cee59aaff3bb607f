/*
 * Tracks a window's menu panels. closePanel can report the close to the window callback, but never
 * once the presenter is destroyed, and then marks the entry closed.
 */
package appmenu

import android.view.Window
import menu.MenuNode

class MenuEntry(val featureId: Int, var menu: MenuNode?) {
    var isOpen: Boolean = true
}

class MenuPresenter(val window: Window) {
    var panels: Array<MenuEntry?>? = null
    var hasActionBar: Boolean = false
    var destroyed: Boolean = false

    // A closed panel is not reported again.
    fun notifyPanelClosed(featureId: Int, entry: MenuEntry, menu: MenuNode) {
        if (entry.isOpen && !destroyed) {
            window.callback?.onPanelClosed(featureId, menu)
        }
    }

    fun closePanel(entry: MenuEntry, doCallback: Boolean) {
        val menu = entry.menu
        if (doCallback && menu != null) {
            notifyPanelClosed(entry.featureId, entry, menu)
        }
        // Cleared after the notify, because notifyPanelClosed reports only an open entry.
        entry.isOpen = false
    }
}
