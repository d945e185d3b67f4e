package ch.mnc.zvv.oneapp.models

/**
 * The backend's state of one multicard, named by its transaction access token. errorType is set
 * when the card is no longer usable (novaexpired, leistungnomatch, novacanceled, canceled).
 */
data class MulticardStatusResponse(
    val transactionAccessToken: String? = null,
    val errorType: String? = null,
    val savDate: Long? = null,
    val failedRefundCost: Int? = null,
    val manualRefundRequestDate: String? = null,
)
