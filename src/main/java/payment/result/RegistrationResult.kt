package payment.result

/**
 * A registration the backend started: its transaction, the token the payment method's own flow
 * needs and, for Klarna, the offered payment method categories.
 */
class RegistrationResult(val transactionId: String, val token: String, val paymentCategories: String?)
