/*
 * Delegates to Utils extension functions. A nullable winning-bid source becomes impression data,
 * and an ad error becomes a loading error.
 */
package core

import app.util.Utils.Companion.mapAdErrorToLoadingError
import app.util.Utils.Companion.toImpressionLevelData
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData
import com.appodeal.ads.networking.LoadingError
import com.mobilefuse.sdk.AdError
import com.mobilefuse.sdk.WinningBidInfoSource

object AdMappers {
    fun toImpressionData(source: WinningBidInfoSource?): ImpressionLevelData? = source.toImpressionLevelData()

    fun toLoadingError(error: AdError): LoadingError = error.mapAdErrorToLoadingError()
}
