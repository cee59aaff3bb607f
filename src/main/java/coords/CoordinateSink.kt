/*
 * Lambda-friendly callback that receives one LayoutCoordinates value.
 */
package coords

import androidx.compose.ui.layout.LayoutCoordinates

fun interface CoordinateSink {
    fun receive(coordinates: LayoutCoordinates)
}
