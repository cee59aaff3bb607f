// Stand-in for the game's mediation extension: it records the social events (with a banner height when given) and log events.
package ru.TrumduProjects.CartonHomeDefense

class AppodealSDK {
    val socialEvents = mutableListOf<Pair<String, Int?>>()
    val logEvents = mutableListOf<String>()

    fun SentSocialEvent(event: String) {
        socialEvents += event to null
    }

    fun LogEvent(event: String) {
        logEvents += event
    }

    companion object {
        fun `access$600`(sdk: AppodealSDK, event: String, height: Int) {
            sdk.socialEvents += event to height
        }
    }
}
