/*
 * Builds WebVTT cues: parseCue reads the timing line, its settings and the text up to a blank
 * line, and parseCueText turns the markup into styled text. Known tags open entries on a stack
 * that closing tags and the end of text pop, four entities are replaced, and each popped tag gets
 * its own span plus those of matching CSS rules. A last pass applies rules aimed at the whole cue.
 */
package webvtt

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import media.CssColors
import media.ParsableBytes
import java.util.regex.Matcher
import java.util.regex.Pattern

object CueParser {
    /**
     * Groups 1 and 2 are the start and end timestamps; group 3 is the optional rest of the line,
     * which holds the settings.
     */
    val cueHeaderPattern: Pattern = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)?$")

    private val tags = setOf("b", "c", "i", "lang", "ruby", "rt", "u", "v")
    private val entities = mapOf("lt" to '<', "gt" to '>', "amp" to '&', "nbsp" to ' ')
    /**
     * Class names that a c tag may use as a text color, or with a bg_ prefix as a background
     * color.
     */
    private val classColors = setOf("white", "lime", "cyan", "red", "yellow", "magenta", "blue", "black")

    /**
     * An open tag: its name, the text length where it opened, the voice text after the first
     * space, and its dot classes.
     */
    private class StartTag(val name: String, val position: Int, val voice: String, val classes: Set<String>)

    // Settings are kept as given, name to value. A bad timestamp gives null.
    fun parseCue(id: String?, matcher: Matcher, input: ParsableBytes, styles: List<CssStyle>): CueInfo? {
        val startUs: Long
        val endUs: Long
        try {
            startUs = parseTimestampUs(matcher.group(1)!!)
            endUs = parseTimestampUs(matcher.group(2)!!)
        } catch (e: NumberFormatException) {
            return null
        }
        val settings = LinkedHashMap<String, String>()
        // "align:start line:0" gives align to start and line to 0; a word with no colon, or one
        // that starts with a colon, is dropped, and a repeated name keeps its last value.
        for (setting in (matcher.group(3) ?: "").trim().split(Regex("\\s+"))) {
            val colon = setting.indexOf(':')
            if (colon > 0) settings[setting.substring(0, colon)] = setting.substring(colon + 1)
        }
        val text = StringBuilder()
        while (true) {
            val line = input.readLine(Charsets.UTF_8)
            // Text ends at a blank line or at the end of input; each line is trimmed, and lines
            // are joined with newlines.
            if (line.isNullOrEmpty()) break
            if (text.isNotEmpty()) text.append('\n')
            text.append(line.trim())
        }
        return CueInfo(Cue(parseCueText(id, text.toString(), styles), settings), startUs, endUs)
    }

    // "[hh:]mm:ss.ttt" in microseconds.
    private fun parseTimestampUs(timestamp: String): Long {
        val parts = timestamp.split('.', limit = 2)
        var ms = 0L
        // Each colon part is one base-60 step: "01:02:03.500" gives (1*60+2)*60+3 = 3723 s, then
        // 3723500 ms and 3723500000 us.
        for (unit in parts[0].split(':')) ms = ms * 60 + unit.toLong()
        ms *= 1000
        if (parts.size == 2) ms += parts[1].toLong()
        return ms * 1000
    }

    private fun parseCueText(id: String?, markup: String, styles: List<CssStyle>): CharSequence {
        val text = SpannableStringBuilder()
        val stack = ArrayDeque<StartTag>()
        var pos = 0
        while (pos < markup.length) {
            val c = markup[pos]
            if (c == '<') {
                if (pos + 1 >= markup.length) {
                    pos++
                    continue
                }
                val closing = markup[pos + 1] == '/'
                // A tag with no closing > runs to the end of the text.
                val end = markup.indexOf('>', pos + 1).let { if (it == -1) markup.length else it + 1 }
                val void = markup[end - 2] == '/'
                val from = pos + if (closing) 2 else 1
                val to = if (void) end - 2 else end - 1
                val expression = if (from < to) markup.substring(from, to).trim() else ""
                pos = end
                // The name ends at the first space or dot, so "v.loud Bob" gives v; unknown tags
                // vanish from the text and add no span.
                val name = expression.split(' ', '.', limit = 2)[0]
                if (expression.isEmpty() || name !in tags) continue
                if (closing) {
                    // Pops and closes tags until one with the same name, so </b> in <b><i>x</b>
                    // also closes i; a closing tag with no open match closes every open tag.
                    while (stack.isNotEmpty()) {
                        val tag = stack.removeLast()
                        applySpans(id, tag, text, styles)
                        if (tag.name == name) break
                    }
                } else if (!void) {
                    val space = expression.indexOf(' ')
                    // <v.loud Bob> gives voice Bob and class loud; a tag ending in /> opens
                    // nothing.
                    val voice = if (space == -1) "" else expression.substring(space).trim()
                    val parts = (if (space == -1) expression else expression.substring(0, space)).split('.')
                    stack.addLast(StartTag(parts[0], text.length, voice, parts.drop(1).toSet()))
                }
            } else if (c == '&') {
                val semicolon = markup.indexOf(';', pos + 1)
                val space = markup.indexOf(' ', pos + 1)
                // An entity name ends at the nearer ';' or space; with neither, the & stays as
                // text.
                val end = if (semicolon == -1) space else if (space == -1) semicolon else minOf(semicolon, space)
                if (end == -1) {
                    text.append(c)
                    pos++
                } else {
                    // Unknown names vanish, and a space that ends the name is kept: "&amp;x" gives
                    // "&x", and "&foo bar" gives " bar".
                    entities[markup.substring(pos + 1, end)]?.let { text.append(it) }
                    if (end == space) text.append(' ')
                    pos = end + 1
                }
            } else {
                text.append(c)
                pos++
            }
        }
        // Tags still open at the end span up to the end of the text.
        while (stack.isNotEmpty()) applySpans(id, stack.removeLast(), text, styles)
        // A nameless tag starting at 0 covers the whole cue, so rules with an empty selector,
        // whose score needs an empty tag, apply only here.
        applySpans(id, StartTag("", 0, "", emptySet()), text, styles)
        return SpannedString(text)
    }

    // The tag's own span first, then the matching styles from the lowest to the highest specificity.
    private fun applySpans(id: String?, tag: StartTag, text: SpannableStringBuilder, styles: List<CssStyle>) {
        val start = tag.position
        val end = text.length
        if (start == end) return
        fun span(what: Any) = text.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        when (tag.name) {
            "b" -> span(StyleSpan(Typeface.BOLD))
            "i" -> span(StyleSpan(Typeface.ITALIC))
            "u" -> span(UnderlineSpan())
            "c" -> for (name in tag.classes) {
                if (name in classColors) {
                    span(ForegroundColorSpan(CssColors.parse(name, true)))
                } else if (name.startsWith("bg_") && name.substring(3) in classColors) {
                    span(BackgroundColorSpan(CssColors.parse(name.substring(3), true)))
                }
            }
        }
        val matches = styles.map { it.specificityScore(id, tag.name, tag.classes, tag.voice) to it }
            .filter { it.first > 0 }.sortedBy { it.first }
        for ((_, style) in matches) {
            if (style.bold == 1 || style.italic == 1) {
                // Bold and italic merge into one StyleSpan; with both set, BOLD or ITALIC gives
                // BOLD_ITALIC.
                span(StyleSpan((if (style.bold == 1) Typeface.BOLD else Typeface.NORMAL) or (if (style.italic == 1) Typeface.ITALIC else Typeface.NORMAL)))
            }
            if (style.linethrough == 1) span(StrikethroughSpan())
            if (style.underline == 1) span(UnderlineSpan())
            if (style.hasFontColor) span(ForegroundColorSpan(style.fontColor))
            if (style.hasBackgroundColor) span(BackgroundColorSpan(style.backgroundColor))
            style.fontFamily?.let { span(TypefaceSpan(it)) }
            // Unit 1 becomes an absolute size in dip, 2 a relative multiplier, and 3 a percentage,
            // so 150 becomes 1.5.
            when (style.fontSizeUnit) {
                1 -> span(AbsoluteSizeSpan(style.fontSize.toInt(), true))
                2 -> span(RelativeSizeSpan(style.fontSize))
                3 -> span(RelativeSizeSpan(style.fontSize / 100))
            }
        }
    }
}
