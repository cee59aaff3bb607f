// Stand-in for Cronet's upload file-channel provider.
package org.chromium.net

import java.io.IOException
import java.nio.channels.FileChannel

fun interface c_2 {
    @Throws(IOException::class)
    fun f(): FileChannel
}
