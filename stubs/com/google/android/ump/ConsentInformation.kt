// Stand-in for the UMP consent information and its update listener.
package com.google.android.ump

interface ConsentInformation {
    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }
}
