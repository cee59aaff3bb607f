// Stand-in for the Yandex ads SDK's error and impression data: plain values.
package com.yandex.mobile.ads.common

class AdError(val description: String = "")

interface ImpressionData
