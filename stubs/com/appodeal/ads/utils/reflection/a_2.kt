// Small working replacement for Volley's HttpURLConnection stack: one real request per call.
package com.appodeal.ads.utils.reflection

import java.net.HttpURLConnection
import java.net.URL
import requests.Header
import requests.HttpRequest

open class a_2 {
    open fun o(request: HttpRequest, additionalHeaders: Map<String, String>): com.android.volley.toolbox.a_2 {
        val connection = URL(request.url).openConnection() as HttpURLConnection
        connection.connectTimeout = request.timeoutMs
        connection.readTimeout = request.timeoutMs
        connection.useCaches = false
        connection.requestMethod = request.method
        // The request's own headers win over the conditional ones.
        for ((name, value) in additionalHeaders + request.headers) {
            connection.setRequestProperty(name, value)
        }
        request.body?.let { body ->
            connection.doOutput = true
            connection.outputStream.use { it.write(body) }
        }
        val code = connection.responseCode
        val headers = ArrayList<Header>()
        var i = 0
        while (true) {
            val value = connection.getHeaderField(i) ?: break
            connection.getHeaderFieldKey(i)?.let { headers.add(Header(it, value)) }
            i++
        }
        // Always hands back a body stream, even for HEAD, 1xx, 204 or 304 replies, where Volley's
        // HurlStack returns a response without a body.
        val content = if (code >= 400) connection.errorStream else connection.inputStream
        return com.android.volley.toolbox.a_2(code, headers, connection.contentLength, content)
    }
}
