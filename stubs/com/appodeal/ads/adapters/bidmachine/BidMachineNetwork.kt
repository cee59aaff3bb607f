// Stand-in for the ad SDK's BidMachine adapter helpers: error printing and a fixed error mapping.
package com.appodeal.ads.adapters.bidmachine

import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedAdCallback
import io.bidmachine.utils.BMError

object BidMachineNetwork {
    fun printError(callback: UnifiedAdCallback, error: BMError) {
        callback.printError(error.message, error.code)
    }

    fun mapBidMachineError(error: BMError): LoadingError = LoadingError.NoFill
}
