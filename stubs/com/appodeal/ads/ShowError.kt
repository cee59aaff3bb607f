// Stand-in for the ad SDK's show errors: plain values.
package com.appodeal.ads

sealed class ShowError {
    sealed class NetworkShowError : ShowError() {
        data class ErrorOnCallback(val description: String?, val code: Int? = null) : NetworkShowError()
    }
}
