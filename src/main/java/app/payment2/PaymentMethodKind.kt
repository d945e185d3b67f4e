package app.payment2

/**
 * How the card of a payment was given: typed into the card form or a saved method, each either
 * shown to the user or sent in hidden mode.
 */
enum class PaymentMethodKind {
    CARD,
    CARD_HIDDEN_MODE,
    SAVED_PAYMENT,
    SAVED_PAYMENT_HIDDEN_MODE,
}
