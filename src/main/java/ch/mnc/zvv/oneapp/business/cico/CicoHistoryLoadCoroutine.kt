package ch.mnc.zvv.oneapp.business.cico

/**
 * Loads the history by requesting the next page.
 */
private suspend fun CicoHistoryActivity.loadCicoHistory() {
    loadNextPage()
}
