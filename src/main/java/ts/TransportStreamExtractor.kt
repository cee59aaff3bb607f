/*
 * Holds the per-PID readers and the shared state for reading MPEG transport stream packets; PID 0
 * starts with a section reader, and the tables it parses add readers for further PIDs.
 */
package ts

import android.util.SparseArray
import app.adapter.shared.DelegatingHandler
import extractor.ExtractorSink
import media.ParsableBytes
import media.TimestampShifter

// mode 0: several programs, 1: a single program map, 2: HLS (the table readers stay). New
// elementary streams get the reader readerFactory gives for their stream type, if any.
class TransportStreamExtractor(
    @JvmField val mode: Int,
    @JvmField val output: ExtractorSink,
    @JvmField val readerFactory: (streamType: Int) -> PayloadReader?,
) {
    @JvmField val payloadReaders = SparseArray<PayloadReader>()
    @JvmField val timestampShifter = TimestampShifter()
    @JvmField var remainingPmtCount = 0
    @JvmField var tracksEnded = false

    init {
        // PID 0 carries the first table, so it always has a reader from the start.
        payloadReaders.put(0, SectionAssembler(DelegatingHandler(this)))
    }

    // Routes the payload of one 188-byte packet to the reader of its PID.
    fun consume(packet: ByteArray) {
        val p = ParsableBytes()
        p.reset(packet, 188)
        // Packets that do not begin with the 0x47 sync byte are dropped.
        if (p.readUnsignedByte() != 0x47) return
        val b1 = p.readUnsignedByte()
        val pid = ((b1 and 0x1F) shl 8) or p.readUnsignedByte()
        val flags = p.readUnsignedByte()
        val reader = payloadReaders.get(pid)
        // Drops packets with the error bit set, packets with no payload bit, and packets whose PID
        // has no reader.
        if (b1 and 0x80 != 0 || flags and 0x10 == 0 || reader == null) return
        // An adaptation field begins with its own length byte, so skipping that many bytes lands
        // on the payload.
        if (flags and 0x20 != 0) p.skipBytes(p.readUnsignedByte())
        reader.consume(p, b1 and 0x40 != 0)
    }
}
