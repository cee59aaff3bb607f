/*
 * Two no-argument callbacks, onReady and onHidden.
 */
package listeners

interface ReadyListener {
    fun onReady()
    fun onHidden()
}
