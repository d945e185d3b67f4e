package result

/** An authorization the backend accepted, and whether the customer must still confirm it (2FA). */
class AuthorizeResult(val transactionId: String, val requires2FAConfirmation: Boolean)
