/*
 * Contract between SectionAssembler and a table parser: set up once, then fed one section at a
 * time.
 */
package ts

import extractor.ExtractorSink
import media.ParsableBytes
import media.TimestampShifter

interface SectionPayloadHandler {
    fun initialize(timestampShifter: TimestampShifter, output: ExtractorSink, idSource: TrackIdSource)

    // One whole section, CRC checked and left out of bytesLeft().
    fun consumeTsPacket(sectionData: ParsableBytes)
}
