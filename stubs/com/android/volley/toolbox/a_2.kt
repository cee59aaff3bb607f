// Small working replacement for Volley's HTTP response holder, merged with its byte-array pool.
package com.android.volley.toolbox

import java.io.InputStream
import requests.Header

class a_2 @JvmOverloads constructor(
    @JvmField val a: Int = 0,
    @JvmField val b: List<Header> = emptyList(),
    @JvmField val c: Int = -1,
    @JvmField val d: InputStream? = null
) {
    private val buffers = ArrayList<ByteArray>()
    private var pooledBytes = 0

    @Synchronized
    fun getBuf(len: Int): ByteArray {
        // Takes the first pooled buffer that is big enough, not the smallest one as Volley's
        // ByteArrayPool does.
        val index = buffers.indexOfFirst { it.size >= len }
        if (index < 0) return ByteArray(len)
        return buffers.removeAt(index).also { pooledBytes -= it.size }
    }

    // Returned buffers are kept up to 4096 bytes in total; the oldest go first.
    @Synchronized
    fun returnBuf(buf: ByteArray) {
        if (buf.size > 4096) return
        buffers.add(buf)
        pooledBytes += buf.size
        while (pooledBytes > 4096) pooledBytes -= buffers.removeAt(0).size
    }
}
