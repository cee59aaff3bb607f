// Stand-in for the VAST adapter's event listener and its event value: the called members only.
package com.appodeal.ads.adapters.iab.utils

interface b_2 {
    fun l(event: a_2?)
}

class a_2
