/*
 * Feeds SDK-style callbacks and posted tasks into adapters and checks what they pass on to
 * recording objects. Cb logs every UnifiedInterstitialCallback event in order, using 1 to 5 for
 * click, load, show, close and finish. This lets a test compare a whole sequence in one assertion.
 * go posts a task on the Robolectric main looper and runs the looper until it is idle, so the task
 * has finished before the next assertion. The test class itself listens for VAST player events,
 * and its n is also used by typedTaskKinds.
 */
package vast

import android.os.Handler
import android.os.Looper.getMainLooper
import app.tasks.TaskRunner
import com.appodeal.ads.ShowError.NetworkShowError.ErrorOnCallback as Err
import com.appodeal.ads.adapters.iab.vast.unified.b_2
import com.appodeal.ads.networking.LoadingError.*
import com.ogury.ad.internal.*
import com.smaato.sdk.core.remoteconfig.publisher.d_2
import com.smaato.sdk.video.vast.model.VastBeaconEvent.SMAATO_VIEWABLE_IMPRESSION as IMP
import com.smaato.sdk.video.vast.vastplayer.*
import com.smaato.sdk.video.vast.widget.element.*
import com.yoyogames.runner.RunnerJNILib as R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.TrumduProjects.CartonHomeDefense.YandexMobileAdsGMWrapper as Y

@RunWith(RobolectricTestRunner::class)
class AdStepsTest : VastVideoPlayer.EventListener {
    /**
     * typedTaskKinds expects n to reach 10, which combines these impression calls with the 9 that
     * x's callback adds when it is handed view.
     */
    private var n = 0
    override fun onVideoImpression() { n++ }

    class Cb : com.appodeal.ads.unified.UnifiedInterstitialCallback() {
        val log = mutableListOf<Any?>()
        /**
         * The expected lists show each failure logging this message-and-code line just before the
         * error itself.
         */
        override fun printError(m: String?, c: Any?) { log += "$m $c" }
        override fun onAdLoadFailed(e: com.appodeal.ads.networking.LoadingError?) { log += e }
        override fun onAdShowFailed(e: com.appodeal.ads.ShowError) { log += e }
        override fun onAdClicked() { log += 1 }
        override fun onAdLoaded(d: com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData?) { log += 2 }
        override fun onAdShown() { log += 3 }
        override fun onAdClosed() { log += 4 }
        override fun onAdFinished() { log += 5 }
    }

    private fun go(t: Any?, k: Int) {
        // A negative k means t is already a Runnable. Otherwise t is wrapped in TypedTaskRunnable
        // with kind k.
        Handler(getMainLooper()).post(if (k < 0) t as Runnable else io.bidmachine.media3.exoplayer.drm.TypedTaskRunnable(t, k))
        shadowOf(getMainLooper()).idle()
    }

    @Test fun mintegralInterstitial() {
        val c = Cb()
        d_2(c).run {
            onLoadCampaignSuccess(null); onResourceLoadSuccess(null); onResourceLoadFail(null, "m"); onAdShow(null)
            onShowFail(null, null); onAdClicked(null); onAdClose(null, null); onVideoComplete(null)
            onAdCloseWithNIReward(null, null); onEndcardShow(null)
        }
        // Ten calls leave seven events. Each failure adds its printError line and then its error
        // (m null then NoFill, null null then Err), and three calls add nothing.
        assertEquals(listOf(2, "m null", NoFill, 3, "null null", Err(""), 1, 4, 5), c.log)
    }

    @Test fun unityLoadErrorsMapped() {
        val c = Cb(); val d = d_2(c)
        d.onUnityAdsAdLoaded("p")
        // Every load-error value plus null, paired by position with ls. A change in the enum's
        // size or order breaks the comparison.
        val es = com.unity3d.ads.UnityAds.UnityAdsLoadError.values().toList() + null
        es.forEach { d.onUnityAdsFailedToLoad("p", it, "m") }
        val ls = listOf(RequestVerificationFailed, InternalError, IncorrectAdunit, NoFill, TimeoutError, null)
        // The expected log is 2 for the load, then for each error the line m <error> followed by
        // its mapped LoadingError.
        assertEquals(listOf(2) + es.zip(ls) { e, l -> listOf("m $e", l) }.flatten(), c.log)
    }

