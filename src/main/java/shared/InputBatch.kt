/*
 * Wraps a list of layout input changes as one batch.
 */
package shared

import input.LayoutInput

class InputBatch(val changes: List<LayoutInput>)
