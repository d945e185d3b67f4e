/*
 * Pairs a NameKey with a value; two pairs are equal only when both keys and values are equal. The
 * hash is the sum of the key and value hashes, so equal pairs hash alike. The toString output has
 * the form (key, value).
 */
package app.keyvalue

class KeyValuePair(
    val keyName: NameKey,
    val value: Any
) {
    override fun equals(other: Any?): Boolean {
        return when {
            other !is KeyValuePair -> {
                false
            }
            keyName == other.keyName && value == other.value -> {
                true
            }
            else -> {
                false
            }
        }
    }

    override fun hashCode(): Int {
        var result = keyName.hashCode()
        result += value.hashCode()
        return result
    }

    override fun toString(): String {
        return "($keyName, $value)"
    }
}
