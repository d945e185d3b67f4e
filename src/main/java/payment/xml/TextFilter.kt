/*
 * Two string functions usable as plain lambdas.
 */
package payment.xml

enum class TextFilter : (String) -> Any {

    LETTERS_ONLY {

        // Keeps only letter characters; for example "ab1-c" gives "abc".
        override fun invoke(string: String): String = string.filterTo(StringBuilder()) {
            it.isLetter()
        }.toString()
    },

    KLARNA_CHECK {

        // The check is case-sensitive because ignoreCase is false, so "Klarna" gives false.
        override fun invoke(payload: String) = payload.startsWith("klarna", false)
    },
}
