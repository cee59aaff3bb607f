/*
 * A manifest that can make copies of itself for chosen streams.
 */
package manifest

interface CopyableManifest {
    // A copy that keeps only the streams the keys name.
    fun copyWith(streamKeys: List<*>): CopyableManifest
}
