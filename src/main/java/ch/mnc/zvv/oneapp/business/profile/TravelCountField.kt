/*
 * Builds the travel count text on each get and is notified whenever any of the passed observables
 * changes.
 */
package ch.mnc.zvv.oneapp.business.profile

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ch.mnc.zvv.oneapp.models.GetTravelsResponse

class TravelCountField(
    private val viewModel: SubscriptionProfileViewModel,
    dependencies: Array<Observable>
) : ObservableField<String>(*dependencies) {

    override fun get(): String {
        val context = AppUtils.getAppContext()
        val travels: GetTravelsResponse? = viewModel.fieldChanges.get()

        // While the response or its multicards is null, the text shows "..." in place of the
        // formatted total.
        return context.getString(
            R.string.subscription_profile_travel_count_text,
            travels?.multicards?.let {
                GeoUtils.formatAmount(31, it.total)
            } ?: "..."
        )
    }
}
