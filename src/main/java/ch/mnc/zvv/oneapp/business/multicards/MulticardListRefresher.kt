/*
 * Refreshes the multicards shown by the activity's pager. It first asks the view model to refresh
 * statuses when its last successful settings call is over five minutes old. It then orders the
 * given list by each card's latest ticket expiry, hands it to the pager adapter and restores the
 * saved scroll position. The list must be non-null.
 */
package ch.mnc.zvv.oneapp.business.multicards

import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.Multicard
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope

/** Refreshes the multicard page list (API status refresh + sort). */
internal class MulticardListRefresher(
    private val activity: MyMulticardsActivity,
    private val list: List<Multicard>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = activity.viewModel

        // Example: a last success at 10:00 gives a threshold of 10:05, so a refresh runs at 10:06
        // but not at 10:04.
        if (DateUtils2.createCalendar().apply { time = Date(vm.lastSuccessfulMfkSettingsApiCall); add(Calendar.MINUTE, 5) }
                .before(DateUtils2.createCalendar())
        ) {
            // Don't query API too much, just once every 5 minutes
            vm.refreshStatuses()
        }

        // The sort key is the largest validUntil among the card's tickets, with a null validUntil
        // counting as 0. A card with no tickets gets a null key, which compareBy places first.
        activity.pagerAdapter.multicards = list!!
            .map { it to activity.lazyRepository.value.getTicketById(it.transactionAccessToken) }
            .sortedWith(compareBy { it.second.maxOfOrNull { ticket -> ticket.validUntil ?: 0L } })
            .map { it.first }

        activity.scrollToSavedToken()
    }
}
