package payment.result

/**
 * A card authorization the backend answered: the alias it created (if any), the transaction and
 * the response's values, with the request's values over them.
 */
class AuthorizationResult(val alias: String?, val transactionId: String?, val data: Map<String, String>)
