/*
 * Dispatches pointer events over a tree of hit nodes in passes. Each node narrows the batch to its
 * own pointer ids. When any remain, it calls its target before and after its children in the main
 * dispatch, and before them in the final one. The pass enum orders these three calls.
 */
package pointer

import androidx.compose.ui.layout.LayoutCoordinates
import com.smaato.sdk.core.remoteconfig.global.e_2
import core.PointerEventBatch
import f1.l_2

data class PointerKey(val value: Long)

enum class PointerPass { Initial, Main, Final }

interface PointerTargetNode {
    fun onPointerEvent(changes: Map<PointerKey, l_2>, pass: PointerPass)
}

// A node of the hit path: its target gets the batch's changes for the pointers that hit it.
class HitNode(val modifierNode: PointerTargetNode) : e_2(0) {
    val pointerIds: MutableList<PointerKey> = ArrayList()
    var isIn: Boolean = true

    fun dispatchMainPass(changes: Map<*, *>, coordinates: LayoutCoordinates, event: PointerEventBatch, isInitialPass: Boolean): Boolean {
        val own = ownChanges(event)
        // A node with no pointers of its own returns false, and its subtree is skipped.
        if (own.isEmpty()) {
            return false
        }
        modifierNode.onPointerEvent(own, PointerPass.Initial)
        forEachChild { it.dispatchMainPass(changes, coordinates, event, isInitialPass) }
        // So targets see Initial going down and Main coming back up: parent Initial, child
        // Initial, child Main, parent Main.
        modifierNode.onPointerEvent(own, PointerPass.Main)
        return true
    }

    fun dispatchFinalPass(event: PointerEventBatch): Boolean {
        val own = ownChanges(event)
        if (own.isEmpty()) {
            return false
        }
        modifierNode.onPointerEvent(own, PointerPass.Final)
        forEachChild { it.dispatchFinalPass(event) }
        return true
    }

    private fun ownChanges(event: PointerEventBatch): Map<PointerKey, l_2> = event.changes.filterKeys { it in pointerIds }

    private inline fun forEachChild(block: (HitNode) -> Unit) {
        for (i in 0 until c.size) {
            block(c.content[i] as HitNode)
        }
    }
}
