package app.payment.ui

/**
 * The step of the card form to show (again): the card number, expiry date and CVV, or the
 * currency-conversion offer.
 */
enum class PaymentOption {
    CARD_NUMBER,
    DATE_CVV,
    DCC,
}
