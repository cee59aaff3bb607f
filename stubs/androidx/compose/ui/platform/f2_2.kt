// Stand-in for Compose UI's view configuration type.
package androidx.compose.ui.platform

interface f2_2
