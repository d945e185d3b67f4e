/*
 * Fetches settled journey ids for the current subject and adds them to selectedJourneyIds, then
 * loads the next history page. Without a subject it logs an error and stops.
 */
package ch.mnc.zvv.oneapp.business.cico

import app.api.interceptor.ApiClient
import timber.log.Timber

private suspend fun CicoHistoryActivity.loadSettledJourneys() {
    val subject = viewModel.cicoService.journeyModel.cicoSubject
    if (subject == null) {
        Timber.e("Zalririx subject should not be null when showing CicoHistoryActivity, check subject before showing the activity!")
        return
    }
    selectedJourneyIds.addAll(ApiClient.instance.api.getSettledJourneys(subject))
    loadNextPage()
}
