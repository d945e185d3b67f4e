package ch.mnc.zvv.oneapp.business.cico

/**
 * Loads the history by requesting the next page.
 */
private suspend fun CicoHistoryActivity.loadCicoHistory() {
    loadNextPage()
}

/** Pages the settled history from its first page. */
class SettledJourneysLoadCoroutine(private val activity: CicoHistoryActivity) {
    suspend fun invoke() = activity.loadCicoHistory()
}
