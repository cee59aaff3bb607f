/*
 * A WebVTT CSS rule: selector parts to match against, and style values. Flags start at -1, and
 * CueParser adds a span only where a flag is 1.
 */
package webvtt

class CssStyle {
    var targetId = ""
    var targetTag = ""
    var targetClasses: Set<String> = emptySet()
    var targetVoice = ""
    var fontFamily: String? = null
    var hasFontColor = false
    var hasBackgroundColor = false
    var combineUpright = false
    var fontColor = 0
    var backgroundColor = 0
    var linethrough = -1
    var underline = -1
    var bold = -1
    var italic = -1
    var fontSizeUnit = -1
    var rubyPosition = -1
    var fontSize = 0f

    // 0 when the selector does not match the element; a universal selector matches only the
    // whole cue (empty tag), with the lowest score.
    fun specificityScore(id: String?, tag: String, classes: Set<String>, voice: String): Int {
        if (targetId.isEmpty() && targetTag.isEmpty() && targetClasses.isEmpty() && targetVoice.isEmpty()) {
            return if (tag.isEmpty()) 1 else 0
        }
        var score = 0
        // An id weighs 0x40000000, so one id match outranks any mix of tag, voice and classes; any
        // set part that differs rejects the rule.
        for ((target, actual, weight) in listOf(Triple(targetId, id, 0x40000000), Triple(targetTag, tag, 2), Triple(targetVoice, voice, 4))) {
            if (target.isEmpty()) continue
            if (target != actual) return 0
            score += weight
        }
        // Every rule class must be present, and each adds 4: tag c with class loud scores 2 + 4 =
        // 6.
        return if (classes.containsAll(targetClasses)) score + targetClasses.size * 4 else 0
    }
}
