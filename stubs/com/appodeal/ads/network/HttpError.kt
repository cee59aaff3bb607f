// Stand-in for the ad SDK's HTTP error kinds: plain exceptions.
package com.appodeal.ads.network

sealed class HttpError : Exception() {
    class TimeoutError : HttpError()
    class ServerError : HttpError()
    class NoFill : HttpError()
    class InvalidAssets : HttpError()
    class IncorrectCreative : HttpError()
    class IncorrectAdUnit : HttpError()
    class InternalError : HttpError()
    class ConnectionError : HttpError()
    class Canceled : HttpError()
    class AdapterNotFound : HttpError()
    class RequestError : HttpError()
    class ShowFailed : HttpError()
    class AdTypeNotSupportedInAdapter : HttpError()
    class RequestVerificationFailed : HttpError()
    class SdkVersionNotSupported : HttpError()
}
