/*
 * Cue text with its settings, plus the cue's start and end in microseconds.
 */
package webvtt

class Cue(val text: CharSequence, val settings: Map<String, String>)

class CueInfo(val cue: Cue, val startTimeUs: Long, val endTimeUs: Long)
