/*
 * An adapter that implements many unrelated callback interfaces and forwards each event to the
 * single object held in delegate, cast to whatever type that callback expects. The constructor
 * used decides what delegate holds: a given object, a Context, or, by kind, a map, a node list or
 * a state holder. The handlers cover several areas: ad network events, consent results that resume
 * a coroutine, Layout text queries, menu, pager and player events, profile install results, screen
 * metrics and pointer tracking. Methods that read delegate assume it is non-null and of the cast
 * type, and throw otherwise. buildLayoutStates keeps state in the delegate map between calls, so
 * its results depend on the order of earlier batches.
 */
package com.smaato.sdk.core.remoteconfig.publisher

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.text.Layout
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.AndroidComposeView
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.work.s_2
import appmenu.MenuEntry
import appmenu.MenuPresenter
import bitmaps.BitmapKeys
import clicks.PageActionListener
import com.appodeal.ads.BannerCallbacks
import com.appodeal.ads.ShowError
import com.appodeal.ads.adapters.iab.utils.b_2
import com.appodeal.ads.ext.asFailure
import com.appodeal.ads.ext.asSuccess
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback
import com.appodeal.ads.unified.UnifiedInterstitialCallback
import com.appodeal.consent.ConsentInfoUpdateCallback
import com.appodeal.consent.ConsentManagerError
import com.google.android.gms.tasks.OnSuccessListener
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yoyogames.runner.RunnerJNILib
import compat.ContextHelper
import coords.CoordinateSink
import defaults.DefaultValue
import errors.ErrorInfo
import holders.ReadyHolder
import imageload.ImageLoadListener
import imageload.ImageRequest
import imageload.ImageResult
import imaging.ImageSink
import input.LayoutAnchor
import input.LayoutInput
import input.LayoutKey
import input.LayoutState
import kotlin.coroutines.Continuation
import listeners.ReadyListener
import menu.MenuListener
import menu.MenuNode
import nodes.LayoutNode
import org.chromium.net.c_2
import profiles.InstallListener
import results.LayoutResult
import ru.TrumduProjects.CartonHomeDefense.AppodealSDK
import ru.TrumduProjects.CartonHomeDefense.YandexMobileAdsGMWrapper
import session.SessionHandle
import session.SessionKey
import session.SessionStore
import shared.InputBatch
import shared.PagerAdapter
import state.StateHolders
import vectors.NodeList
import videoplayer.PlayerController
import videoplayer.PlayerEventListener
import viewpager.PagerView
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.nio.channels.FileChannel

