package app.creditcard

/**
 * The CVV typed into the card form; the card type sets how many digits it takes and whether it may
 * stay empty.
 */
class CardNumberModel {
    var number: String = ""
    /** Set once the user has typed into the field; a new card number clears it. */
    var touched: Boolean = false
    var cvvLength: Int = 3
    var cvvOptional: Boolean = false

    fun isValid(): Boolean {
        if (number.isEmpty()) return cvvOptional
        return number.length == cvvLength && number.all { it in '0'..'9' }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardNumberModel) return false
        return number == other.number && cvvLength == other.cvvLength && cvvOptional == other.cvvOptional
    }

    override fun hashCode(): Int = (number.hashCode() * 31 + cvvLength) * 31 + cvvOptional.hashCode()

    override fun toString(): String = "CardNumberModel(cvvLength=$cvvLength, cvvOptional=$cvvOptional)"
}
