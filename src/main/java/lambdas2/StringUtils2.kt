package lambdas2

/** Text helpers on kotlin.text. */
object StringUtils2 {
    @JvmStatic
    fun replace(text: String, oldChar: Char, newChar: Char): String = text.replace(oldChar, newChar)

    @JvmStatic
    fun replaceRegex(text: String, pattern: String, replacement: String): String = text.replace(Regex(pattern), replacement)

    @JvmStatic
    fun startsWithIgnoreCase(text: String?, prefix: String, ignoreCase: Boolean): Boolean =
        text?.startsWith(prefix, ignoreCase) ?: false

    @JvmStatic
    fun matchesText(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    @JvmStatic
    fun toIntOrNull(text: String?): Int? = text?.toIntOrNull()
}