public class d_2 : BannerCallbacks, InterstitialAdEventListener, ReadyListener, b_2, NewInterstitialListener,
    IUnityAdsLoadListener, ConsentInfoUpdateCallback, OnSuccessListener<Any?>, MenuListener,
    io.sentry.android.replay.util.g_2, PageActionListener, PlayerEventListener, ImageLoadListener, c_2,
    InstallListener {

    /**
     * The one object every forwarding method reads. It is public and mutable, so anything that
     * sets it must supply the type the invoked callback casts to. Otherwise that callback throws
     * ClassCastException, or NullPointerException through !! when the field is null.
     */
    @JvmField
    var delegate: Any? = null

    public constructor(delegate: Any?) {
        this.delegate = delegate
    }

    override fun onReady() {
    }
    override fun onHidden() {
    }
    /**
     * Relays an MBridge click to the unified interstitial callback; the ids are not used.
     */
    override fun onAdClicked(ids: MBridgeIds?) {
        (delegate!! as UnifiedInterstitialCallback ).onAdClicked()
    }
    /**
     * Chooses the delegate by kind. 16 gives an empty LinkedHashMap, which is the shape
     * buildLayoutStates casts to. 20 gives an empty NodeList, and any other value gives a holder
     * created from DefaultValue.INSTANCE.
     */
    public constructor(kind: Int) {
        when (kind) {
            16 -> delegate = LinkedHashMap<Any?, Any?>()
            20 -> {
                // The array has 16 preallocated slots while size stays 0; size alone counts the
                // occupied entries, which is how dispatchPlacement reads a NodeList.
                val nodes = arrayOfNulls<LayoutNode>(16)
                val nodeList = NodeList()
                nodeList.content = nodes
                nodeList.size = 0
                delegate = nodeList
            }
            else -> delegate = StateHolders.create(DefaultValue.INSTANCE)
        }
    }
    /**
     * Closes the presenter panel that shows the root of the closed menu. Example: closing submenu
     * S whose root is R sets the target to R, and the matching panel is notified closed with R. It
     * is then closed with true whatever allMenusAreClosing says, and the method returns. Closing a
     * root menu passes the caller's flag instead. When no panel matches, nothing happens.
     */
    public override fun onMenuClosed(menu: MenuNode, allMenusAreClosing: Boolean) {
        val presenter: MenuPresenter = delegate!! as MenuPresenter
        var target: MenuNode = menu
        val root: MenuNode = menu.rootMenu()
        val isSubMenu: Boolean = root !== menu
        if (isSubMenu) {
            target = root
        }
        val panels = presenter.panels
        // A null panels list counts as zero entries, so the loop is skipped and panels!! is never
        // evaluated.
        val count: Int = panels?.size ?: 0
        var i: Int = 0
        var menuEntry: MenuEntry? = null
        while (i < count) {
            val candidate: MenuEntry? = panels!![i]
            // Matches by identity; null slots in the list are skipped.
            if (candidate != null && candidate.menu === target) {
                menuEntry = candidate
                break
            }
            i++
        }
        if (menuEntry != null) {
            if (isSubMenu) {
                presenter.notifyPanelClosed(menuEntry.featureId, menuEntry, root)
                presenter.closePanel(menuEntry, true)
                return
            }
            presenter.closePanel(menuEntry, allMenusAreClosing)
        }
    }
    override fun onAdClicked() {
    }
    public constructor(context: Context) {
        delegate = context
    }
    /**
     * Top y coordinate of the given line in the Layout delegate.
     */
    public override fun b(line: Int): Int {
        return (delegate!! as Layout ).getLineTop(line)
    }
    /**
     * Horizontal position of the character at offset; the result comes from offset alone.
     */
    public override fun c(line: Int, offset: Int): Float {
        return (delegate!! as Layout ).getPrimaryHorizontal(offset)
    }
    public constructor() {
    }
    /**
     * Turns an install result code into a name, logs it and stores the code on the receiver
     * delegate. Codes with no branch, such as 9, leave the message empty but are still logged and
     * stored.
     */
    override fun onResult(code: Int, data: Any?) {
        var message: String = ""
        if (code == 1) {
            message = "RESULT_INSTALL_SUCCESS"
        } else if (code == 2) {
            message = "RESULT_ALREADY_INSTALLED"
        } else if (code == 3) {
            message = "RESULT_UNSUPPORTED_ART_VERSION"
        } else if (code == 4) {
            message = "RESULT_NOT_WRITABLE"
        } else if (code == 5) {
            message = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
        } else if (code == 6) {
            message = "RESULT_BASELINE_PROFILE_NOT_FOUND"
        } else if (code == 7) {
            message = "RESULT_IO_EXCEPTION"
        } else if (code == 8) {
            message = "RESULT_PARSE_EXCEPTION"
        } else if (code == 10) {
            message = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
        } else if (code == 11) {
            message = "RESULT_DELETE_SKIP_FILE_SUCCESS"
        }
        // Only 6, 7 and 8 go to the error log, with data attached as the throwable. data must be a
        // Throwable or null there, or the cast throws.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (delegate!! as ProfileInstallReceiver ).setResultCode(code)
    }
    /**
     * Passes the image on together with a key computed from the bitmap itself.
     */
    override fun onImage(request: ImageRequest?, bitmap: Bitmap?, extras: Map<Any?, Any?>?) {
        (delegate!! as ImageSink ).deliver(request, bitmap, extras, BitmapKeys.computeKey(bitmap))
    }
    /**
     * Opens a new stream on the File delegate and returns its channel. A missing file raises
     * FileNotFoundException, and closing the channel is left to the caller.
     */
    @Throws(FileNotFoundException::class)
    public override fun f(): FileChannel {
        return FileInputStream(delegate!! as File ).getChannel()
    }
    /**
     * Offset of the first character on the given line.
     */
    public override fun g(line: Int): Int {
        return (delegate!! as Layout ).getLineStart(line)
    }
    // Colour of the longest foreground span, made fully opaque.
    public override fun h(): Int? {
        // All reads go through getText(), so the result reflects the text the Layout currently
        // holds.
        val layout: Layout = delegate!! as Layout
        // Plain text carries no spans, so there is no colour to report.
        if (layout.getText() !is Spanned) {
            return null
        }
        val spans = (layout.getText() as Spanned).getSpans(0, layout.getText().length, ForegroundColorSpan::class.java)
        // Starting at Int.MIN_VALUE lets the first valid span win even if its length is 0. Because
        // the comparison is strict, ties keep the earlier span. Example: red over 0..5 and blue
        // over 2..7 both have length 5, so red is kept when getSpans returns it first.
        var maxLength: Int = Int.MIN_VALUE
        var color: Int? = null
        for (foregroundColorSpan in spans) {
            val spanStart: Int = (layout.getText() as Spanned).getSpanStart(foregroundColorSpan)
            val spanEnd: Int = (layout.getText() as Spanned).getSpanEnd(foregroundColorSpan)
            // A start or end of -1 marks a span that is not attached to this text, and such spans
            // are skipped.
            if (spanStart != -1 && spanEnd != -1) {
                val length: Int = spanEnd - spanStart
                if (length > maxLength) {
                    color = foregroundColorSpan.getForegroundColor()
                    maxLength = length
                }
            }
        }
        if (color != null) {
            // Forces the alpha byte to 255, so 0x00336699 becomes 0xff336699.
            return color or 0xff000000.toInt()
        }
        return null
    }
    /**
     * Bottom y coordinate of the given line.
     */
    public override fun k(line: Int): Int {
        return (delegate!! as Layout ).getLineBottom(line)
    }
    /**
     * Invokes the function delegate with the event.
     */
    override fun l(event: com.appodeal.ads.adapters.iab.utils.a_2?) {
        (delegate!! as Function1<com.appodeal.ads.adapters.iab.utils.a_2?, Any?> ).invoke(event)
    }
    /**
     * Only logs; delegate is not read.
     */
    override fun onDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }
    /**
     * Number of lines in the Layout delegate.
     */
    public override fun n(): Int {
        return (delegate!! as Layout ).getLineCount()
    }
    /**
     * Offset where the visible part of the line ends, not counting trailing whitespace.
     */
    public override fun o(line: Int): Int {
        return (delegate!! as Layout ).getLineVisibleEnd(line)
    }
    /**
     * Reports the close to the unified callback; the reward info is not used.
     */
    override fun onAdClose(ids: MBridgeIds?, info: RewardInfo?) {
        (delegate!! as UnifiedInterstitialCallback ).onAdClosed()
    }
    override fun onAdCloseWithNIReward(ids: MBridgeIds?, info: RewardInfo?) {
    }
    /**
     * Re-creates the interstitial for the ReadyHolder's activity, then posts an asynchronous
     * runner event. The map has to be created before the id is added to it, and the event is fired
     * only after that.
     */
    override fun onAdDismissed() {
        YandexMobileAdsGMWrapper.initializeInterstitial((delegate!! as ReadyHolder).activity)
        val dsMap: Int = RunnerJNILib.jCreateDsMap(null, null, null)
        RunnerJNILib.DsMapAddDouble(dsMap, "id", 87436.0)
        RunnerJNILib.CreateAsynEventWithDSMap(dsMap, 70)
    }
    override fun onAdFailedToShow(error: AdError?) {
    }
    override fun onAdImpression(data: ImpressionData?) {
    }
    override fun onAdShow(ids: MBridgeIds?) {
        (delegate!! as UnifiedInterstitialCallback ).onAdShown()
    }
    /**
     * Does not read delegate. It posts a runner event with an id that differs from
     * onAdDismissed's, then clears the wrapper's stored interstitial.
     */
    override fun onAdShown() {
        val dsMap: Int = RunnerJNILib.jCreateDsMap(null, null, null)
        RunnerJNILib.DsMapAddDouble(dsMap, "id", 87437.0)
        RunnerJNILib.CreateAsynEventWithDSMap(dsMap, 70)
        YandexMobileAdsGMWrapper.interstitialAd = null
    }
    /**
     * Each banner handler reports the same event name both as a social event and as a log event.
     */
    override fun onBannerClicked() {
        val sdk: AppodealSDK = delegate!! as AppodealSDK
        sdk.SentSocialEvent("Appodeal_Banner_Clicked")
        sdk.LogEvent("Appodeal_Banner_Clicked")
    }
    override fun onBannerExpired() {
        val sdk: AppodealSDK = delegate!! as AppodealSDK
        sdk.SentSocialEvent("Appodeal_Banner_Expired")
        sdk.LogEvent("Appodeal_Banner_Expired")
    }
    override fun onBannerFailedToLoad() {
        val sdk: AppodealSDK = delegate!! as AppodealSDK
        sdk.SentSocialEvent("Appodeal_Banner_FailedLoad")
        sdk.LogEvent("Appodeal_Banner_FailedLoad")
    }
    /**
     * The loaded event goes through AppodealSDK.`access$600` with the banner height instead of
     * through SentSocialEvent.
     */
    override fun onBannerLoaded(height: Int, isPrecache: Boolean) {
        val sdk: AppodealSDK = delegate!! as AppodealSDK
        AppodealSDK.`access$600`(sdk, "Appodeal_Banner_Loaded", height)
        sdk.LogEvent("Appodeal_Banner_Loaded")
    }
    override fun onBannerShowFailed() {
        val sdk: AppodealSDK = delegate!! as AppodealSDK
        sdk.SentSocialEvent("Appodeal_Banner_ShowFailed")
        sdk.LogEvent("Appodeal_Banner_ShowFailed")
    }
    override fun onBannerShown() {
        val sdk: AppodealSDK = delegate!! as AppodealSDK
        sdk.SentSocialEvent("Appodeal_Banner_Shown")
        sdk.LogEvent("Appodeal_Banner_Shown")
    }
    /**
     * Records a code-5 error, then reports it to the callback before onClose, so listeners see the
     * error first. A null tracker or callback is skipped.
     */
    override fun onCloseClick() {
        val player: PlayerController = delegate!! as PlayerController
        val error = ErrorInfo(5, "Close button clicked")
        player.errorTracker?.track(error)
        player.callback?.onError(error)
        player.callback?.onClose()
    }
    override fun onCountDownFinish() {
    }
    override fun onEndcardShow(ids: MBridgeIds?) {
    }
    /**
     * A continuation can be resumed only once, so for a given delegate only one of onFailed and
     * onUpdated may be delivered.
     */
    override fun onFailed(error: ConsentManagerError) {
        (delegate!! as Continuation<Unit> ).resumeWith(error.asFailure())
    }
    override fun onLoadCampaignSuccess(ids: MBridgeIds?) {
    }
    /**
     * Logs the network message and always reports NoFill, whatever the message says.
     */
    override fun onResourceLoadFail(ids: MBridgeIds?, message: String?) {
        val callback: UnifiedAdCallback = delegate!! as UnifiedInterstitialCallback
        callback.printError(message, null)
        callback.onAdLoadFailed(LoadingError.NoFill)
    }
    override fun onResourceLoadSuccess(ids: MBridgeIds?) {
        (delegate!! as UnifiedInterstitialCallback ).onAdLoaded()
    }
    /**
     * A null message becomes an empty string in the show error.
     */
    override fun onShowFail(ids: MBridgeIds?, message: String?) {
        val callback: UnifiedAdCallback = delegate!! as UnifiedInterstitialCallback
        callback.printError(message, null)
        callback.onAdShowFailed(ShowError.NetworkShowError.ErrorOnCallback(message.orEmpty()))
    }
    /**
     * Hands the success value to the delegate's invoke.
     */
    override fun onSuccess(result: Any?) {
        (delegate!! as com.appodeal.advertising.g_2 ).invoke(result)
    }
    override fun onUnityAdsAdLoaded(placementId: String?) {
        (delegate!! as UnifiedFullscreenAdCallback ).onAdLoaded()
    }
    /**
     * Logs the message, then maps the Unity error to a loading error. For example, NO_FILL becomes
     * NoFill and TIMEOUT becomes TimeoutError. A null or unlisted error passes null.
     */
    override fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?) {
        val callback: UnifiedAdCallback = delegate!! as UnifiedFullscreenAdCallback
        callback.printError(message, error)
        callback.onAdLoadFailed(when (error) {
            null -> null
            UnityAds.UnityAdsLoadError.INITIALIZE_FAILED -> LoadingError.RequestVerificationFailed
            UnityAds.UnityAdsLoadError.INTERNAL_ERROR -> LoadingError.InternalError
            UnityAds.UnityAdsLoadError.INVALID_ARGUMENT -> LoadingError.IncorrectAdunit
            UnityAds.UnityAdsLoadError.NO_FILL -> LoadingError.NoFill
            UnityAds.UnityAdsLoadError.TIMEOUT -> LoadingError.TimeoutError
            else -> null
        })
    }
    override fun onUpdated() {
        (delegate!! as Continuation<Unit> ).resumeWith(Unit.asSuccess())
    }
    override fun onVideoComplete(ids: MBridgeIds?) {
        (delegate!! as UnifiedInterstitialCallback ).onAdFinished()
    }
    /**
     * Number of characters hidden by ellipsis on the given line.
     */
    public override fun p(line: Int): Int {
        return (delegate!! as Layout ).getEllipsisCount(line)
    }


    /**
     * The view must be a PagerView, or the cast throws. The target is the current item minus one,
     * so 3 becomes 2. The move is made on the adapter's pager, with smooth scrolling, and only
     * while that pager allows scrolling.
     */
    public override fun onPageNext(view: View?) {
        val pagerView: PagerView = view as PagerView
        val pagerAdapter: PagerAdapter = delegate!! as PagerAdapter
        val item: Int = pagerView.getCurrentItem() - 1
        val pager: PagerView = pagerAdapter.pager
        if (pager.scrollEnabled) {
            pager.moveTo(item, true)
        }
    }

    /**
     * The window callback is told the menu opened only for a root menu with an action bar, a
     * present callback and a live presenter. The method returns true in every case.
     */
    override fun onMenuItemSelected(menu: MenuNode): Boolean {
        val presenter: MenuPresenter = delegate!! as MenuPresenter
        if (menu === menu.rootMenu() && presenter.hasActionBar) {
            val callback: Window.Callback? = presenter.window.callback
            if (callback != null && !presenter.destroyed) {
                callback.onMenuOpened(108, menu)
            }
        }
        return true
    }

    override fun onStatusChanged(status: Int) {
    }

    /**
     * No cache is kept, so every request misses.
     */
    override fun cachedResult(request: ImageRequest?): ImageResult? {
        return null
    }

    /**
     * The work's f(true) call and the store lookup both run inside a lock on the store, so no
     * other code locking the same store runs between them. Returns null when no record matches the
     * key.
     */
    fun fetchSession(): SessionHandle? {
        val work: s_2 = this.delegate!! as s_2
        val store: SessionStore = work.d as SessionStore
        val record = synchronized(store) {
            work.f(true)
            store.find((work.b as SessionKey).value)
        }
        if (record != null) {
            return SessionHandle(record)
        }
        return null
    }

    /**
     * When no WindowManager is available, every metric is zero. Arguments are passed in this
     * order: width divided by density, width px, height px, height divided by density, density,
     * densityDpi. Example: 1080 px at density 2.625 gives about 411.4.
     */
    fun createScreenMetrics(): com.moloco.sdk.common_adapter_internal.a_2 {
        val context: Context = delegate!! as Context
        val windowManager: WindowManager = ContextHelper.getSystemService(context, WindowManager::class.java)
            ?: return com.moloco.sdk.common_adapter_internal.a_2(0.0f, 0, 0, 0.0f, 0.0f, 0)
        val displayMetrics: DisplayMetrics
        // From API 30 the size comes from the current window bounds and the density from
        // resources; earlier versions read the display's real metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            displayMetrics = DisplayMetrics()
            displayMetrics.density = context.getResources().getDisplayMetrics().density
            displayMetrics.densityDpi = context.getResources().getDisplayMetrics().densityDpi
            displayMetrics.widthPixels = windowManager.getCurrentWindowMetrics().getBounds().width()
            displayMetrics.heightPixels = windowManager.getCurrentWindowMetrics().getBounds().height()
        } else {
            displayMetrics = DisplayMetrics()
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics)
        }
        val widthPixels: Int = displayMetrics.widthPixels
        val heightPixels: Int = displayMetrics.heightPixels
        val density: Float = displayMetrics.density
        val densityDpi: Int = displayMetrics.densityDpi
        return com.moloco.sdk.common_adapter_internal.a_2(widthPixels / density, widthPixels, heightPixels,
            heightPixels / density, density, densityDpi)
    }

    // Pairs each input with the stored state of its pointer and keeps that state while the pointer is down.
    fun buildLayoutStates(batch: InputBatch, view: AndroidComposeView): LayoutResult {
        // The map persists in delegate across batches; constructor kind 16 produces it. Example:
        // pointer 7 goes down at uptime 100 with no anchor, so its previous values are (100, input
        // position, false) and an anchor is saved. A move at 116 then gets previous (100, anchor
        // position mapped through view.t, true). Release removes the anchor, so the next press
        // starts fresh.
        val anchors = this.delegate!! as LinkedHashMap<LayoutKey, LayoutAnchor>
        val inputs = batch.changes
        // A LinkedHashMap keeps the inputs in batch order. A repeated id in one batch overwrites
        // the earlier entry and reads the anchor that entry stored.
        val states = LinkedHashMap<LayoutKey, LayoutState>(inputs.size)
        for (i in 0 until inputs.size) {
            val input: LayoutInput = inputs.get(i)
            val id: Long = input.id
            val anchor: LayoutAnchor? = anchors.get(LayoutKey(id))
            val uptime: Long
            val position: Long
            val down: Boolean
            if (anchor == null) {
                uptime = input.uptime
                position = input.position
                down = false
            } else {
                uptime = anchor.uptime
                down = anchor.down
                position = view.t(anchor.screenPosition)
            }
            states.put(LayoutKey(id), LayoutState(id, input.uptime, input.position, input.down, uptime, position, down,
                input.pressure, input.type, input.history))
            val isDown: Boolean = input.down
            if (isDown) {
                anchors.put(LayoutKey(id), LayoutAnchor(input.uptime, input.screenPosition, isDown))
            } else {
                anchors.remove(LayoutKey(id))
            }
        }
        return LayoutResult(states, batch)
    }

    companion object {
        /**
         * Walks the tree depth-first, parent before children. Placement callbacks fire only for a
         * node whose layoutState is 3 and that is attached, not detached and not deactivated.
         * Children are visited even when their parent does not qualify. Recursion depth equals
         * tree depth.
         */
        @JvmStatic
        fun dispatchPlacement(node: LayoutNode) {
            if (node.layoutState == 3 && !node.detached && !node.deactivated && node.attached) {
                val callbacks: NodeList? = node.placementCallbacks
                if (callbacks != null) {
                    val count: Int = callbacks.size
                    if (count > 0) {
                        val content = callbacks.content
                        var i = 0
                        do {
                            // Each entry must be a Pair with the coordinates first and the sink
                            // second.
                            val pair = content[i] as Pair<*, *>
                            (pair.second as CoordinateSink).receive(pair.first as LayoutCoordinates)
                        } while (++i < count)
                    }
                }
            }
            // Cleared on every visited node, including nodes whose callbacks were skipped.
            node.placementPending = false
            val children: NodeList = node.children()
            val count: Int = children.size
            if (count > 0) {
                val content = children.content
                var i = 0
                do {
                    dispatchPlacement(content[i] as LayoutNode)
                } while (++i < count)
            }
        }
    }
}
