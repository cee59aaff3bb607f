// Stand-in for the VAST adapter's listener holder: it keeps the callback it forwards to.
package com.appodeal.ads.adapters.iab.vast.unified

import com.appodeal.ads.unified.UnifiedFullscreenAdCallback

class b_2(@JvmField val a: UnifiedFullscreenAdCallback)
