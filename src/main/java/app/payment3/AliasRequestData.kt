package app.payment3

/**
 * Merchant data of a card registration (alias) request. refno2 and refno3 may be null.
 */
data class AliasRequestData(
    val merchantId: String,
    val currencyCode: String,
    val refno: String,
    val refno2: String?,
    val refno3: String?,
)
