/*
 * Bundles many unrelated roles into one class. Each constructor records a fixed type code and puts
 * the objects its role needs into primary and secondary. Every interface method casts those two
 * fields back to the types it expects, so calling a method meant for another role fails with a
 * cast or null error. The roles include ad callbacks that forward to unified callbacks, a WebVTT
 * parser with its CSS style reader, a transport stream program association reader, a bitmap cache
 * with a weak fallback, pointer hit-path building, codec creation, remote configuration parsing
 * and an HTTP request loop with retry. Among the methods, only collect reads type; the others
 * trust the caller to have used the matching constructor.
 */
package app.adapter.shared

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Bitmap
import android.media.MediaCodec
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.work.impl.WorkDatabase_Impl
import cache.WeakBitmapCache
import codec.AsyncCodecAdapter
import codec.CodecAdapterFactory
import codec.CodecConfiguration
import codec.HandlerThreadSupplier
import collection.ObjectVector
import com.appodeal.ads.ImageData
import com.appodeal.ads.MediaAssets
import com.appodeal.ads.ShowError
import com.appodeal.ads.adapters.bidmachine.BidMachineNetwork
import com.appodeal.ads.network.IndexProvider
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedBannerCallback
import com.appodeal.ads.unified.UnifiedNativeCallback
import com.appodeal.ads.unified.UnifiedRewardedCallback
import com.appodeal.ads.utils.Log
import com.google.android.ump.ConsentInformation
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.Frame
import com.mbridge.msdk.out.MBNativeHandler
import com.mbridge.msdk.out.NativeListener
import com.mobilefuse.sdk.AdError
import com.mobilefuse.sdk.MobileFuseRewardedAd
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.j0_2
import com.moloco.sdk.internal.publisher.n1_2
import com.moloco.sdk.internal.publisher.p1_2
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener
import common.CommonUtils
import core.AdMappers
import core.PointerEventBatch
import datasource.SourceInputStream
import errors.ParsingException
import extractor.ExtractorSink
import extractor.MediaExtractor
import flow.FlowSupport
import flow.SubscribedCollector
import io.bidmachine.banner.BannerListener
import io.bidmachine.banner.BannerSize
import io.bidmachine.banner.BannerView
import io.bidmachine.utils.BMError
import io.sentry.k5_2
import io.sentry.q2_2
import io.sentry.v5_2
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.reflect.Constructor
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.URI
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Properties
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import layout.RootLayoutCoordinates
import manifest.CopyableManifest
import media.CssColors
import media.MediaUtil
import media.ParsableBytes
import media.Platform
import media.ResultConsumer
import media.TimestampShifter
import memory.BitmapLruCache
import memory.CacheKey
import memory.CacheValue
import memory.CachedEntry
import memory.StrongCache
import net.ResponseSupport
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import persistence.Database
import persistence.SqlQuery
import pointer.HitNode
import pointer.PointerKey
import pointer.PointerTargetNode
import privacy.CcpaStandard
import privacy.CoppaStandard
import privacy.CustomPrivacyStandard
import privacy.GdprStandard
import privacy.LgpdStandard
import privacy.PrivacyStandard
import publisher.ShowListenerFactory
import requests.ClientFailure
import requests.ConnectionFailure
import requests.HttpNetwork
import requests.HttpRequest
import requests.NetworkResult
import requests.RequestFailure
import requests.RequestLog
import requests.ResponseFailure
import requests.TimeoutFailure
import sdk.AndroidComponent
import sdk.ErrorEvent
import sdk.ErrorType
import sdk.EventTracker
import sdk.ProgramMapReader
import sdk.SdkLogger
import state.FlowSignals
import subtitle.TextParser
import subtitle.TimedCues
import tracking.SegmentReporter
import ts.SectionAssembler
import ts.SectionPayloadHandler
import ts.TrackIdSource
import ts.TransportStreamExtractor
import upstream.ManifestParser
import util.SdkUtils
import webvtt.CssStyle
import webvtt.CssStyleParser
import webvtt.CueInfo
import webvtt.CueParser
import webvtt.WebvttUtil

/**
 * Shared implementation of several callbacks and helpers; [type] tells which role an instance
 * plays, [primary] and [secondary] hold the objects that role works with.
 */
