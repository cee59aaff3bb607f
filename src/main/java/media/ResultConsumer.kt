/*
 * Lambda-friendly receiver of timed cues.
 */
package media

import subtitle.TimedCues

fun interface ResultConsumer {
    fun accept(cues: TimedCues)
}
