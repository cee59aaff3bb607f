/*
 * Turns a stream read from a URI into a copyable manifest, or fails with IOException.
 */
package upstream

import android.net.Uri
import datasource.SourceInputStream
import manifest.CopyableManifest
import java.io.IOException

interface ManifestParser {
    @Throws(IOException::class)
    fun loadMedia(uri: Uri, inputStream: SourceInputStream): CopyableManifest
}
