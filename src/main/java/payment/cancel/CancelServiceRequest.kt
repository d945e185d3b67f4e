package payment.cancel

/**
 * What a cancel request names: the merchant, the transaction to cancel with its reference numbers,
 * and the amount (in the currency's smallest unit) with its currency.
 */
class CancelServiceRequest(
    val merchantId: String,
    val uppTransactionId: String,
    val refno: String,
    val refno2: String?,
    val refno3: String?,
    val amount: Long,
    val currency: String,
)
