// Stand-in for the SDK's Result helpers: wrap a value or an error in kotlin.Result.
package com.appodeal.ads.ext

fun <T> T.asSuccess(): Result<T> = Result.success(this)

fun <T> Throwable.asFailure(): Result<T> = Result.failure(this)
