// Small working replacement for Compose's hit-path parent (here under an ad SDK package): its child nodes, the tracking check and the clean-up.
package com.smaato.sdk.core.remoteconfig.global

import androidx.compose.ui.layout.LayoutCoordinates
import collection.ObjectVector
import core.PointerEventBatch
import pointer.HitNode

open class e_2(type: Int) {
    @JvmField
    val c = ObjectVector()

    // A child lists every pointer of the nodes below it, so the direct children tell.
    fun n(changes: Map<*, *>, coordinates: LayoutCoordinates, event: PointerEventBatch, isInitialPass: Boolean): Boolean {
        for (i in 0 until c.size) {
            if ((c.content[i] as HitNode).pointerIds.any { changes.containsKey(it) }) {
                return true
            }
        }
        return false
    }

    // Pointers missing from the batch or no longer pressed leave each node; a node left with none is dropped.
    fun o(event: PointerEventBatch) {
        var kept = 0
        for (i in 0 until c.size) {
            val node = c.content[i] as HitNode
            node.pointerIds.removeAll { event.changes[it]?.d != true }
            node.isIn = false
            if (node.pointerIds.isNotEmpty()) {
                node.o(event)
                c.content[kept++] = node
            }
        }
        c.content.fill(null, kept, c.size)
        c.size = kept
    }
}
