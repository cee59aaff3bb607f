// Small working replacement for a WebVTT subtitle index: sorted distinct event times and the cues active at a time.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import webvtt.Cue
import webvtt.CueInfo

class g_2(cueInfos: List<CueInfo>) {
    private val infos = cueInfos.sortedBy { it.startTimeUs }
    private val times = infos.flatMap { listOf(it.startTimeUs, it.endTimeUs) }.distinct().sorted()

    val eventTimeCount: Int
        get() = times.size

    fun getEventTime(index: Int): Long = times[index]

    fun getCues(timeUs: Long): List<Cue> =
        infos.filter { it.startTimeUs <= timeUs && timeUs < it.endTimeUs }.map { it.cue }
}
