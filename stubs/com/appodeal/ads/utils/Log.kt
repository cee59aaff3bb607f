// Stand-in for the ad SDK's logger: records the logged throwables.
package com.appodeal.ads.utils

import java.util.concurrent.CopyOnWriteArrayList

object Log {
    @JvmField val logged = CopyOnWriteArrayList<Throwable>()

    @JvmStatic
    fun log(t: Throwable) {
        logged.add(t)
    }
}