    @Test fun appodealBanner() {
        val s = ru.TrumduProjects.CartonHomeDefense.AppodealSDK()
        d_2(s).run { onBannerLoaded(50, false); onBannerFailedToLoad(); onBannerShown(); onBannerShowFailed(); onBannerClicked(); onBannerExpired() }
        val ev = "Loaded FailedLoad Shown ShowFailed Clicked Expired".split(" ").map { "Appodeal_Banner_$it" }
        // Each of the six callbacks should give one social event and one log event named
        // Appodeal_Banner_<suffix>. Only Loaded carries its 50 as the social value.
        assertEquals(ev.map { it to (if (it.endsWith("Loaded")) 50 else null) }, s.socialEvents)
        assertEquals(ev, s.logEvents)
    }

    @Test fun yandexInterstitial() {
        // Clears the static collections shared across tests, both before this test runs and again
        // at its end.
        val clear = { R.asyncEvents.clear(); R.dsMaps.clear(); Y.preparedFor.clear() }
        clear(); val a = android.app.Activity()
        d_2(holders.ReadyHolder(a)).onAdDismissed()
        Y.interstitialAd = 1
        d_2().onAdShown()
        // Two events are expected in this order, ids 87436.0 then 87437.0, each paired with 70.
        // The ReadyHolder activity should be recorded and interstitialAd cleared.
        assertEquals(listOf(87436.0, 87437.0).map { mapOf("id" to it) to 70 }, R.asyncEvents)
        assertEquals(listOf(a), Y.preparedFor)
        assertNull(Y.interstitialAd)
        clear()
    }

    @Test fun successAndIabListeners() {
        val got = mutableListOf<Any?>()
        val e = com.appodeal.ads.adapters.iab.utils.a_2()
        d_2(com.appodeal.advertising.g_2 { got += it }).onSuccess("id")
        d_2({ x: Any? -> got += x }).l(e)
        // Both listeners must pass their single argument on unchanged: first the id string, then e
        // itself.
        assertEquals(listOf("id", e), got)
    }

    @Test fun vastLoadedAndAdapterRunner() {
        val c = Cb()
        val r = TaskRunner(d_2(c), 3)
        for (t in listOf(TaskRunner(VastAd(), b_2(c)), TaskRunner(b_2(c), 24), r)) go(t, -1)
        assertEquals(listOf(2, 2), c.log)
        // Three runners are posted in order as plain Runnables and together log 2 twice. r, built
        // with 3, is expected to read 25 after it has run.
        assertEquals(25, r.type)
    }

    @Test fun typedTaskKinds() {
        val an = io.bidmachine.rendering.internal.animation.a_2(); val nr = io.bidmachine.util.network.NetworkRequest()
        val d1 = d1_2(); val e5 = e5_2(); val p = VastElementPresenterImpl(); val v = VastElementView()
        val pr = net.pubnative.lite.sdk.network.PendingRequest(); val cv = net.pubnative.lite.sdk.views.PNAPIContentInfoView()
        val h = com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler()
        val t = a_2(this); val t0 = a_2(null)
        val view = android.view.View(org.robolectric.RuntimeEnvironment.getApplication())
        val x = nc.a_2(view) { if (it === view) n += 9 }; val x0 = nc.a_2(null) { n += 9 }
        listOf(an, nr, l.w0_2(), d1, e5, p, v, pr, cv, h, t, t0, x, x0)
            .zip(listOf(10, 11, 20, 21, 22, 24, 25, 27, 28, 99, 19, 19, 26, 26)) { o, k -> go(o, k) }
        assertEquals(List(8) { 1 }, listOf(an.runs, nr.runs, d1.runs, e5.runs, p.runs, v.runs, pr.sends, h.runs))
        // t and t0 each fire one viewable-impression beacon, t0 even with no listener.
        assertEquals(listOf(IMP, IMP, 10), t.firedBeacons + t0.firedBeacons + n)
        assertFalse(cv.open || x.e || x0.e)
    }
}
