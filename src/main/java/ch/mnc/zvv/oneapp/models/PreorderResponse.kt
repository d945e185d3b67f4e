package ch.mnc.zvv.oneapp.models

/**
 * The answer to a preorder: the tokens of the payment transaction and of the ordered products, and
 * the ids of the ordered leistungen.
 */
data class PreorderResponse(
    val mobileToken: String,
    val transactionUid: String?,
    val transactionAccessToken: String,
    val secret: String,
    val leistungIds: List<String>,
)
