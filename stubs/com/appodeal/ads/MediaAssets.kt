// Stand-in for the ad SDK's native ad assets: plain values.
package com.appodeal.ads

sealed class ImageData {
    class Remote(val url: String?) : ImageData()
}

class MediaAssets(val icon: ImageData)
