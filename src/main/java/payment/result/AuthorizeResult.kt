package payment.result

/** An authorization the backend accepted: its transaction and the page that completes it. */
class AuthorizeResult(val transactionId: String, val redirectUrl: String)
