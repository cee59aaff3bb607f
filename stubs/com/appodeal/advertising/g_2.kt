// Stand-in for the mediation SDK's advertising-id callback: it hands the value to the block it holds.
package com.appodeal.advertising

class g_2(private val block: (Any?) -> Unit) {
    operator fun invoke(value: Any?) = block(value)
}
