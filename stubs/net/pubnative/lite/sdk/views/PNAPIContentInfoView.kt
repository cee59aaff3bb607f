// Stand-in for the PubNative content-info view: closing collapses it.
package net.pubnative.lite.sdk.views

class PNAPIContentInfoView {
    var open = true

    fun closeLayout() {
        open = false
    }
}
