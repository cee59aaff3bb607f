/*
 * Drives DelegatingHandler bridges with fake ad network objects and records every call they
 * forward into one shared log. R and B are recording rewarded and banner callbacks, and the Moloco
 * and Mintegral tests use their own listeners. Each test fires network events in a fixed order and
 * compares the whole log, so both the mapping and the order of forwarded callbacks are checked.
 * The combined Before/After hook empties the static logger lists, so assertions on them see only
 * the current test's entries.
 */
package core

import android.view.View
import app.adapter.shared.DelegatingHandler
import app.util.Utils
import com.appodeal.ads.*
import com.appodeal.ads.ShowError.NetworkShowError.ErrorOnCallback
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.networking.LoadingError.*
import com.appodeal.ads.unified.*
import com.appodeal.ads.utils.Log
import com.mbridge.msdk.out.*
import com.mobilefuse.sdk.*
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.*
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.*
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.*
import com.unity3d.mediation.*
import io.bidmachine.banner.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class AdCallbacksTest {
    private val ctx = RuntimeEnvironment.getApplication()
    // Shared by every recording callback. Since the log is compared as a single list, any extra,
    // missing or reordered callback fails the test.
    private val log = ArrayList<Any?>()

    private fun r(x: Any?) { log += x }

    inner class R : UnifiedRewardedCallback() {
        /**
         * printError records the message and code joined, so ("Ad already rendered", 3) is logged
         * as "Ad already rendered3".
         */
        override fun printError(m: String?, c: Any?) = r("$m$c")
        override fun onAdLoadFailed(e: LoadingError?) = r(e)
        override fun onAdShowFailed(e: ShowError) = r(e)
        override fun onAdClicked() = r("c")
        override fun onAdExpired() = r("x")
        override fun onAdRevenueReceived(d: ImpressionLevelData?) = r("r" to d)
        override fun onAdLoaded(d: ImpressionLevelData?) = r("l" to d)
        override fun onAdShown() = r("s")
        override fun onAdClosed() = r("z")
        override fun onAdFinished() = r("f")
    }

    inner class B : UnifiedBannerCallback() {
        override fun printError(m: String?, c: Any?) = r("$m$c")
        override fun onAdLoadFailed(e: LoadingError?) = r(e)
        override fun onAdShowFailed(e: ShowError) = r(e)
        override fun onAdClicked() = r("c")
        override fun onAdExpired() = r("x")
        override fun onAdRevenueReceived(d: ImpressionLevelData?) = r("r" to d)
        override fun onAdLoaded(v: View, ht: Int, d: ImpressionLevelData?) = r(Triple(v, ht, d))
    }

    @Before
    @After
    fun reset() {
        Log.logged.clear(); MolocoLogger.errors.clear()
    }

    @Test
    fun mobileFuse() {
        // Across this test and banners, a price of 0.002 USD becomes ImpressionLevelData(2.0,
        // 0.002, "USD") and 0.5 becomes 500.0, so the first field is the price times 1000.
        val ad = com.appodeal.ads.adapters.mobilefuse.rewarded.b_2(MobileFuseRewardedAd(WinningBidInfo(0.002, "USD")))
        DelegatingHandler(ad, R()).run {
            onAdLoaded(); onAdClicked(); onAdExpired(); onAdClosed(); onAdRendered(); onUserEarnedReward()
            onAdNotFilled(); onAdError(AdError.AD_ALREADY_RENDERED); onAdError(AdError.NO_FILL)
        }
        val d = ImpressionLevelData(2.0, 0.002, "USD")
        // Loading yields revenue before loaded. Rendering maps to shown "s" and the reward to
        // finished "f". An error that is not no-fill is printed and then reported as a show
        // failure with the same message and code; NO_FILL is printed and then reported as the
        // NoFill load error.
        assertEquals(listOf("r" to d, "l" to d, "c", "x", "z", "s", "f", NoFill, "Ad already rendered3",
            ErrorOnCallback("Ad already rendered", 3), "No fill1", NoFill), log)
    }

    @Test
    fun banners() {
        val v = com.unity3d.mediation.banner.LevelPlayBannerAdView(ctx, LevelPlayAdSize(50))
        val i = LevelPlayAdInfo(0.5)
        val e = LevelPlayAdError("m", 7)
        // Loading records revenue, then the view with height 50. A load failure prints "m7" and
        // reports NoFill. A display adds revenue, and a display failure prints and reports
        // ErrorOnCallback("m", 7).
        DelegatingHandler(B(), v).run { onAdLoaded(i); onAdLoadFailed(e); onAdClicked(i); onAdDisplayed(i); onAdDisplayFailed(i, e) }
        val d = ImpressionLevelData(500.0, 0.5, "USD")
        val show = ErrorOnCallback("m", 7)
        val bv = BannerView(ctx, AuctionResult(0.5, "USD"))
        val b = io.bidmachine.utils.BMError("m", 7)
        // Size_300x250 makes the loaded banner report height 250; onAdImpression adds nothing to
        // the log, so the list ends with "x" and "c".
        DelegatingHandler(1, B(), BannerSize.Size_300x250).run {
            onAdLoaded(bv); onAdLoadFailed(bv, b); onAdShowFailed(bv, b); onAdExpired(bv); onAdClicked(bv); onAdImpression(bv)
        }
        assertEquals(listOf("r" to d, Triple(v, 50, d), "m7", NoFill, "c", "r" to d, "m7", show,
            "r" to d, Triple(bv, 250, d), "m7", NoFill, "m7", show, "x", "c"), log)
    }

    @Test
    fun mintegral() {
        val cb = object : UnifiedNativeCallback() {
            override fun printError(m: String?, c: Any?) = r("$m$c")
            override fun onAdLoadFailed(e: LoadingError?) = r(e)
            override fun onAdClicked() = r("c")
            override fun onAdLoaded(a: UnifiedNativeAd) = r(a.rating)
        }
        val c = Campaign("a", "d", "c", "i", 4.5)
        DelegatingHandler(cb, MBNativeHandler()).run {
            // Each campaign in the list reaches onAdLoaded: a rating of 4.5 arrives as 4.5f and
            // 0.0 as null. The load error prints "m" with a null code, then reports NoFill.
            onAdLoaded(listOf(c, Campaign("b", null, null, null, 0.0)), 0); onAdLoadError("m"); onAdClick(c)
        }
        assertEquals(listOf(4.5f, null, "mnull", NoFill, "c"), log)
    }

    @Test
    fun moloco() {
        val ad = MolocoAd()
        val pub = object : BannerAdShowListener {
            override fun onAdShowSuccess(a: MolocoAd) = r("s")
            override fun onAdHidden(a: MolocoAd) = r("h")
            override fun onAdClicked(a: MolocoAd) = r(a)
        }
        DelegatingHandler(pub, com.moloco.sdk.internal.services.p_2(), com.moloco.sdk.internal.services.events.c_2(),
            null, null, AdFormatType.BANNER).run { onAdClicked(ad); onAdHidden(ad); onAdShowSuccess(ad) }
        val l = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.x_2(null, "T")
        // A handler built with a null listener is invoked here, and nothing reaches the log.
        DelegatingHandler(2, null, l).a()
        DelegatingHandler(2, object : b_2 {
            override fun a() = r("a")
            override fun b(e: c_2) = r("b")
            override fun i(e: a_2) = r(e)
        }, l).run {
            a(); b(c_2())
            // Setting l.creativeType to each h entry, then null, before the same call makes i()
            // forward a different a_2 value every time. The log must end with all a_2 entries in
            // declaration order.
            for (t in h.entries + null) {
                l.creativeType = t
                i(a_2.VAST_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
            }
        }
        assertEquals(listOf(ad, "h", "s", "a", "b") + a_2.entries, log)
        // Exactly one entry reaches MolocoLogger.errors over the whole test.
        assertEquals(1, MolocoLogger.errors.size)
    }

    @Test
    fun mappings() = Utils.run {
        assertNull(MobileFuseRewardedAd(null).toImpressionLevelData())
        val boom = Exception()
        // An exception from getWinningBidInfo is caught, sent to Log.logged and turned into null,
        // so no exception escapes the mapping.
        assertNull(object : WinningBidInfoSource { override fun getWinningBidInfo() = throw boom }.toImpressionLevelData())
        assertEquals(listOf(boom), Log.logged)
        // Each AdError entry, in declaration order, maps to the LoadingError shown at the same
        // position.
        assertEquals(listOf(NoFill, InternalError, ShowFailed, NoFill, InternalError, InvalidAssets),
            AdError.entries.map { it.mapAdErrorToLoadingError() })
        // Every nested HttpError class maps to the LoadingError whose name matches the class name
        // ignoring case; any other throwable falls back to InternalError.
        for (k in com.appodeal.ads.network.HttpError::class.java.declaredClasses) {
            assertEquals(k.simpleName.lowercase(), mapHttpErrorToLoadingError(k.newInstance() as Throwable).name.lowercase())
        }
        assertEquals(InternalError, mapHttpErrorToLoadingError(RuntimeException()))
    }

    @Test
    fun roleHolders() {
        val c = sdk.AndroidComponent()
        // The one-argument form keeps the component as primary and exposes a Lazy as secondary;
        // the URL form keeps both of its arguments unchanged.
        val h = DelegatingHandler(c)
        assertSame(c, h.primary)
        assertTrue(h.secondary is Lazy<*>)
        val urls = listOf("t")
        val u = DelegatingHandler("https://x", urls)
        assertEquals("https://x", u.primary)
        assertSame(urls, u.secondary)
    }
}
