/*
 * Loads the journeys for a fixed list of ids into a single day group of the history adapter. Each
 * id is fetched in turn by suspending until the JourneyHistoryDispatcher given that id resumes,
 * and null results are dropped. Whatever happens, the empty-history flag is set and the loading
 * dialog is dismissed afterwards.
 */
package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.CommonUtils
import ch.mnc.zvv.oneapp.business.cico.services.JourneyHistoryDispatcher
import ch.mnc.zvv.oneapp.models.CicoHistoryPerDay
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import app.context.AppUtils
import app.dispatch2.TaggedRunnable
import kotlinx.coroutines.suspendCancellableCoroutine
import app.api.interceptor.ApiClient
import app.offer.OfferUtils

private suspend fun CicoHistoryActivity.loadJourneys(
    journeyIds: List<String>
) {
    // Stays empty if anything throws before the mapping finishes, so a failure counts as an empty
    // history.
    var historyItems: List<JourneyV3> = emptyList()
    try {

        val cicoService = viewModel.cicoService
        // A null subject is only logged; the journeys are still loaded.
        cicoService.journeyModel.cicoSubject?.let { cicoSubject ->
            val cicoApi = ApiClient.api
            selectedJourneyIds.addAll(cicoApi.getSettledJourneys(cicoSubject))
        } ?: timber.log.Timber.e("Zalririx subject should not be null when showing CicoHistoryActivity, check subject before showing the activity!")

        // Ids are fetched one after another in list order; for ids a, b, c where b yields null,
        // two journeys remain.
        historyItems = journeyIds.mapNotNull { journeyId ->
            suspendCancellableCoroutine<JourneyV3?> { continuation ->
                val type = JourneyHistoryDispatcher(continuation, journeyId)

                viewModel.cicoSettings.service.value
                    .subscribe(journeyId, type)
            }
        }

        adapter.apply {
            historyPerDays = listOf(
                CicoHistoryPerDay(historyItems)
            )
            highlightLast = false
        }

    } catch (e: Exception) {
        timber.log.Timber.w(
            CommonUtils.formatError(
                "Error while trying to get the journey from Zalririx SDK: ",
                e
            )
        )
        val message = AppUtils.getAppContext().getString(R.string.error_cant_contact_server)
        runOnUiThread(TaggedRunnable(9, this, message))
    }
    // Runs on both the success and the failure path, after the catch.
    viewModel.isHistoryEmpty.set(historyItems.isEmpty())
    OfferUtils.dismissDialog(loadingDialog)
}

/** Loads only the given journeys into one day group (the activity's BUNDLE_CICO_JOURNEY_IDS case). */
class CicoHistoryJourneysLoader(private val activity: CicoHistoryActivity, private val journeyIds: List<String>) {
    suspend fun invoke() = activity.loadJourneys(journeyIds)
}
