/*
 * A section is gathered in a 4096-byte buffer: the three header bytes give its length, the rest
 * may span several packets, and one packet may hold several sections. Any bad state sets
 * waitingForStart, which skips bytes until the next packet with the unit-start flag.
 */
package ts

import extractor.ExtractorSink
import media.ParsableBytes
import media.TimestampShifter

// Gathers PSI sections across packets and hands each complete one to the handler; a section with
// the syntax bit set must pass the MPEG-2 CRC-32, which is then left out.
class SectionAssembler(private val handler: SectionPayloadHandler) : PayloadReader {
    private val section = ByteArray(4096)
    private val sectionData = ParsableBytes()
    private var bytesRead = 0
    private var totalLength = 0
    private var waitingForStart = true

    override fun init(timestampShifter: TimestampShifter, output: ExtractorSink, idSource: TrackIdSource) {
        handler.initialize(timestampShifter, output, idSource)
        waitingForStart = true
    }

    override fun consume(data: ParsableBytes, payloadUnitStart: Boolean) {
        var payloadStart = -1
        // On a unit start, the first byte is the pointer field, the offset to the new section:
        // pointer 0 read at position 4 gives 5.
        if (payloadUnitStart) payloadStart = data.readUnsignedByte() + data.position
        if (waitingForStart) {
            if (!payloadUnitStart) return
            waitingForStart = false
            // Only a resync jumps past the pointer; otherwise the bytes before the new section
            // finish the section already in progress.
            data.setPosition(payloadStart)
            bytesRead = 0
        }
        while (data.bytesLeft() > 0) {
            if (bytesRead < 3) {
                // A table id of 0xFF is stuffing that fills the rest of the packet, so reading
                // stops until the next unit start.
                if (bytesRead == 0 && data.data[data.position] == 0xFF.toByte()) {
                    waitingForStart = true
                    return
                }
                val count = minOf(data.bytesLeft(), 3 - bytesRead)
                data.readBytes(section, bytesRead, count)
                bytesRead += count
                // The length is the low 12 bits of bytes 1 and 2 plus the three header bytes: 02
                // B0 17 gives 0x017 + 3 = 26.
                if (bytesRead == 3) totalLength = (((section[1].toInt() and 0x0F) shl 8) or (section[2].toInt() and 0xFF)) + 3
            } else {
                val count = minOf(data.bytesLeft(), totalLength - bytesRead)
                data.readBytes(section, bytesRead, count)
                bytesRead += count
                if (bytesRead == totalLength) {
                    var length = totalLength
                    if (section[1].toInt() and 0x80 != 0) {
                        // Running the CRC over the section together with its stored CRC gives 0
                        // when they match.
                        if (crc32(length) != 0) {
                            waitingForStart = true
                            return
                        }
                        length -= 4
                    }
                    sectionData.reset(section, length)
                    handler.consumeTsPacket(sectionData)
                    bytesRead = 0
                }
            }
        }
    }

    private fun crc32(length: Int): Int {
        var crc = -1
        for (i in 0 until length) {
            crc = crc xor ((section[i].toInt() and 0xFF) shl 24)
            repeat(8) { crc = if (crc < 0) (crc shl 1) xor 0x04C11DB7 else crc shl 1 }
        }
        return crc
    }
}
