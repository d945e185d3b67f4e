/*
 * A derived text for the profile's travel summary. It fills the summed payment total of the
 * current travels response into the summary string. While no response exists, it shows "..."
 * instead.
 */
package ch.mnc.zvv.oneapp.business.profile

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.formatNumber
import app.context.AppUtils
import ch.mnc.zvv.oneapp.models.GetTravelsResponse

class TravelsSummaryText(private val viewModel: SubscriptionProfileViewModel, dependencies: Array<Observable>) :
   ObservableField<String>(*dependencies) {
   override fun get(): String {
      val ctx = AppUtils.getAppContext()
      val response = viewModel.fieldChanges.get()
      // For example, tickets 10, multicards 5, abos 20 and no cico give a total of 35 before
      // formatting.
      val amount = if (response != null) formatNumber(31, response.total) else "..."
      return ctx.getString(R.string.profile_travel_summary, amount)
   }
}

/** All payments of the period (summed costs): tickets, multicards, abos and check-in/check-out together. */
private val GetTravelsResponse.total: Int
   get() = tickets.total + multicards.total + abos.total + (cico?.total ?: 0)
