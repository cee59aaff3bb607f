/*
 * Holds the Activity it was built with.
 */
package holders

import android.app.Activity

class ReadyHolder(val activity: Activity)
