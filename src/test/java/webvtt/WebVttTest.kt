/*
 * Checks WebVTT parsing through DelegatingHandler, which passes each group of cues active over one
 * time span to a callback. parse collects those groups. show reduces them to cue texts, start and
 * duration in microseconds, so whole results compare as lists. The tests cover plain timing and
 * overlapping cues split at every boundary. They also cover byte offsets and lengths, STYLE blocks
 * and tags turned into Android spans, and the errors for a bad header or a late style block.
 */
package webvtt

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import app.adapter.shared.DelegatingHandler
import errors.ParsingException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import subtitle.TimedCues

@RunWith(RobolectricTestRunner::class)
class WebVttTest {
    private fun parse(s: String, off: Int = 0, len: Int = s.length - off): List<TimedCues> {
        val out = ArrayList<TimedCues>()
        DelegatingHandler(0.toByte(), 28).parseWebVtt(s.toByteArray(), off, len) { out.add(it) }
        return out
    }

    private fun List<TimedCues>.show() = map { Triple(it.cues.map { c -> "${c.text}" }, it.startTimeUs, it.durationUs) }

    /**
     * Seconds have a single digit only, so a and b must be 0 to 9. The leading newline ends the
     * block before the cue.
     */
    private fun cue(a: Int, b: Int, text: String) = "\n00:0$a.000 --> 00:0$b.000\n$text\n"

    @Test
    fun parsesTimedCues() {
        assertEquals(
            listOf(Triple(listOf("Hello"), 0L, 1000000L), Triple(listOf("World"), 2000000L, 1500000L)),
            parse("WEBVTT\n\n00:00.000 --> 00:01.000\nHello\n\n00:02.000 --> 00:03.500\nWorld\n").show()
        )
    }

    @Test
    fun timingGroups() {
        val body = "WEBVTT\n\nNOTE x\ny\n\nid1\n00:00:00.000 --> 00:00:02.000 align:start\nA\n" +
            cue(1, 3, "B") + cue(3, 4, "C")
        // The XX prefix, offset 2 and length body.length make the parser skip two bytes and stop
        // before cue D, which must not appear.
        val r = parse("XX" + body + cue(5, 6, "D"), 2, body.length)
        val m = 1000000L
        // A runs 0-2 s and B 1-3 s, so the groups are A alone, then A with B, then B alone, then
        // C.
        assertEquals(
            listOf(
                Triple(listOf("A"), 0L, m), Triple(listOf("A", "B"), m, m),
                Triple(listOf("B"), 2 * m, m), Triple(listOf("C"), 3 * m, m)
            ),
            r.show()
        )
        assertEquals("start", r[0].cues[0].settings["align"])
    }

    @Test
    fun stylesAndTags() {
        val t = parse(
            "WEBVTT\n\nSTYLE\n::cue { font-weight: bold }\n::cue(.yellow) { color: yellow }\n" +
                "::cue(.x) { font-size: big; color: #0000ff }\n\n00:00.000 --> 00:01.000\n" +
                "<c.yellow>Y</c> <b>B</b><i>I</i><u>U</u><c.x>X</c>\n"
        ).single().cues.single().text as Spanned
        fun spans(k: Class<*>, f: (Any) -> Any) =
            t.getSpans(0, t.length, k).map { "${t.getSpanStart(it)}${t.getSpanEnd(it)}:${f(it)}" }.toSet()
        // Tags are removed, leaving six chars. Each span string below is start, end, then value,
        // so 01 means 0 to 1.
        assertEquals("Y BIUX", t.toString())
        assertEquals(
            setOf("01:ffffff00", "56:ff0000ff"),
            spans(ForegroundColorSpan::class.java) { Integer.toHexString((it as ForegroundColorSpan).foregroundColor) }
        )
        // Style 1 is bold and 2 is italic. The plain ::cue rule makes all of 0-6 bold, <b> adds
        // 2-3, and <i> covers 3-4.
        assertEquals(setOf("06:1", "23:1", "34:2"), spans(StyleSpan::class.java) { (it as StyleSpan).style })
        assertEquals(setOf("45:"), spans(UnderlineSpan::class.java) { "" })
        // font-size: big is not applied. The CSS parser logs a line naming it and parsing goes on.
        assertTrue(ShadowLog.getLogsForTag("WebvttCssParser").any { "big" in it.msg })
    }

    @Test
    fun errors() {
        // A bad header surfaces as IllegalArgumentException, with a ParsingException as its cause.
        assertTrue(assertThrows(IllegalArgumentException::class.java) { parse("WEBVT\n") }.cause is ParsingException)
        assertEquals(
            "A style block was found after the first cue.",
            assertThrows(IllegalArgumentException::class.java) {
                parse("WEBVTT\n" + cue(0, 1, "A") + "\nSTYLE\n::cue { color: red }\n")
            }.message
        )
    }
}
