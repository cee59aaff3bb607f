/*
 * Callbacks for a menu closing and for a selection, and a menu type that can report its root.
 */
package menu

import android.view.Menu

interface MenuListener {
    fun onMenuClosed(menu: MenuNode, allMenusAreClosing: Boolean)
    fun onMenuItemSelected(menu: MenuNode): Boolean
}

// A submenu overrides rootMenu to return the top of its parent chain.
interface MenuNode : Menu {
    fun rootMenu(): MenuNode = this
}
