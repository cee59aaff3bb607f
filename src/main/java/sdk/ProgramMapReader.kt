/*
 * Parses program map sections for a TransportStreamExtractor, reading its mode, reader map and
 * counters, and registering new stream readers on it.
 */
package sdk

import extractor.ExtractorSink
import media.ParsableBytes
import media.TimestampShifter
import ts.SectionPayloadHandler
import ts.TrackIdSource
import ts.TransportStreamExtractor

// Reads one program map table: each new elementary PID gets an initialized reader; once no map is
// still expected the tracks end. Outside mode 2 the map's own PID reader is dropped.
class ProgramMapReader(private val extractor: TransportStreamExtractor, private val pid: Int) : SectionPayloadHandler {
    override fun initialize(timestampShifter: TimestampShifter, output: ExtractorSink, idSource: TrackIdSource) {}

    override fun consumeTsPacket(sectionData: ParsableBytes) {
        fun readShort() = (sectionData.readUnsignedByte() shl 8) or sectionData.readUnsignedByte()
        // Only table id 2 is a program map; in mode 2, sections that arrive after the tracks have
        // ended are ignored.
        if (sectionData.readUnsignedByte() != 2 || extractor.tracksEnded && extractor.mode == 2) return
        // After the table id come two length bytes, then the program number, then five bytes up to
        // the program info length, whose low 12 bits give the descriptor bytes to skip.
        sectionData.skipBytes(2)
        val programNumber = readShort()
        sectionData.skipBytes(5)
        sectionData.skipBytes(readShort() and 0xFFF)
        // Each stream entry needs at least five bytes: type, 13-bit PID and 12-bit descriptor
        // length. For example, 1B E1 00 F0 00 gives type 0x1B, PID 0x100 and no descriptors.
        while (sectionData.bytesLeft() >= 5) {
            val streamType = sectionData.readUnsignedByte()
            val esPid = readShort() and 0x1FFF
            sectionData.skipBytes(readShort() and 0xFFF)
            // A PID that already has a reader keeps it, so a repeated map does not reinitialize
            // its tracks; a type the factory rejects is skipped.
            if (extractor.payloadReaders.get(esPid) == null) {
                val reader = extractor.readerFactory(streamType) ?: continue
                reader.init(extractor.timestampShifter, extractor.output, TrackIdSource(programNumber, esPid))
                extractor.payloadReaders.put(esPid, reader)
            }
        }
        if (extractor.mode == 2) {
            extractor.remainingPmtCount = 0
        } else {
            extractor.payloadReaders.remove(pid)
            // Mode 1 needs only this map, while mode 0 counts down by one per map; tracks end once
            // the count reaches 0.
            extractor.remainingPmtCount = if (extractor.mode == 1) 0 else extractor.remainingPmtCount - 1
        }
        if (extractor.remainingPmtCount <= 0 && !extractor.tracksEnded) {
            extractor.output.endTracks()
            extractor.tracksEnded = true
        }
    }
}
