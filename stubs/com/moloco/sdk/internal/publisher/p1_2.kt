// Stand-in for the Moloco SDK's internal show listeners and ad-data provider: only the called members.
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.publisher.MolocoAd

class j0_2

interface n1_2 {
    fun onAdShowSuccess(molocoAd: MolocoAd)
    fun onAdHidden(molocoAd: MolocoAd)
    fun onAdClicked(molocoAd: MolocoAd)
}

interface p1_2 : n1_2
