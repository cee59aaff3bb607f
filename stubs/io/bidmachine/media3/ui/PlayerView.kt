// Stand-in for a player view: a plain FrameLayout.
package io.bidmachine.media3.ui

import android.content.Context
import android.widget.FrameLayout

open class PlayerView(context: Context) : FrameLayout(context)