class DelegatingHandler(
    @JvmField val type: Int,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?
) :
    CodecAdapterFactory,
    HttpNetwork,
    BannerListener,
    LevelPlayBannerAdViewListener,
    NativeListener.NativeAdListener,
    MobileFuseRewardedAd.Listener,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    n1_2,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.b_2,
    ManifestParser,
    StrongCache,
    Flow<Any?>,
    TextParser,
    SectionPayloadHandler {

    /**
     * Sets only the type code and leaves both fields null; flag only selects this overload.
     */
    constructor(
        type: Int,
        flag: Char
    ) : this(
        type,
        null,
        null
    )

    /**
     * Type 12 is for applyConfig: primary is the Context, which gates the app_data and segment
     * branches, and secondary is the index provider cleared when clear_last_index is set.
     */
    constructor(
        context: Context
    ) : this(
        12,
        context,
        com.appodeal.ads.networking.endpoint.a_2.e.value as IndexProvider
    )

    /**
     * Type 4: secondary is replaced in the body because the lazy initializer is given this, and
     * this can't be used in the delegation arguments.
     */
    constructor(
        androidComponent: AndroidComponent
    ) : this(
        4,
        androidComponent,
        null
    ) {
        secondary = lazy(androidx.compose.ui.platform.r_2(this, 7))
    }

    /**
     * Type 10 is for the rewarded listener methods: primary is the unified rewarded callback, and
     * secondary is the ad object that onAdLoaded turns into impression data.
     */
    constructor(
        ad: com.appodeal.ads.adapters.mobilefuse.rewarded.b_2?,
        callback: UnifiedRewardedCallback
    ) : this(
        10,
        callback,
        ad
    )

    /**
     * Type 8 is for the LevelPlayBannerAdView listener methods: onAdLoaded reads the view and its
     * adSize from secondary.
     */
    constructor(
        callback: UnifiedBannerCallback,
        adView: LevelPlayBannerAdView?
    ) : this(
        8,
        callback,
        adView
    )

    /**
     * Type 9: the MBNativeHandler is passed into each native ad that onAdLoaded builds.
     */
    constructor(
        callback: UnifiedNativeCallback,
        nativeHandler: MBNativeHandler?
    ) : this(
        9,
        callback,
        nativeHandler
    )

    /**
     * Type 11 starts secondary as a state flow holding FlowSignals.initial.
     */
    constructor(
        sessionManager: com.appodeal.ads.utils.session.k_2
    ) : this(
        11,
        sessionManager,
        FlowSupport.createStateFlow(FlowSignals.initial)
    )

    /**
     * Type 14: the three MolocoAd show callbacks (onAdClicked, onAdHidden, onAdShowSuccess)
     * forward to the listener built here by ShowListenerFactory, not to the raw listener kept in
     * primary.
     */
    constructor(
        listener: BannerAdShowListener?,
        appLifecycleTrackerService: com.moloco.sdk.internal.services.p_2,
        customUserEventBuilderService: com.moloco.sdk.internal.services.events.c_2,
        firstProvider: j0_2?,
        secondProvider: j0_2?,
        adType: AdFormatType
    ) : this(
        14,
        listener,
        ShowListenerFactory.create(
            listener,
            appLifecycleTrackerService,
            customUserEventBuilderService,
            firstProvider,
            secondProvider,
            adType
        )
    )

    /**
     * Type 16 holds the click-through URL in primary and the list of tracking URLs in secondary.
     */
    constructor(
        clickThroughUrl: String,
        clickTrackingUrls: List<*>
    ) : this(
        16,
        clickThroughUrl,
        clickTrackingUrls
    )

    /**
     * Type 21: headers go to secondary, and the URL must be non-null and is converted to a
     * java.net.URL for primary. A string that URI.create rejects, or that toURL rejects with
     * MalformedURLException, ends as IllegalArgumentException.
     */
    constructor(
        url: String?,
        headers: HashMap<*, *>?
    ) : this(
        21,
        null,
        headers
    ) {
        io.sentry.util.l_2.b(url, "url is required")
        primary = try {
            URI.create(url!!).toURL()
        } catch (e: MalformedURLException) {
            throw IllegalArgumentException("Failed to compose the Sentry's server URL.", e)
        }
    }

    /**
     * Type 0 is for getTags: primary is the WorkDatabase_Impl that the tag query runs on.
     */
    constructor(
        database: WorkDatabase_Impl
    ) : this(
        0,
        database,
        EntityInsertAdapter(database, 6)
    ) {
        SqlStatement(database, 16)
    }

    /**
     * The marker only selects this overload; the type alone decides which pair of helper objects
     * is built.
     */
    constructor(
        marker: Byte,
        type: Int
    ) : this(
        type,
        null,
        null
    ) {
        when (type) {
            // Type 28 is the WebVTT role: primary is the byte parser that parseWebVtt resets on
            // each call, and secondary is the CSS parser used by parseStyleBlock. Both are shared
            // per instance, so one instance must not parse two inputs at once.
            28 -> {
                primary = ParsableBytes()
                secondary = CssStyleParser()
            }

            else -> {
                // Every other type gets an empty ObjectVector over a 16-slot array, plus a
                // ReferenceQueue.
                val references = arrayOfNulls<Reference<*>>(16)
                val vector = ObjectVector()
                @Suppress("UNCHECKED_CAST")
                vector.content = references as Array<Any?>
                vector.size = 0
                primary = vector
                secondary = ReferenceQueue<Any?>()
            }
        }
    }

    /**
     * Type 19 is for onPointerInput and processPointerEvent: primary is the root LayoutCoordinates
     * passed to every dispatch, and secondary is the root of the hit tree whose children
     * onPointerInput grows.
     */
    constructor(
        rootCoordinates: RootLayoutCoordinates
    ) : this(
        19,
        rootCoordinates,
        com.smaato.sdk.core.remoteconfig.global.e_2(14)
    )

    /**
     * Type 5: primary becomes a map from standard name to PrivacyStandard, filled from the JSON
     * array stored under privacy_standards, and secondary keeps the preferences.
     */
    constructor(
        preferences: SharedPreferences,
        eventTracker: EventTracker
    ) : this(
        5,
        HashMap<Any?, Any?>(),
        preferences
    ) {
        val stored = preferences.getString("privacy_standards", "")
        // An empty stored value leaves the map empty and tracks nothing.
        if (!stored!!.isEmpty()) {
            try {
                val array = JSONArray(stored)
                val length = array.length()
                for (i in 0 until length) {
                    val jsonObject = array.getJSONObject(i)
                    // Each element must have privacyStandard and consent fields. A missing one
                    // raises JSONException, which ends the loop but keeps the standards already
                    // stored.
                    val standardName = jsonObject.getString("privacyStandard")
                    val consentValue = jsonObject.getString("consent")
                    // Example: privacyStandard gdpr with consent "1" gives GdprStandard(2), "0"
                    // gives GdprStandard(1), and any other value gives null, which is reported
                    // below instead of stored. us_privacy maps "1YN-" to 2 and "1YY-" to 1 in the
                    // same way.
                    val standard: PrivacyStandard? = when (standardName) {
                        "gdpr" ->
                            if ("1" == consentValue) {
                                GdprStandard(2)
                            } else if ("0" == consentValue) {
                                GdprStandard(1)
                            } else {
                                null
                            }

                        "us_privacy" ->
                            if ("1YN-" == consentValue) {
                                CcpaStandard(2)
                            } else if ("1YY-" == consentValue) {
                                CcpaStandard(1)
                            } else {
                                null
                            }

                        "coppa" -> CoppaStandard(jsonObject.getBoolean("consent"))

                        "lgpd" -> {
                            // coppa and lgpd read consent as a boolean. Names not listed become a
                            // CustomPrivacyStandard that keeps the raw consent string, so they
                            // never take the null path.
                            val consent = jsonObject.getBoolean("consent")
                            val lgpd = LgpdStandard()
                            lgpd.name = "lgpd"
                            lgpd.consent = consent
                            lgpd
                        }

                        else -> CustomPrivacyStandard(
                            jsonObject.getString("privacyStandard"),
                            jsonObject.getString("consent")
                        )
                    }
                    // Keys are the standard's name, so a later element with the same name replaces
                    // an earlier one.
                    if (standard != null) {
                        @Suppress("UNCHECKED_CAST")
                        (primary as HashMap<Any?, Any?>).put(standard.name, standard)
                    } else {
                        eventTracker.track(
                            ErrorEvent(ErrorType.PERSISTED_DATA_READING_ERROR, standardName, "", "", null, 48, 1)
                        )
                        SdkLogger.error("Failed to load consent: $standardName", null)
                    }
                }
            } catch (e: JSONException) {
                // A JSON error is tracked once as a decoding error with its message, and parsing
                // does not resume after it.
                val message = e.message!!
                eventTracker.track(ErrorEvent(ErrorType.DECODING_ERROR, message, "", "", null, 48, 1))
                e.printStackTrace()
            }
        }
    }

    /**
     * Type 25: primary is the weak fallback cache and secondary is an LRU limited by maxSize. The
     * LRU is given this, so it is created in the body, where this is available.
     */
    constructor(
        maxSize: Int,
        weakCache: WeakBitmapCache?
    ) : this(
        25,
        weakCache,
        null
    ) {
        secondary = BitmapLruCache(maxSize, this)
    }

    /**
     * Type 3 is for createCodec: two suppliers for the same track type, with indexes 0 and 1.
     * Their get results become the adapter's second and third constructor arguments, in that
     * order.
     */
    constructor(
        trackType: Int
    ) : this(
        3,
        HandlerThreadSupplier(trackType, 0),
        HandlerThreadSupplier(trackType, 1)
    )

    /**
     * Type 6 is for performRequest: the response comes from primary's o method, and secondary is
     * passed as the last argument of readStreamBytes.
     */
    constructor(
        stack: com.appodeal.ads.utils.reflection.a_2
    ) : this(
        6,
        stack,
        com.android.volley.toolbox.a_2()
    )

    /**
     * Type 26: collect runs this flow and hands any failure it ends with to the stored action.
     */
    constructor(
        flow: Flow<*>,
        action: suspend FlowCollector<Any?>.(Throwable) -> Unit
    ) : this(
        26,
        flow,
        action
    )

    /**
     * Type 27: collect subscribes to this shared flow, with the stored action wrapped around the
     * collector.
     */
    constructor(
        sharedFlow: SharedFlow<*>,
        action: suspend FlowCollector<Any?>.() -> Unit
    ) : this(
        27,
        sharedFlow,
        action
    )

    /**
     * Type 29 is for consumeTsPacket: a four-byte scratch reader, exactly one program entry wide,
     * and the extractor whose reader map is updated.
     */
    constructor(
        extractor: TransportStreamExtractor
    ) : this(
        29,
        media.BitReader(ByteArray(4), 4),
        extractor
    )

    /**
     * Type 24 is for createExtractor: the flag starts false and becomes true once loading the
     * extension class fails with ClassNotFoundException.
     */
    constructor(
        extensionLoader: v5_2
    ) : this(
        24,
        extensionLoader,
        AtomicBoolean(false)
    )

    /**
     * The safe call does nothing when primary is null, whereas the cast in b below throws in that
     * case.
     */
    override fun a() {
        (primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.b_2?)?.a()
    }

    override fun b(internalError: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2) {
        (primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.b_2).b(internalError)
    }

    /**
     * Show events go to the listener created by ShowListenerFactory in secondary.
     */
    override fun onAdClicked(molocoAd: MolocoAd) {
        (secondary as p1_2).onAdClicked(molocoAd)
    }

    override fun onAdExpired() {
        (primary as UnifiedRewardedCallback).onAdExpired()
    }

    /**
     * The level_play error is logged through printError with its message and code before the
     * mapped load failure is reported.
     */
    override fun onAdLoadFailed(error: LevelPlayAdError) {
        (primary as UnifiedBannerCallback).run {
            printError(error.errorMessage, error.errorCode)
            onAdLoadFailed(com.appodeal.ads.adapters.level_play.ext.c_2.a(error))
        }
    }

    /**
     * Revenue is reported before the load, and both calls get the same impression data built from
     * the ad in secondary.
     */
    override fun onAdLoaded() {
        AdMappers
            .toImpressionData((secondary as com.appodeal.ads.adapters.mobilefuse.rewarded.b_2).a)
            .let {
                (primary as UnifiedRewardedCallback).run {
                    onAdRevenueReceived(it)
                    onAdLoaded(it)
                }
            }
    }

    /**
     * No setup is done here; consumeTsPacket takes all its state from primary and secondary.
     */
    override fun initialize(
        timestampShifter: TimestampShifter,
        output: ExtractorSink,
        idSource: TrackIdSource
    ) {}

    override fun onAdClicked() {
        (primary as UnifiedRewardedCallback).onAdClicked()
    }

    override fun onAdExpired(ad: BannerView) {
        (primary as UnifiedBannerCallback).onAdExpired()
    }

    override fun onAdClicked(adInfo: LevelPlayAdInfo) {
        (primary as UnifiedBannerCallback).onAdClicked()
    }

    override fun onAdLoadFailed(
        ad: BannerView,
        bMError: BMError
    ) {
        (primary as UnifiedBannerCallback).run {
            BidMachineNetwork.printError(this, bMError)
            onAdLoadFailed(BidMachineNetwork.mapBidMachineError(bMError))
        }
    }

    override fun onAdClicked(ad: BannerView) {
        (primary as UnifiedBannerCallback).onAdClicked()
    }

    /**
     * The height passed to onAdLoaded comes from the view's adSize, read before the callbacks.
     * Revenue is reported first, with impression data built from adInfo.
     */
    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
        val adView = secondary as LevelPlayBannerAdView
        val adSize = adView.adSize
        com.appodeal.ads.adapters.level_play.ext.c_2.c(adInfo)
            .also {
                (primary as UnifiedBannerCallback).run {
                    onAdRevenueReceived(it)
                    onAdLoaded(adView, adSize.height, it)
                }
            }
    }

    override fun onAdLoaded(
        ad: BannerView
    ) {
        // Impression data comes from the banner's auctionResult, and the height comes from the
        // BannerSize in secondary rather than from the view.
        ad
            .auctionResult
            .let {
                CommonUtils.toImpressionData(it)
            }
            .let {
                (primary as UnifiedBannerCallback).run {
                    onAdRevenueReceived(it)
                    onAdLoaded(
                        ad,
                        (secondary as BannerSize).height,
                        it
                    )
                }
            }
    }

    override fun onAdLoaded(
        campaigns: List<Campaign>,
        template: Int
    ) {
        // Each campaign is reported as its own native ad through a separate onAdLoaded call. An
        // empty list reports nothing, so neither a load nor a failure fires.
        campaigns.forEach { campaign ->
            val callback = primary as UnifiedNativeCallback
            val nativeHandler = secondary as MBNativeHandler
            val appName = campaign.appName
            val appDesc = campaign.appDesc
            val adCall = campaign.adCall
            val assets = ImageData.Remote(campaign.iconUrl).run {
                MediaAssets(this)
            }
            // A rating of exactly 0.0 counts as missing: 0.0 becomes null, while 4.5 becomes 4.5f.
            val rating = if (campaign.rating == 0.0) null else campaign.rating.toFloat()
            callback.onAdLoaded(
                com.appodeal.ads.adapters.mintegral.native_ad.b_2(
                    campaign,
                    callback,
                    nativeHandler,
                    appName,
                    appDesc,
                    adCall,
                    assets,
                    rating
                )
            )
        }
    }

    /**
     * Reads one program association section. Each four-byte entry maps a program number to the PID
     * of its program map table, and a section reader is registered for every PID that has none
     * yet.
     */
    override fun consumeTsPacket(sectionData: ParsableBytes) {
        val extractor = secondary as TransportStreamExtractor
        val payloadReaders = extractor.payloadReaders
        val scratch = primary as media.BitReader

        // The first byte must be table id 0 and the second must have its top bit set (the section
        // syntax indicator); otherwise the section is ignored. These two reads have already
        // advanced the position, so skipping six bytes finishes the header.
        if (sectionData.readUnsignedByte() == 0 && (sectionData.readUnsignedByte() and 0x80) != 0) {
            sectionData.skipBytes(6)
            // Every four remaining bytes form one entry; a remainder shorter than four is not
            // read.
            val programCount = sectionData.bytesLeft() / 4
            for (i in 0 until programCount) {
                sectionData.readBytes(scratch.data, 0, 4)
                scratch.setPosition(0)
                // Example: bytes 00 01 E1 00 give program number 1. Three reserved bits are then
                // skipped, and the 13-bit PID is 0x100, which is 256.
                val programNumber: Int = scratch.readBits(16)
                scratch.skipBits(3)
                // Program number 0 names the network PID, not a program map, so its 13 bits are
                // skipped.
                if (programNumber == 0) {
                    scratch.skipBits(13)
                } else {
                    val pid: Int = scratch.readBits(13)
                    // A PID that already has a reader is left alone and not counted again, so a
                    // repeated table does not raise remainingPmtCount twice.
                    if (payloadReaders.get(pid) == null) {
                        payloadReaders.put(pid, SectionAssembler(ProgramMapReader(extractor, pid)))
                        extractor.remainingPmtCount++
                    }
                }
            }
            // Unless mode is 2, the reader on PID 0 is removed after the first table, so later
            // copies of the table are not parsed.
            if (extractor.mode != 2) {
                payloadReaders.remove(0)
            }
        }
    }

    /**
     * Only this method reads type. Type 26 runs the upstream flow and, if it ended in a failure,
     * invokes the stored action with the same collector and that failure. Every other type
     * collects the shared flow through a SubscribedCollector that wraps the collector and the
     * stored action.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (type) {
            26 -> {
                // The action runs only when catchFailure returns a non-null failure.
                val failure = FlowSupport.catchFailure(primary as Flow<Any?>, collector)
                if (failure != null) {
                    @Suppress("UNCHECKED_CAST")
                    (secondary as suspend FlowCollector<Any?>.(Throwable) -> Unit).invoke(collector, failure)
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                (primary as SharedFlow<Any?>).collect(
                    SubscribedCollector(collector, secondary as suspend FlowCollector<Any?>.() -> Unit)
                )
            }
        }
    }

    /**
     * A bitmap no larger than the LRU's maximum is stored there with its byte size. A larger one
     * goes to the weak cache, and any LRU entry under the same key is removed, so getCachedBitmap,
     * which reads only the LRU, can't return an older bitmap. Example: with a maximum of
     * 4,000,000, a 3,000,000-byte bitmap is kept strongly and a 5,000,000-byte one only weakly.
     */
    override fun putBitmap(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any>) {
        val size = SdkUtils.allocationByteCount(bitmap)
        val cache = secondary as BitmapLruCache
        if (size <= cache.maxSize()) {
            cache.put(key, CachedEntry(bitmap, extras, size))
            return
        }
        cache.remove(key)
        (primary as WeakBitmapCache).store(key, bitmap, extras, size)
    }

    /**
     * Parses one WebVTT file from data[offset, offset + length) and passes every time span that
     * has cues to output as a TimedCues.
     */
    override fun parseWebVtt(data: ByteArray, offset: Int, length: Int, output: ResultConsumer) {
        val parser = primary as ParsableBytes
        // The limit is set to offset + length before the position is moved, so reading stops at
        // the end of this slice.
        parser.reset(data, offset + length)
        parser.setPosition(offset)
        val styles = ArrayList<CssStyle>()
        try {
            // A bad header is rethrown as IllegalArgumentException, wrapping the ParsingException.
            WebvttUtil.validateHeader(parser)
        } catch (e: ParsingException) {
            throw IllegalArgumentException(e)
        }
        // Skips the rest of the header block, up to its first blank line.
        while (!TextUtils.isEmpty(parser.readLine(Charsets.UTF_8))) {
        }
        val cues = ArrayList<CueInfo>()
        // Each pass peeks at the next line to classify the block, then rewinds to the block's
        // start so its handler reads it whole.
        label@ while (true) {
            val position = parser.position
            val nextLine = parser.readLine(Charsets.UTF_8)
            val blockType: Int
            // End of input ends the loop. A line exactly equal to STYLE starts a style block, a
            // line starting with NOTE starts a comment, and anything else, including a stray blank
            // line, is tried as a cue.
            if (nextLine == null) {
                blockType = BLOCK_TYPE_NONE
            } else if ("STYLE" == nextLine) {
                blockType = BLOCK_TYPE_STYLE
            } else if (nextLine.startsWith("NOTE")) {
                blockType = BLOCK_TYPE_COMMENT
            } else {
                blockType = BLOCK_TYPE_CUE
            }
            parser.setPosition(position)
            when (blockType) {
                BLOCK_TYPE_CUE -> {
                    CueParser.cueHeaderPattern
                    val charset = Charsets.UTF_8
                    val firstLine = parser.readLine(charset)
                    var cue: CueInfo? = null
                    // A cue either starts with its timing line or has an identifier line first;
                    // the identifier is trimmed and passed to parseCue. If neither of the first
                    // two lines matches, no cue is added and parsing continues after the lines
                    // already read.
                    if (firstLine != null) {
                        val pattern = CueParser.cueHeaderPattern
                        val matcher = pattern.matcher(firstLine)
                        if (matcher.matches()) {
                            cue = CueParser.parseCue(null, matcher, parser, styles)
                        } else {
                            // The first line may be a cue identifier.
                            val secondLine = parser.readLine(charset)
                            if (secondLine != null) {
                                val secondMatcher = pattern.matcher(secondLine)
                                if (secondMatcher.matches()) {
                                    cue = CueParser.parseCue(firstLine.trim { it <= ' ' }, secondMatcher, parser, styles)
                                }
                            }
                        }
                    }
                    if (cue != null) {
                        cues.add(cue)
                    }
                    continue@label
                }

                BLOCK_TYPE_COMMENT -> {
                    // Comment on its own, until next blank line
                    while (!TextUtils.isEmpty(parser.readLine(Charsets.UTF_8))) {
                    }
                    continue@label
                }

                BLOCK_TYPE_STYLE -> {
                    // Styles must come before every cue; a STYLE block found after any parsed cue
                    // aborts the whole parse.
                    if (!cues.isEmpty()) {
                        throw IllegalArgumentException("A style block was found after the first cue.")
                    }
                    // Consumes the STYLE line itself, so parseStyleBlock starts at the first CSS
                    // line.
                    parser.readLine(Charsets.UTF_8)
                    styles.addAll(parseStyleBlock(parser))
                    continue@label
                }

                BLOCK_TYPE_NONE -> break@label
            }
        }
        val webvttSubtitle = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.g_2(cues)
        // Walks the event times of the built subtitle. Each time with a non-empty cue list is
        // emitted with a duration up to the next event time, and empty times are skipped. Example:
        // times 0, 2,000,000 and 5,000,000, with cues only at the first two, give (0, 2,000,000)
        // and (2,000,000, 3,000,000).
        var i = 0
        while (i < webvttSubtitle.eventTimeCount) {
            val startTimeUs: Long = webvttSubtitle.getEventTime(i)
            val cuesAtTimeUs = webvttSubtitle.getCues(startTimeUs)
            if (cuesAtTimeUs.isEmpty()) {
                i++
                continue
            }
            // Cues at the last event time have no following time to end them, so that case throws
            // IllegalStateException.
            if (i == webvttSubtitle.eventTimeCount - 1) {
                throw IllegalStateException()
            }
            val durationUs: Long = webvttSubtitle.getEventTime(i + 1) - webvttSubtitle.getEventTime(i)
            output.accept(TimedCues(cuesAtTimeUs, startTimeUs, durationUs))
            i++
        }
    }

    /** Reads the CSS rules of a STYLE block that starts at the parser's position. */
    private fun parseStyleBlock(parser: ParsableBytes): List<CssStyle> {
        // Reuses the input buffer and builder of the CSS parser in secondary, so this needs the
        // type 28 constructor.
        val cssParser = secondary as CssStyleParser
        val cssInput = cssParser.input
        val stringBuilder = cssParser.builder
        stringBuilder.setLength(0)
        val blockStart = parser.position
        // Finds the block's end at its first blank line, then limits the CSS input to that end and
        // starts it at the block's start, so rules can't run into later cues.
        while (!TextUtils.isEmpty(parser.readLine(Charsets.UTF_8))) {
        }
        cssInput.reset(parser.data, parser.position)
        cssInput.setPosition(blockStart)
        val blockStyles = ArrayList<CssStyle>()
        // Each pass reads one ::cue rule. The loop ends at the first text that is not a
        // well-formed ::cue selector followed by {, and the rest of the block is dropped.
        while (true) {
            CssStyleParser.skipWhitespaceAndComments(cssInput)
            var selector: String? = null
            // Fewer than five bytes left, or a prefix other than ::cue, ends parsing.
            if (cssInput.bytesLeft() >= 5 && "::cue" == cssInput.readString(5, Charsets.UTF_8)) {
                val selectorStart = cssInput.position
                val token = CssStyleParser.parseNextToken(cssInput, stringBuilder)
                if (token != null) {
                    // Example: "::cue {" gives an empty selector and rewinds so the brace is read
                    // again below, while "::cue(#intro)" takes the trimmed text before the closing
                    // parenthesis, here "#intro".
                    if ("{" == token) {
                        cssInput.setPosition(selectorStart)
                        selector = ""
                    } else {
                        if ("(" == token) {
                            var position = cssInput.position
                            val limit = cssInput.limit
                            var closed = false
                            while (position < limit && !closed) {
                                closed = cssInput.data[position].toInt().toChar() == ')'
                                position++
                            }
                            position--
                            selector = cssInput.readString(position - cssInput.position, Charsets.UTF_8)
                                .trim { it <= ' ' }
                        }
                        // The selector is kept only if the next token is the closing parenthesis.
                        if (")" != CssStyleParser.parseNextToken(cssInput, stringBuilder)) {
                            selector = null
                        }
                    }
                }
            }
            if (selector == null || "{" != CssStyleParser.parseNextToken(cssInput, stringBuilder)) {
                break
            }
            // Every field is reset explicitly: -1 marks a flag or unit as unset, and false marks a
            // color as unset.
            val style = CssStyle()
            style.targetId = ""
            style.targetTag = ""
            style.targetClasses = Collections.emptySet()
            style.targetVoice = ""
            style.fontFamily = null
            style.hasFontColor = false
            style.hasBackgroundColor = false
            style.linethrough = -1
            style.underline = -1
            style.bold = -1
            style.italic = -1
            style.fontSizeUnit = -1
            style.rubyPosition = -1
            style.combineUpright = false
            var target: String = selector
            // A trailing part starting with [ is matched against voicePattern and removed, and
            // group 1 becomes targetVoice. Example: "c#intro.loud" gives tag "c", id "intro" and
            // classes {loud}.
            if ("" != target) {
                val voiceStart = target.indexOf('[')
                if (voiceStart != -1) {
                    val voiceMatcher = CssStyleParser.voicePattern.matcher(target.substring(voiceStart))
                    if (voiceMatcher.matches()) {
                        style.targetVoice = voiceMatcher.group(1)!!
                    }
                    target = target.substring(0, voiceStart)
                }
                Platform.sdkInt
                // A limit of -1 keeps trailing empty strings, so "c." yields the class set {""}.
                val classDivision = Pattern.compile("\\.").split(target, -1)
                val tagAndId = classDivision[0]
                val idIndex = tagAndId.indexOf('#')
                if (idIndex != -1) {
                    style.targetTag = tagAndId.substring(0, idIndex)
                    style.targetId = tagAndId.substring(idIndex + 1)
                } else {
                    style.targetTag = tagAndId
                }
                if (classDivision.size > 1) {
                    val length = classDivision.size
                    MediaUtil.checkArgument(length <= classDivision.size)
                    val classes = Arrays.copyOfRange(classDivision, 1, length)
                    style.targetClasses = HashSet(Arrays.asList(*classes))
                }
            }
            var blockEnd = false
            var token: String? = null
            // Reads declarations until a } token or the end of input. Each token is first peeked
            // and then rewound, so the property name can be read with parseIdentifier.
            while (!blockEnd) {
                val tokenStart = cssInput.position
                token = CssStyleParser.parseNextToken(cssInput, stringBuilder)
                blockEnd = token == null || "}" == token
                if (!blockEnd) {
                    cssInput.setPosition(tokenStart)
                    CssStyleParser.skipWhitespaceAndComments(cssInput)
                    val property = CssStyleParser.parseIdentifier(cssInput, stringBuilder)
                    if ("" != property && ":" == CssStyleParser.parseNextToken(cssInput, stringBuilder)) {
                        CssStyleParser.skipWhitespaceAndComments(cssInput)
                        // Value tokens are joined until ; or }, which is rewound so the terminator
                        // check below sees it. End of input leaves value null, and the declaration
                        // is ignored.
                        val valueBuilder = StringBuilder()
                        var value: String?
                        while (true) {
                            val partStart = cssInput.position
                            val part = CssStyleParser.parseNextToken(cssInput, stringBuilder)
                            if (part == null) {
                                value = null
                                break
                            }
                            if ("}" == part || ";" == part) {
                                cssInput.setPosition(partStart)
                                value = valueBuilder.toString()
                                break
                            }
                            valueBuilder.append(part)
                        }
                        if (value != null && "" != value) {
                            val endStart = cssInput.position
                            val end = CssStyleParser.parseNextToken(cssInput, stringBuilder)
                            // A } terminator is rewound so the outer loop sees it and closes the
                            // rule.
                            if (";" == end || "}" == end) {
                                if ("}" == end) {
                                    cssInput.setPosition(endStart)
                                }
                                // Only these properties are applied; unknown properties, and
                                // unknown values such as text-decoration: overline, leave the
                                // style unchanged.
                                if ("color" == property) {
                                    style.fontColor = CssColors.parse(value, true)
                                    style.hasFontColor = true
                                } else if ("background-color" == property) {
                                    style.backgroundColor = CssColors.parse(value, true)
                                    style.hasBackgroundColor = true
                                } else if ("ruby-position" == property) {
                                    if ("over" == value) {
                                        style.rubyPosition = 1
                                    } else if ("under" == value) {
                                        style.rubyPosition = 2
                                    }
                                } else if ("text-combine-upright" == property) {
                                    // "all", or any value starting with digits such as "digits 2",
                                    // sets combineUpright.
                                    style.combineUpright = "all" == value || value.startsWith("digits")
                                } else if ("text-decoration" == property) {
                                    if ("underline" == value) {
                                        style.underline = 1
                                    }
                                } else if ("font-family" == property) {
                                    style.fontFamily = CommonUtils.toLowerCaseAscii(value)
                                } else if ("font-weight" == property) {
                                    if ("bold" == value) {
                                        style.bold = 1
                                    }
                                } else if ("font-style" == property) {
                                    if ("italic" == value) {
                                        style.italic = 1
                                    }
                                } else if ("font-size" == property) {
                                    // Example: "1.5em" sets unit 2 and size 1.5, "80%" sets unit
                                    // 3, and "12px" sets unit 1. A value the pattern rejects only
                                    // logs a warning.
                                    val sizeMatcher =
                                        CssStyleParser.fontSizePattern.matcher(CommonUtils.toLowerCaseAscii(value))
                                    if (!sizeMatcher.matches()) {
                                        MediaUtil.logWarning("WebvttCssParser", "Invalid font-size: '$value'.")
                                    } else {
                                        when (sizeMatcher.group(2)!!) {
                                            "%" -> style.fontSizeUnit = 3
                                            "em" -> style.fontSizeUnit = 2
                                            "px" -> style.fontSizeUnit = 1
                                            else -> throw IllegalStateException()
                                        }
                                        style.fontSize = sizeMatcher.group(1)!!.toFloat()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // A rule is kept only if it ended with }; at the end of input an unfinished rule is
            // dropped.
            if ("}" == token) {
                blockStyles.add(style)
            }
        }
        return blockStyles
    }

    /**
     * Whatever error arrives, the listener gets the load-timeout error that matches the loader's
     * creative type, found through an ordinal lookup. A null creative type is only logged.
     */
    override fun i(error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2) {
        val listener = primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.b_2
        val adLoader = secondary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.x_2
        val creativeType = adLoader.creativeType
        val creativeCase = if (creativeType == null) {
            -1
        } else {
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p_2
                .`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$h`[creativeType.ordinal]
        }
        when (creativeCase) {
            -1 -> MolocoLogger.error(adLoader.q, "creativeType is null", Throwable())
            1 -> listener.i(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.VAST_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
            2 -> listener.i(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.MRAID_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
            3 -> listener.i(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.STATIC_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
        }
    }

    @Throws(IOException::class)
    override fun loadMedia(uri: Uri, inputStream: SourceInputStream): CopyableManifest {
        // The manifest is narrowed with copyWith only when secondary holds a non-empty list of
        // stream keys; a null or empty list returns it unchanged.
        val manifest = (primary as ManifestParser).loadMedia(uri, inputStream)
        val streamKeys = secondary as List<*>?
        return if (streamKeys != null && !streamKeys.isEmpty()) {
            manifest.copyWith(streamKeys)
        } else {
            manifest
        }
    }

    /**
     * Applies one remote configuration object, and a null object does nothing. The sections are
     * independent, and the app_data and segment parts run only when primary holds a Context.
     */
    fun applyConfig(obj: JSONObject?) {
        val context = primary as Context?

        if (obj == null) return
        // The stored index is removed only when clear_last_index is explicitly true.
        if (obj.optBoolean("clear_last_index", false)) {
            (secondary as IndexProvider).removeIndex()
        }
        if (context != null) {
            val appData = obj.optJSONObject("app_data")
            if (appData != null) {
                com.appodeal.ads.l5_2.b = appData.optInt("ad_box_size")
            }
        }
        // l5_2.g() is compared before and after d is written, and h4_2.c() runs only when that
        // result changes, for example from false to true.
        if (obj.has("for_kids")) {
            val previousValue = com.appodeal.ads.l5_2.g()
            com.appodeal.ads.l5_2.d = obj.optBoolean("for_kids", false)
            if (previousValue != com.appodeal.ads.l5_2.g()) {
                com.appodeal.ads.h4_2.c()
            }
        }
        val userData: JSONObject? = obj.optJSONObject("user_data")
        if (userData != null) {
            val userInfo = com.appodeal.ads.s2_2.a()
            val userSettings: JSONObject? = userData.optJSONObject("user_settings")
            if (userSettings != null) {
                if (userSettings.has("lat")) {
                    // A missing or non-numeric lat or lon becomes NaN and is skipped, so the old
                    // value stays; for example "lat": "abc" changes nothing.
                    val latValue = userSettings.optDouble("lat", Double.NaN).toFloat()
                    if (!latValue.isNaN()) {
                        userInfo.f = latValue
                    }
                }
                if (userSettings.has("lon")) {
                    val lonValue = userSettings.optDouble("lon", Double.NaN).toFloat()
                    if (!lonValue.isNaN()) {
                        userInfo.g = lonValue
                    }
                }
                // A JSON null keeps the previous city or zip, as it does for the ip, ipv6,
                // country_id and address fields below, while a present string replaces the old
                // value.
                userInfo.h =
                    if (userSettings.isNull("city")) userInfo.h else userSettings.optString(
                        "city",
                        userInfo.h
                    )
                userInfo.i =
                    if (userSettings.isNull("zip")) userInfo.i else userSettings.optString(
                        "zip",
                        userInfo.i
                    )
            }
            userInfo.b = if (userData.isNull("ip")) userInfo.b else userData.optString("ip", userInfo.b)
            userInfo.c = if (userData.isNull("ipv6")) userInfo.c else userData.optString("ipv6", userInfo.c)
            userInfo.d =
                if (userData.isNull("country_id")) userInfo.d else userData.optString("country_id", userInfo.d)
            userInfo.e =
                if (userData.isNull("address")) userInfo.e else userData.optString("address", userInfo.e)
        }
        // The shared segment object is created on first use.
        if (com.appodeal.ads.segments.h.c == null) {
            com.appodeal.ads.segments.h.c = com.appodeal.ads.segments.h()
        }
        val requestSegment = com.appodeal.ads.segments.h.c!!
        // Example: inapp_amount 4.99 sets a to 4.99f and b to true, while 0 sets a to 0 and b to
        // false. Without the key, both keep their values.
        if (userData != null && userData.has("inapp_amount")) {
            val amount = userData.optDouble("inapp_amount", 0.0).toFloat()
            requestSegment.a = amount
            requestSegment.b = amount > 0.0f
        }
        // active_segment takes precedence: when it is present, a segments array in the same object
        // is ignored.
        if (obj.has("active_segment")) {
            val activeSegmentObject: JSONObject? = obj.optJSONObject("active_segment")
            com.appodeal.ads.segments.l_2.a
            val onChanged = com.appodeal.ads.o4_2(11)
            if (context != null && activeSegmentObject != null) {
                com.appodeal.ads.segments.l_2.c.clear()
                val segment = com.appodeal.ads.segments.i_2(activeSegmentObject)
                val currentSegment = com.appodeal.ads.segments.l_2.f
                // Only a segment whose a differs from the current segment's a is installed,
                // reported and followed by the change callback; otherwise the segment list is just
                // cleared.
                if (currentSegment == null || segment.a != currentSegment.a) {
                    segment.a()
                    com.appodeal.ads.segments.l_2.f = segment
                    SegmentReporter.report(com.appodeal.ads.segments.l_2.b())
                    onChanged.invoke()
                }
            }
        } else if (obj.has("segments")) {
            val segmentsArray: JSONArray? = obj.optJSONArray("segments")
            val userSegments = com.appodeal.ads.segments.l_2.c
            // The list is rebuilt from the array, skipping elements that are not objects, and then
            // passed with the context to l_2.a.
            if (context != null && segmentsArray != null) {
                userSegments.clear()
                val sLength = segmentsArray.length()
                for (i in 0 until sLength) {
                    val segmentObject: JSONObject? = segmentsArray.optJSONObject(i)
                    if (null != segmentObject) {
                        userSegments.add(
                            com.appodeal.ads.segments.i_2(
                                segmentObject
                            )
                        )
                    }
                }
                com.appodeal.ads.segments.l_2.a(context, com.appodeal.ads.o4_2(12))
            }
        }

        // A failure anywhere in the placements section is logged and stops only that section;
        // settings applied above remain.
        try {
            if (obj.has("placements")) {
                com.appodeal.ads.segments.d_2.a
                val jPlacements: JSONArray? = obj.optJSONArray("placements")
                if (jPlacements != null) {
                    val length = jPlacements.length()
                    for (i in 0 until length) {
                        // Each placement takes f from the stored placement of the same name, or 0
                        // if it is new, before replacing it in the map.
                        val placement = com.appodeal.ads.segments.c_2.a(jPlacements.getJSONObject(i))
                        if (placement != null) {
                            val placementName = placement.b
                            val placements = com.appodeal.ads.segments.d_2.b
                            val oldPlacement = placements.get(placementName) as com.appodeal.ads.segments.c_2?
                            placement.f = oldPlacement?.f ?: 0L
                            placements.put(placementName, placement)
                        }
                    }
                }
                // Ad units with a pending name n are resolved now, unless they already hold a
                // placement other than c_2.i. Resolved units get n cleared, so they are not
                // resolved again.
                @Suppress("UNCHECKED_CAST")
                for (placementStatus in com.appodeal.ads.segments.d_2.d as CopyOnWriteArrayList<com.appodeal.ads.p6_2>) {
                    val adUnit = placementStatus.a
                    val pendingName = adUnit.n
                    if (null != pendingName) {
                        val currentPlacement = adUnit.m
                        if (currentPlacement != null && currentPlacement != com.appodeal.ads.segments.c_2.i) {
                            continue
                        }
                        adUnit.m = com.appodeal.ads.segments.d_2.a(pendingName)
                        adUnit.n = null
                    }
                }
            }
        } catch (th: Throwable) {
            Log.log(th)
            return
        }
    }

    /**
     * Adds one pointer's path to the hit tree under secondary. Filters are matched against
     * existing children from the root down and reused, and from the first filter with no match,
     * every remaining filter becomes a new node chained below the previous one. Example: with
     * root→A→B and path [A, C, D], A is reused and gets the pointer id, C is added under A, and D
     * is added under C.
     */
    fun onPointerInput(pointerId: Long, pointerInputFilters: List<*>) {
        var parent = secondary as com.smaato.sdk.core.remoteconfig.global.e_2
        val size = pointerInputFilters.size
        // While true, existing child nodes are reused for the path.
        var merging = true
        for (i in 0 until size) {
            val filter = pointerInputFilters[i] as PointerTargetNode
            if (merging) {
                val children = parent.c as ObjectVector
                val count = children.size
                var match: Any? = null
                if (count > 0) {
                    val content = children.content
                    var index = 0
                    do {
                        val child = content[index]
                        // The first child whose modifierNode equals the filter is taken.
                        if ((child as HitNode).modifierNode == filter) {
                            match = child
                            break
                        }
                    } while (++index < count)
                }
                val node = match as HitNode?
                if (node != null) {
                    val ids = node.pointerIds
                    node.isIn = true
                    // The id is added only once per node, so reporting the same pointer again does
                    // not duplicate it.
                    if (!ids.contains(PointerKey(pointerId))) {
                        ids.add(PointerKey(pointerId))
                    }
                    parent = node
                    continue
                }
                // After the first miss, the rest of the path hangs under a brand-new node, so no
                // existing child can match and the search is switched off.
                merging = false
            }
            val node = HitNode(filter)
            node.pointerIds.add(PointerKey(pointerId))
            (parent.c as ObjectVector).add(node)
            parent = node
        }
    }

    /**
     * Dispatches one event through the hit tree. Only if root.n returns true do all children get
     * the main pass and then the final pass, after which root.o runs. The result is true if any
     * child reported a dispatch in either pass.
     */
    fun processPointerEvent(pointerEvent: PointerEventBatch, isInitialPass: Boolean): Boolean {
        val root = secondary as com.smaato.sdk.core.remoteconfig.global.e_2
        val changes = pointerEvent.changes
        val coordinates = primary as LayoutCoordinates
        val hit = root.n(changes, coordinates, pointerEvent, isInitialPass)
        val children = root.c as ObjectVector
        if (hit) {
            var mainDispatched = false
            val mainCount = children.size
            if (mainCount > 0) {
                val content = children.content
                var index = 0
                do {
                    // The call is placed before || so that every child is dispatched, even after
                    // one has returned true.
                    mainDispatched = (content[index] as HitNode)
                        .dispatchMainPass(changes, coordinates, pointerEvent, isInitialPass) || mainDispatched
                } while (++index < mainCount)
            }
            var finalDispatched = false
            val finalCount = children.size
            if (finalCount > 0) {
                val content = children.content
                var index = 0
                do {
                    finalDispatched = (content[index] as HitNode).dispatchFinalPass(pointerEvent) || finalDispatched
                } while (++index < finalCount)
            }
            root.o(pointerEvent)
            if (finalDispatched || mainDispatched) {
                return true
            }
        }
        return false
    }

    /**
     * Creates the codec by name and wraps it with the results of the two thread suppliers before
     * initializing it; the section calls bracket only creation and wrapping, not initialization.
     */
    @Throws(IOException::class)
    override fun createCodec(configuration: CodecConfiguration): AsyncCodecAdapter {
        val codecName = configuration.codecInfo.name
        var adapter: AsyncCodecAdapter? = null
        var codec: MediaCodec? = null
        try {
            MediaUtil.beginSection("createCodec:$codecName")
            codec = MediaCodec.createByCodecName(codecName)
            adapter = AsyncCodecAdapter(
                codec,
                (primary as HandlerThreadSupplier).get(),
                (secondary as HandlerThreadSupplier).get()
            )
            MediaUtil.endSection()
            AsyncCodecAdapter.initialize(
                adapter,
                configuration.mediaFormat,
                configuration.surface,
                configuration.crypto
            )
            return adapter
        } catch (e: Exception) {
            // On failure, the wrapper is released if it was built, otherwise the bare codec is,
            // and then the exception is rethrown.
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }

    override fun onAdClick(campaign: Campaign) {
        (primary as UnifiedNativeCallback).onAdClicked()
    }

    override fun onAdClosed() {
        (primary as UnifiedRewardedCallback).onAdClosed()
    }

    override fun onAdDisplayFailed(
        adInfo: LevelPlayAdInfo,
        error: LevelPlayAdError
    ) {
        (primary as UnifiedBannerCallback).run {
            printError(error.errorMessage, error.errorCode)
            com.appodeal.ads.adapters.level_play.ext.c_2.a
            onAdShowFailed(
                ShowError.NetworkShowError.ErrorOnCallback(
                    error.errorMessage,
                    error.errorCode
                )
            )
        }
    }

    /**
     * A shown banner only reports revenue here, with impression data built from adInfo.
     */
    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
        (primary as UnifiedBannerCallback).onAdRevenueReceived(
            com.appodeal.ads.adapters.level_play.ext.c_2.c(adInfo)
        )
    }

    /**
     * The mapped error decides the path: ShowFailed becomes a show failure carrying the raw
     * message and code, and any other loading error is reported as a load failure.
     */
    override fun onAdError(adError: AdError) {
        (primary as UnifiedRewardedCallback).run {
            printError(adError.errorMessage, adError.errorCode)
            AdMappers.toLoadingError(adError)
                .also {
                    when (it) {
                        LoadingError.ShowFailed ->
                            onAdShowFailed(
                                ShowError.NetworkShowError.ErrorOnCallback(
                                    adError.errorMessage,
                                    adError.errorCode
                                )
                            )

                        else -> onAdLoadFailed(it)
                    }
                }
        }
    }

    override fun onAdFramesLoaded(frames: List<Frame>) {}

    override fun onAdHidden(molocoAd: MolocoAd) {
        (secondary as p1_2).onAdHidden(molocoAd)
    }

    override fun onAdImpression(
        ad: BannerView
    ) {}

    override fun onAdLoadError(
        message: String?
    ) {
        (primary as UnifiedNativeCallback).run {
            printError(message, null)
            onAdLoadFailed(LoadingError.NoFill)
        }
    }

    /**
     * No fill is reported as a load failure with NoFill.
     */
    override fun onAdNotFilled() {
        (primary as UnifiedRewardedCallback).onAdLoadFailed(LoadingError.NoFill)
    }

    /**
     * Rendering is what reports the rewarded ad as shown.
     */
    override fun onAdRendered() {
        (primary as UnifiedRewardedCallback).onAdShown()
    }

    override fun onAdShowFailed(
        ad: BannerView,
        bMError: BMError
    ) {
        (primary as UnifiedBannerCallback).run {
            BidMachineNetwork.printError(this, bMError)
            onAdShowFailed(
                ShowError.NetworkShowError.ErrorOnCallback(
                    bMError.message,
                    bMError.code
                )
            )
        }
    }

    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        (secondary as p1_2).onAdShowSuccess(molocoAd)
    }

    /**
     * Resumes the waiting coroutine with the ConsentInformation from secondary. A continuation can
     * be resumed only once, so a second success callback on the same instance throws
     * IllegalStateException.
     */
    override fun onConsentInfoUpdateSuccess() {
        SdkUtils.logDebug("[UMP] OnConsentInfoUpdateSuccessListener", null)
        (primary as Continuation<ConsentInformation>).resumeWith(Result.success(secondary as ConsentInformation))
    }

    override fun onLoggingImpression(impressionType: Int) {}

    /**
     * Earning the reward is reported as onAdFinished.
     */
    override fun onUserEarnedReward() {
        (primary as UnifiedRewardedCallback).onAdFinished()
    }

    /**
     * Level 40 or above empties the LRU, levels 10 to 19 halve it, and every other level leaves it
     * alone. Example: with size() 8,000,000, level 15 trims to 4,000,000 and level 20 keeps
     * everything. The weak cache is never trimmed here.
     */
    override fun trimMemory(level: Int) {
        (secondary as BitmapLruCache).run {
            when {
                level >= 40 -> evictAll()
                level in 10..19 -> trimToSize(size() / 2)
            }
        }
    }

    /**
     * Reads only the strong LRU, so bitmaps that putBitmap sent to the weak cache are not found
     * here.
     */
    override fun getCachedBitmap(key: CacheKey): CacheValue? =
        ((secondary as BitmapLruCache).get(key) as CachedEntry?)?.run {
            CacheValue(
                bitmap,
                extras
            )
        }

    /**
     * Returns a new extractor built with the extension's constructor, or null when the extension
     * class is missing. The lookup is synchronized on the flag, and after a ClassNotFoundException
     * every later call returns null without trying again.
     */
    fun createExtractor(vararg constructorArgs: Any?): MediaExtractor? {
        val constructor: Constructor<*>? = synchronized(secondary as AtomicBoolean) {
            if (!(secondary as AtomicBoolean).get()) {
                try {
                    (primary as v5_2).g()
                } catch (e: ClassNotFoundException) {
                    // Remember that the extension is missing.
                    (secondary as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    // Any other lookup failure is not remembered and is rethrown wrapped, so the
                    // next call tries again.
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else null
        }
        if (constructor == null) {
            return null
        }
        return try {
            // A constructor that rejects the given arguments throws, and that error is rethrown as
            // IllegalStateException.
            constructor.newInstance(*constructorArgs) as MediaExtractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Returns the distinct tags of one work spec in cursor order, keeping SQL NULL tags as null
     * items. A null id binds NULL, and because = never matches NULL in SQL, the result is then
     * empty.
     */
    fun getTags(id: String?): ArrayList<String?> {
        val database: Database = primary as WorkDatabase_Impl
        val _result: ArrayList<String?>
        val _statement = SqlQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (id == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, id)
        }
        // Checks the transaction state before querying; the finally block closes the cursor and
        // releases the statement even if reading a row throws.
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = database.query(_statement)
        try {
            _result = ArrayList<String?>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val item: String?
                if ((_cursor.isNull(0))) {
                    item = null
                } else {
                    item = _cursor.getString(0)
                }
                _result.add(item)
            }
        } finally {
            _cursor.close()
            _statement.release()
        }
        return _result
    }

    /**
     * Loads a properties file from the path in primary. A path that is not a readable regular file
     * returns null without reporting, while an IOException is passed with the path to secondary's
     * d method and also returns null.
     */
    fun loadProperties(): Properties? {
        val configurationFilePath = primary as String
        try {
            val configurationFile = File(configurationFilePath)
            if (configurationFile.isFile && configurationFile.canRead()) {
                // use closes the stream on both normal return and exception.
                BufferedInputStream(FileInputStream(configurationFile)).use { `is` ->
                    val p = Properties()
                    p.load(`is`)
                    return p
                }
            }
            return null
        } catch (e: IOException) {
            (secondary as q2_2).d(k5_2.ERROR, e, "Failed to load Sentry configuration from file: %s", configurationFilePath)
            return null
        }
    }

    /**
     * Repeats the request until it returns a result or throws. Each attempt sends conditional
     * cache headers and returns 304 as not modified. Other codes outside 2xx become errors, and
     * retryable ones grow the timeout and try again.
     */
    override fun performRequest(request: HttpRequest): NetworkResult {
        val requestStart = SystemClock.elapsedRealtime()
        while (true) {
            var httpResponse: com.android.volley.toolbox.a_2? = null
            var responseContents: ByteArray? = null
            try {
                // Gather headers.
                val cacheEntry = request.cacheEntry
                val additionalHeaders: Map<String, String>
                // Example: a cache entry with etag "x1" and lastModified 0 sends only
                // If-None-Match. A lastModified above 0 also sends If-Modified-Since, formatted in
                // GMT with the US locale.
                if (cacheEntry == null) {
                    additionalHeaders = Collections.emptyMap()
                } else {
                    val headers = HashMap<String, String>()
                    val etag = cacheEntry.etag
                    if (etag != null) {
                        headers["If-None-Match"] = etag
                    }
                    val lastModified = cacheEntry.lastModified
                    if (lastModified > 0L) {
                        val dateFormat: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                        dateFormat.timeZone = TimeZone.getTimeZone("GMT")
                        headers["If-Modified-Since"] = dateFormat.format(Date(lastModified))
                    }
                    additionalHeaders = headers
                }

                val response = (primary as com.appodeal.ads.utils.reflection.a_2).o(request, additionalHeaders)
                httpResponse = response
                val statusCode = response.a
                val responseHeaders = Collections.unmodifiableList(response.b)
                // A 304 is returned before any body is read.
                if (statusCode == 304) {
                    // Not modified.
                    return ResponseSupport.notModifiedResponse(
                        request,
                        SystemClock.elapsedRealtime() - requestStart,
                        responseHeaders
                    )
                }

                // Responses may have no content.
                val content = response.d as InputStream?
                responseContents = if (content != null) {
                    ResponseSupport.readStreamBytes(
                        content,
                        response.c,
                        secondary as com.android.volley.toolbox.a_2
                    )
                } else {
                    // A missing body stream counts as zero bytes, so a successful result never
                    // carries null data.
                    ByteArray(0)
                }

                // If the request is slow, log it.
                val lifetime = SystemClock.elapsedRealtime() - requestStart
                // Any request taking longer than 3000 ms is logged, even when debug logging is
                // off.
                if (RequestLog.debugEnabled || lifetime > 3000L) {
                    RequestLog.debug(
                        "HTTP response for request=<%s> [lifetime=%d], [size=%s], " +
                            "[rc=%d], [retryCount=%s]",
                        request,
                        lifetime,
                        if (responseContents != null) responseContents.size else "null",
                        statusCode,
                        request.retryPolicy.retryCount
                    )
                }
                // Codes outside 200..299 are thrown into the catch below; httpResponse and
                // responseContents are already set there, so the failure is classified by its
                // status.
                if (statusCode < 200 || statusCode > 299) {
                    throw IOException()
                }
                return NetworkResult(
                    statusCode, responseContents, false,
                    SystemClock.elapsedRealtime() - requestStart, responseHeaders
                )
            } catch (e: IOException) {
                // Socket timeouts retry as socket, and bad URLs fail at once. With a body, 401 or
                // 403 retries as auth, other 4xx codes throw ClientFailure, 5xx codes retry as
                // server only if the request allows it, and any other code throws ResponseFailure.
                // Example: 404 fails at once, while 503 retries when shouldRetryServerErrors is
                // true.
                val retryInfo: TaggedPair
                if (e is SocketTimeoutException) {
                    retryInfo = TaggedPair(7, "socket", TimeoutFailure())
                } else {
                    if (e is MalformedURLException) {
                        throw RuntimeException("Bad URL " + request.url, e)
                    }
                    val response = httpResponse
                    if (response != null) {
                        val statusCode = response.a
                        RequestLog.error("Unexpected response code %d for %s", statusCode, request.url)
                        val contents = responseContents
                        if (contents != null) {
                            val responseHeaders = Collections.unmodifiableList(response.b)
                            val networkResponse = NetworkResult(
                                statusCode, contents, false,
                                SystemClock.elapsedRealtime() - requestStart, responseHeaders
                            )
                            if (statusCode != 401 && statusCode != 403) {
                                if (statusCode in 400..499) {
                                    // Don't retry other client errors.
                                    throw ClientFailure(networkResponse)
                                }
                                if (statusCode < 500 || statusCode > 599 || !request.shouldRetryServerErrors()) {
                                    throw ResponseFailure(networkResponse)
                                }
                                retryInfo = TaggedPair(7, "server", ResponseFailure(networkResponse))
                            } else {
                                retryInfo = TaggedPair(7, "auth", ResponseFailure(networkResponse))
                            }
                        } else {
                            // A response whose body was not read, for instance because reading the
                            // stream threw, is always retried as network.
                            retryInfo = TaggedPair(7, "network", ResponseFailure())
                        }
                    } else {
                        // With no response at all, the failure counts as a connection error and is
                        // retried only if the request allows it.
                        if (!request.shouldRetryConnectionErrors()) {
                            throw ConnectionFailure(e)
                        }
                        retryInfo = TaggedPair(7, "connection", ConnectionFailure())
                    }
                }
                val logPrefix = retryInfo.first as String
                val timeoutMs = request.timeoutMs
                try {
                    val error = retryInfo.second as RequestFailure
                    val policy = request.retryPolicy
                    // Each retry raises the count and adds timeout times the multiplier to the
                    // timeout, so 2500 ms with multiplier 1.0 becomes 5000 ms. With maxRetries 1,
                    // the first failure retries and the second, at count 2, throws the classified
                    // failure.
                    val attempt = ++policy.retryCount
                    val timeout = policy.timeoutMs
                    policy.timeoutMs = timeout + (timeout * policy.backoffMultiplier).toInt()
                    if (attempt > policy.maxRetries) {
                        throw error
                    }
                } catch (failure: RequestFailure) {
                    // Both markers show the timeout read before it was increased.
                    request.addMarker("$logPrefix-timeout-giveup [timeout=$timeoutMs]")
                    throw failure
                }
                request.addMarker("$logPrefix-retry [timeout=$timeoutMs]")
            }
        }
    }

    /**
     * Block kinds used by parseWebVtt's peek step; only the fact that they differ matters.
     */
    companion object {
        private const val BLOCK_TYPE_NONE = 0
        private const val BLOCK_TYPE_COMMENT = 1
        private const val BLOCK_TYPE_STYLE = 2
        private const val BLOCK_TYPE_CUE = 3
    }
}
