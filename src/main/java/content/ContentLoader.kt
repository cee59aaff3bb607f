/*
 * Keeps the last source, even null, but loads only a non-null one.
 */
package content

import android.webkit.WebView

class ContentLoader(val webView: WebView, var source: String?) {
    fun load(source: String?) {
        this.source = source
        if (source != null) webView.loadUrl(source)
    }
}
