// Stand-in for Compose UI's layout coordinates: a marker type.
package androidx.compose.ui.layout

/**
 * This stub declares no members, while Compose's LayoutCoordinates gives size and coordinate
 * conversions.
 */
interface LayoutCoordinates
