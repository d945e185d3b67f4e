/*
 * Refreshes each stored traveller's customer data from the remote API at most once per calendar
 * day, after the view model's initialization job has finished.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.extensions.createCalendar
import ch.mnc.zvv.oneapp.extensions.isSameDayAsToday
import app.api.interceptor.ApiClient
import timber.log.Timber

class UpdateTravellersCoroutine(
    private val viewModel: HomeMotdViewModel,
) {
    suspend operator fun invoke() {
        // Suspends until initJob completes; if that job failed, await rethrows its exception and
        // no traveller is updated.
        viewModel.initJob.await()
        // The timestamp is only written after a successful lookup, so a day on which every lookup
        // failed is tried again on the next call.
        if (isSameDayAsToday(viewModel.lastSwisspassUpdate)) {
            return
        }
        viewModel.travellerRepository.let {
            it.getTravellers().forEach { traveller ->
                if (traveller.customerNumber != null && traveller.zip != null) {
                    // Failures are caught and logged per traveller, so one failed lookup does not
                    // stop the remaining travellers.
                    try {
                        with(ApiClient.instance.api) {
                            val novaCustomer =
                                searchNovaCustomer(
                                    traveller.customerNumber!!,
                                    traveller.zip!!,
                                )
                            viewModel.travellerRepository.mapCustomerToTraveller(novaCustomer, traveller, false)
                            // This is set after any single success, so one updated traveller is
                            // enough to mark the whole day as done.
                            viewModel.lastSwisspassUpdate =
                                createCalendar()
                                    .timeInMillis
                        }
                    } catch (t: Exception) {
                        Timber.d("failure updating traveller $traveller: $t")
                    }
                }
            }
        }
    }
}
