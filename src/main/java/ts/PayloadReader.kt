/*
 * Receives packet payloads of one PID after init; the flag marks a packet where a new unit starts.
 */
package ts

import extractor.ExtractorSink
import media.ParsableBytes
import media.TimestampShifter

interface PayloadReader {
    fun init(timestampShifter: TimestampShifter, output: ExtractorSink, idSource: TrackIdSource)

    fun consume(data: ParsableBytes, payloadUnitStart: Boolean)
}
