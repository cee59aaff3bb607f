// Stand-in for the ad SDK's session manager: only the type is used.
package com.appodeal.ads.utils.session

class k_2
