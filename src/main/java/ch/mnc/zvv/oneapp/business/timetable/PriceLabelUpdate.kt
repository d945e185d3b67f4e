/*
 * Writes a leg's price into its duration label, with a different format string for anonymous
 * users, and appends the label to the shared accessibility text when the price is not blank; the
 * Ref carries that grown text back to the caller.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.business.home.TripDetailViewModel
import ch.mnc.zvv.oneapp.models.UserMode
import app.context.AppUtils
import app.databinding.LegBinding
import kotlin.jvm.internal.Ref

suspend fun updatePriceLabel(binding: LegBinding, leadingPriceText: String, journeyItemViewModel: TripDetailViewModel, tripView: HafasTripView, price: String, accessibility: Ref.ObjectRef<String>) {
    binding.duration.text =
        leadingPriceText + (if (journeyItemViewModel.fetchTravellerData() == UserMode.ANONYMOUS) tripView.context.getString(2131953556, price)
        else AppUtils.getAppContext().getString(2131953489, price))

    if (!price.isBlank()) {
        // For example, "Bus 31" becomes "Bus 31" followed by a space and the new label text.
        accessibility.element = "${accessibility.element} ${binding.duration.text}"
        binding.rowEnd.contentDescription = accessibility.element
    }
}
