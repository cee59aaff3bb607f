/*
 * Listener with one callback that takes a nullable View.
 */
package clicks

import android.view.View

interface PageActionListener {
    fun onPageNext(view: View?)
}
