/*
 * Serves the ticket options screen's lazily built values by the kind index. Kind 0 returns the
 * pending purchase of the Koin-provided TicketPurchaser. Any other kind builds a
 * TicketOptionsViewModel from the activity's services.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.business.timetable.services.TicketPurchaser
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

// Lazy initializers of the ticket options screen, selected by index.
class TicketOptionsViewModelProvider(val activity: TimetableTicketOptionsActivity, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.get<TicketPurchaser>().pendingPurchase
            else -> {
                // services must already be set, or each !! throws; a null offer list becomes
                // empty.
                val offers = activity.services!!.offersResponse.offers ?: emptyList()
                val order = activity.services!!.novaOrder
                val forceFirstClass = activity.services!!.forceFirstClass
                val message = activity.services!!.offersResponse.message
                val parameters = TicketOptionsProvider(offers, order, forceFirstClass, message)
                activity.getViewModel<TicketOptionsViewModel>(parameters = parameters)
            }
        }
    }
}
