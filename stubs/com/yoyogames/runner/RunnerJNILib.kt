// Stand-in for the game engine's native bridge: keeps its ds_maps, the async events posted to it and the refresh rate.
package com.yoyogames.runner

object RunnerJNILib {
    var mCurrentRefreshRate = 0
    var displayFrequencyChanges = 0
    val dsMaps = ArrayList<MutableMap<String, Any>>()
    val asyncEvents = ArrayList<Pair<Map<String, Any>, Int>>()

    fun jCreateDsMap(keys: Array<String>?, stringValues: Array<String>?, doubleValues: DoubleArray?): Int {
        val map = LinkedHashMap<String, Any>()
        keys?.forEachIndexed { i, key -> map[key] = stringValues?.getOrNull(i) ?: doubleValues?.getOrNull(i) ?: 0.0 }
        dsMaps += map
        return dsMaps.size - 1
    }

    fun DsMapAddDouble(map: Int, key: String, value: Double) {
        dsMaps[map][key] = value
    }

    fun CreateAsynEventWithDSMap(map: Int, eventType: Int) {
        // Only stores a copy of the map with its type, whereas the native runner raises the async
        // event in the game.
        asyncEvents += dsMaps[map].toMap() to eventType
    }

    fun OnDisplayFrequencyChanged() {
        displayFrequencyChanges++
    }
}
