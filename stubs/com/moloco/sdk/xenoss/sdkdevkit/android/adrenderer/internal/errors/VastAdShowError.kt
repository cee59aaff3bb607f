// Stand-in for the ad renderer's VAST show error.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

open class VastAdShowError
