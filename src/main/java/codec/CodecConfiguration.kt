/*
 * Carries a codec's name plus the nullable format, surface and crypto used to configure it.
 */
package codec

import android.media.MediaCrypto
import android.media.MediaFormat
import android.view.Surface

class CodecInfo(val name: String)

class CodecConfiguration(
    val codecInfo: CodecInfo,
    val mediaFormat: MediaFormat?,
    val surface: Surface?,
    val crypto: MediaCrypto?,
)
