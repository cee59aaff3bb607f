/*
 * Ad and text helpers. An auction result maps to impression data with its price as revenue and its
 * currency kept, and lowercasing touches ASCII letters only.
 */
package common

import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData
import io.bidmachine.banner.AuctionResult

object CommonUtils {
    // The price is per impression, so the eCPM is a thousand times it.
    fun toImpressionData(auctionResult: AuctionResult?): ImpressionLevelData? =
        auctionResult?.let {
            ImpressionLevelData(ecpm = it.price * 1000.0, impressionLevelRevenue = it.price, currency = it.currency)
        }

    // Only A-Z change, whatever the default locale.
    fun toLowerCaseAscii(value: String): String {
        val chars = value.toCharArray()
        for (i in chars.indices) {
            // Adding 32 moves 'A'..'Z' onto 'a'..'z', e.g. 'Q' to 'q'.
            if (chars[i] in 'A'..'Z') chars[i] = chars[i] + 32
        }
        return String(chars)
    }
}
