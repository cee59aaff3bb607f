// Stand-in for the Smaato SDK's VAST beacon events: the one used.
package com.smaato.sdk.video.vast.model

enum class VastBeaconEvent { SMAATO_VIEWABLE_IMPRESSION }
