/*
 * Builds the ticket-summary string from the view model's loaded travels. It passes the given
 * observables to ObservableField as dependencies, so bound views re-read get() whenever any of
 * them changes.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.formatAmount

class TicketSummaryField(
    private val viewModel: SubscriptionProfileViewModel,
    observables: Array<Observable>) :
    ObservableField<String>(*observables) {
    override fun get(): String {
        val appContext: Context = AppUtils.getAppContext()
        val travel = viewModel.fieldChanges.get()
        // Before travels arrive, the summary shows "..." in place of the amount.
        val str = if(travel != null) {
            formatAmount(31, travel.tickets.total)
        } else {
            "..."
        }
        return appContext.getString(R.string.subscription_summary_ticket, str)
    }
}
