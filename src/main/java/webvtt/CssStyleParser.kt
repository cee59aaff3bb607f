/*
 * Tokenizer helpers for WebVTT style blocks. They read one byte per character, skip whitespace and
 * comments, treat runs of letters, digits, #, -, . and _ as identifiers, and return any other
 * character as a token of its own. The patterns match a voice selector and a font size in px, em
 * or %.
 */
package webvtt

import media.ParsableBytes
import java.util.regex.Pattern

class CssStyleParser {
    val input = ParsableBytes()
    val builder = StringBuilder()

    companion object {
        val voicePattern: Pattern = Pattern.compile("\\[voice=\"([^\"]*)\"\\]")
        // "1.5em" gives 1.5 and em, and ".5px" also matches, but "5.em" does not.
        val fontSizePattern: Pattern = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$")

        fun skipWhitespaceAndComments(input: ParsableBytes) {
            val d = input.data
            while (input.bytesLeft() > 0) {
                val p = input.position
                // Bytes are widened with their sign, so bytes above 0x7F match none of these ASCII
                // tests.
                val c = d[p].toInt().toChar()
                if (c == ' ' || c == '\t' || c == '\r' || c == '\n' || c == '\u000C') {
                    input.setPosition(p + 1)
                } else if (c == '/' && p + 1 < input.limit && d[p + 1] == '*'.code.toByte()) {
                    var q = p + 2
                    while (q + 1 < input.limit && !(d[q] == '*'.code.toByte() && d[q + 1] == '/'.code.toByte())) q++
                    input.setPosition(minOf(q + 2, input.limit))
                } else {
                    return
                }
            }
        }

        // An identifier, or else the single next character; null at the end of input.
        fun parseNextToken(input: ParsableBytes, builder: StringBuilder): String? {
            skipWhitespaceAndComments(input)
            if (input.bytesLeft() == 0) return null
            val identifier = parseIdentifier(input, builder)
            // For example, "::cue(#a)" yields ":", ":", "cue", "(", "#a" and ")".
            return if (identifier.isNotEmpty()) identifier else input.readUnsignedByte().toChar().toString()
        }

        fun parseIdentifier(input: ParsableBytes, builder: StringBuilder): String {
            builder.setLength(0)
            while (input.bytesLeft() > 0) {
                val c = input.data[input.position].toInt().toChar()
                if (!(c in 'A'..'Z' || c in 'a'..'z' || c in '0'..'9' || c == '#' || c == '-' || c == '.' || c == '_')) break
                builder.append(c)
                input.skipBytes(1)
            }
            return builder.toString()
        }
    }
}
