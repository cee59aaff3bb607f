// Stand-in for the ad SDK's loading errors: plain constants.
package com.appodeal.ads.networking

enum class LoadingError {
    NoFill, InternalError, ShowFailed, InvalidAssets, TimeoutError, ServerError, IncorrectCreative, IncorrectAdunit,
    ConnectionError, Canceled, AdapterNotFound, RequestError, AdTypeNotSupportedInAdapter, RequestVerificationFailed,
    SdkVersionNotSupported
}
