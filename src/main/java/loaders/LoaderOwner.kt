/*
 * Lambda-friendly interface with one no-argument onLoaderReleased callback.
 */
package loaders

fun interface LoaderOwner {
    fun onLoaderReleased()
}
