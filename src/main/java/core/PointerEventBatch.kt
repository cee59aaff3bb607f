/*
 * Holds one batch of pointer changes keyed by pointer, in insertion order.
 */
package core

import f1.l_2
import pointer.PointerKey

class PointerEventBatch(val changes: LinkedHashMap<PointerKey, l_2>)
