/*
 * Like the primary refund text, but formats the refund amount of the view model's selected offer,
 * recomputed on each get and refreshed when any passed dependency changes.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ch.mnc.zvv.oneapp.models.NovaSavOffer

class SecondaryRefundAmountText(
    private val model: ExchangeAboViewModel,
    vararg dependencies: Observable
) : ObservableField<String>(*dependencies) {

    override fun get(): String {
        // Reads the current selection rather than the offer, and shows "..." while nothing is
        // selected.
        val offer: NovaSavOffer? = model.selection.get()
        return AppUtils.getAppContext().getString(
            R.string.dialog_refund_price_info,
            if (offer != null) GeoUtils.formatAmount(31, offer.refundAmount) else "..."
        )
    }
}
