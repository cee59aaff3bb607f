/*
 * Groups cues with a shared start time and duration in microseconds.
 */
package subtitle

import webvtt.Cue

class TimedCues(val cues: List<Cue>, val startTimeUs: Long, val durationUs: Long)
