package app.payment2

/**
 * Where the currency-conversion (DCC) step of the card form stands: not needed, needed before the
 * card is sent, or failed.
 */
enum class FormStatus {
    NOT_NEEDED,
    NEEDED,
    ERROR,
}
