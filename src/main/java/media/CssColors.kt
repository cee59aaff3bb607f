/*
 * Turns CSS-style colour text into a packed ARGB int, with alpha in the top byte. The name table
 * is built from its name:hex pairs on the first lookup.
 */
package media

object CssColors {
    private val names: Map<String, Int> by lazy {
        ("transparent:00000000 black:ff000000 silver:ffc0c0c0 gray:ff808080 white:ffffffff maroon:ff800000 " +
            "red:ffff0000 purple:ff800080 fuchsia:ffff00ff magenta:ffff00ff green:ff008000 lime:ff00ff00 " +
            "olive:ff808000 yellow:ffffff00 navy:ff000080 blue:ff0000ff teal:ff008080 aqua:ff00ffff " +
            "cyan:ff00ffff orange:ffffa500")
            .split(' ').associate { it.substringBefore(':') to it.substringAfter(':').toLong(16).toInt() }
    }

    // ARGB of "#RRGGBB", "#RRGGBBAA", "rgb(r,g,b)", "rgba(r,g,b,a)" or a colour name; a is 0..1 when
    // alphaAsFloat, else 0..255. Anything else throws IllegalArgumentException.
    fun parse(value: String, alphaAsFloat: Boolean): Int {
        // Spaces are removed first, so "rgb(1, 2, 3)" parses like "rgb(1,2,3)".
        val s = value.replace(" ", "")
        require(s.isNotEmpty())
        if (s[0] == '#') {
            // Parsed as a Long so that eight hex digits fit; toInt keeps the low 32 bits.
            val color = s.substring(1).toLong(16).toInt()
            return when (s.length) {
                7 -> color or 0xFF000000.toInt()
                // E.g. for #11223344, shl 24 gives 0x44000000 and ushr 8 gives 0x00112233, so the
                // result is 0x44112233.
                9 -> (color shl 24) or (color ushr 8)
                else -> throw IllegalArgumentException(value)
            }
        }
        if (s.startsWith("rgb")) {
            val rgba = s.startsWith("rgba")
            val parts = Regex("rgba?\\(([^)]*)\\)").matchEntire(s)?.groupValues?.get(1)?.split(',')
            // The regex accepts both forms, so the part count is what tells them apart.
            require(parts != null && parts.size == (if (rgba) 4 else 3)) { value }
            val alpha = when {
                !rgba -> 255
                // E.g. alpha 0.5 gives 127, because 127.5 is truncated.
                alphaAsFloat -> (parts[3].toFloat() * 255).toInt()
                else -> parts[3].toInt()
            }
            return (alpha shl 24) or (parts[0].toInt() shl 16) or (parts[1].toInt() shl 8) or parts[2].toInt()
        }
        // Names match in any case.
        return names[s.lowercase()] ?: throw IllegalArgumentException(value)
    }
}
