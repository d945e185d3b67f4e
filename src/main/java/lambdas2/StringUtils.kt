package lambdas2

/** Text helpers on kotlin.text, taking the count first. */
object StringUtils {
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun take(n: Int, text: String): String = text.take(n)

    @JvmStatic
    fun takeLast(n: Int, text: String): String = text.takeLast(n)

    @JvmStatic
    fun takeLastChars(n: Int, text: String): String = text.takeLast(n)

    @JvmStatic
    fun firstChars(n: Int, text: String): String = text.take(n)
}
