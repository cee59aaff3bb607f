// Stand-in for the Mintegral SDK's interstitial listener: the called members only.
package com.mbridge.msdk.newinterstitial.out

import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo

interface NewInterstitialListener {
    fun onLoadCampaignSuccess(ids: MBridgeIds?)
    fun onResourceLoadSuccess(ids: MBridgeIds?)
    fun onResourceLoadFail(ids: MBridgeIds?, message: String?)
    fun onAdShow(ids: MBridgeIds?)
    fun onAdClose(ids: MBridgeIds?, info: RewardInfo?)
    fun onShowFail(ids: MBridgeIds?, message: String?)
    fun onAdClicked(ids: MBridgeIds?)
    fun onVideoComplete(ids: MBridgeIds?)
    fun onAdCloseWithNIReward(ids: MBridgeIds?, info: RewardInfo?)
    fun onEndcardShow(ids: MBridgeIds?)
}
