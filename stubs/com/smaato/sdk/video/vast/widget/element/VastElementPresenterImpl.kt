// Stand-in for the Smaato SDK's VAST element presenter and view: each posted step counts its runs.
package com.smaato.sdk.video.vast.widget.element

class VastElementPresenterImpl {
    var runs = 0

    companion object {
        fun c(p: VastElementPresenterImpl) {
            p.runs++
        }
    }
}

class VastElementView {
    var runs = 0

    companion object {
        fun e(v: VastElementView) {
            v.runs++
        }
    }
}
