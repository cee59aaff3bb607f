/*
 * Drives an ad creative in a WebView through its mraid JavaScript object. The bridge builds script
 * calls for placement, orientation, screen size and features, and evaluates them without awaiting
 * results. The controller loads HTML into that WebView, the ad view hosts it, and the presenter
 * holds close settings and runs the close action.
 */
package mraid

import android.content.Context
import android.content.res.Configuration
import android.util.Size
import android.webkit.WebView
import android.widget.FrameLayout
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt
import org.json.JSONArray
import org.json.JSONObject

class ScreenMetrics(private val context: Context) {
    // In dp, as the creative sees it.
    val size: Size
        get() = context.resources.displayMetrics.let {
            // E.g. 1080 px at density 2.625 gives 411 dp.
            Size((it.widthPixels / it.density).roundToInt(), (it.heightPixels / it.density).roundToInt())
        }
}

open class MraidBridge(val webView: WebView) {
    val screenMetrics = ScreenMetrics(webView.context)

    /**
     * quote produces a JavaScript string literal, so quotes inside type stay text.
     */
    fun setPlacementType(type: String) = evaluateScript("mraid.setPlacementType(${JSONObject.quote(type)});")

    fun setOrientation(orientation: Int) {
        // Any other value, undefined included, reports portrait.
        val name = if (orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait"
        evaluateScript("mraid.setCurrentAppOrientation('$name');")
    }

    fun setScreenSize(size: Size) = evaluateScript("mraid.setScreenSize(${size.width},${size.height});")

    /**
     * JSONArray's string form is a valid JavaScript array literal.
     */
    fun setSupportedFeatures(features: List<String>) = evaluateScript("mraid.setSupportedFeatures(${JSONArray(features)});")

    open fun evaluateScript(js: String) = webView.evaluateJavascript(js, null)
}

class MraidController(val bridge: MraidBridge, val placementType: String, val supportedFeatures: List<String>, val readyScript: String) {
    var orientation = Configuration.ORIENTATION_UNDEFINED
    var content: String? = null
    val destroyed = AtomicBoolean()

    fun loadContent(content: String?) {
        this.content = content
        // Null content loads an empty page, and a null base URL means about:blank.
        bridge.webView.loadDataWithBaseURL(null, content.orEmpty(), "text/html", "UTF-8", null)
    }
}

class MraidAdView(context: Context, val controller: MraidController) : FrameLayout(context) {
    init {
        // addView throws if the WebView already has a parent.
        addView(controller.bridge.webView)
    }
}

interface CloseProgressControl {
    fun updateProgress(percent: Float, secondsElapsed: Int, totalSeconds: Int)
    fun onTimerComplete()
}

class MraidPresenter(val controller: MraidController, val autoClose: Boolean, val closeDelay: Float, private val onClose: () -> Unit) {
    var closeControl: CloseProgressControl? = null

    fun close() = onClose()
}
