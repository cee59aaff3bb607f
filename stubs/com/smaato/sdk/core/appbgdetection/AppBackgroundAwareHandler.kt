// Stand-in for the Smaato SDK's background-aware handler: its posted step counts its runs.
package com.smaato.sdk.core.appbgdetection

class AppBackgroundAwareHandler {
    var runs = 0

    companion object {
        fun c(h: AppBackgroundAwareHandler) {
            h.runs++
        }
    }
}
