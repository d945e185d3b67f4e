/*
 * A mutable holder for a nullable string list. Its equals and hashCode compare only that list, so
 * two holders with equal lists match, and toString labels it ArrayString.
 */
package ch.sbb.swisspass.mobile

class StringListHolder {
    @JvmField
    var values: List<String>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StringListHolder) {
            return false
        }
        return values == other.values
    }

    override fun hashCode(): Int {
        // Null values hash to zero, consistent with equals.
        return values?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ArrayString(values=$values)"
    }
}
