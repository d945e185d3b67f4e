package app.payment3

/**
 * The amount and references of the payment being made.
 */
typealias PaymentDetails = Payment
