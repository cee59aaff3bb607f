// Stand-in for the game's Yandex ads extension: a static interstitial slot and the activities it prepared interstitials for.
package ru.TrumduProjects.CartonHomeDefense

import android.app.Activity

class YandexMobileAdsGMWrapper {
    companion object {
        var interstitialAd: Any? = null
        val preparedFor = mutableListOf<Activity>()

        fun initializeInterstitial(activity: Activity) {
            preparedFor += activity
        }
    }
}
