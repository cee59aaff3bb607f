// Stand-in for the consent manager's update callback and its error.
package com.appodeal.consent

interface ConsentInfoUpdateCallback {
    fun onUpdated()
    fun onFailed(error: ConsentManagerError)
}

open class ConsentManagerError(message: String? = null) : Exception(message)
