package payment.transaction

import app.payment3.RequestType

/**
 * What the authorization request of an already reserved transaction is built from: the merchant,
 * the reference numbers, the transaction id the reservation returned (required when the request
 * is written), the request type and the merchant's own parameters.
 */
class TransactionRequest(
    val uppTransactionId: String?,
    val merchantId: String,
    val refno: String,
    val refno2: String?,
    val refno3: String?,
    val methodType: RequestType,
    val properties: Map<String, String?>,
)
