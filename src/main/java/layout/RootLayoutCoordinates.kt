/*
 * Declares a LayoutCoordinates implementation with no body of its own.
 */
package layout

import androidx.compose.ui.layout.LayoutCoordinates

class RootLayoutCoordinates : LayoutCoordinates
