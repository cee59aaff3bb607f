/*
 * Pairs a map of layout states by key with one input batch.
 */
package results

import input.LayoutKey
import input.LayoutState
import shared.InputBatch

class LayoutResult(val states: Map<LayoutKey, LayoutState>, val batch: InputBatch)
