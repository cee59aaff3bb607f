/*
 * Holds a node's lifecycle flags, optional placement callbacks and a child list, which children()
 * returns itself, not a copy.
 */
package nodes

import vectors.NodeList

// layoutState 3 is the idle, laid-out state.
class LayoutNode(
    var layoutState: Int = 3,
    var attached: Boolean = true,
    var detached: Boolean = false,
    var deactivated: Boolean = false
) {
    var placementCallbacks: NodeList? = null
    var placementPending: Boolean = false
    private val childList = NodeList()

    fun children(): NodeList = childList
}
