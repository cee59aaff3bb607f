/*
 * Holds one nullable View, exposed read-only as adView.
 */
package ads

import android.view.View

class AdPresenter(val adView: View?)
