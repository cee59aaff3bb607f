// Stand-in for the SDK's merged lambda class: the coroutine context fold step.
package com.appodeal.ads

import kotlin.coroutines.CoroutineContext

class n_2(@JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(acc: Any?, element: Any?): Any? =
        (acc as CoroutineContext) + (element as CoroutineContext.Element)
}
