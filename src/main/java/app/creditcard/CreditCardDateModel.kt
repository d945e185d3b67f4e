/*
 * Holds a card expiry text in MMYY form and validates it; equality, hash and string form depend
 * only on that text.
 */
package app.creditcard


class CreditCardDateModel {
    var date: String = ""

    // Expects MMYY: month 01..12, year 21..99
    fun isValid(): Boolean {
        // Anything other than exactly four characters fails. For example, "0725" gives month 7 and
        // year 25 and is valid, "1325" fails on month 13, and "0720" fails because 20 is below 21.
        if (date.length == 4) {
            val length = date.length
            val monthPart = if (length >= 2) date.take(2).toIntOrNull() else null
            if (monthPart != null && monthPart in 1..12) {
                val yearPart =
                    if (date.length == 4) {
                        date.takeLast(2).toIntOrNull()
                    } else {
                        null
                    }
                if (yearPart != null && yearPart in 21..99) {
                    return true
                }
            }
        }
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditCardDateModel) return false
        return date == other.date
    }

    override fun hashCode(): Int = date.hashCode()

    override fun toString(): String = "CreditCardDateModel(date=$date)"
}
