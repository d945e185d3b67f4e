/*
 * Wraps a string key: equality and hash depend only on the text, and toString returns the text
 * unchanged, so NameKey("a") prints as a.
 */
package app.keyvalue

class NameKey(val text: String) {

    override fun equals(other: Any?): Boolean {
        val nameKey = other as? NameKey
        return nameKey != null && text == nameKey.text
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return text
    }
}
