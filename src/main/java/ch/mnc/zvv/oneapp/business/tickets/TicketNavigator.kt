/*
 * Routes the user from a list of offers to one of two ticket screens, or shows a "no products"
 * message dialog when the list is empty. Both methods pack their arguments into Intent extras
 * under fixed string keys, so the target activities must read them back with the same keys.
 * TimetableTicketSummaryProvider reads "traveller offers" and "BUNDLE_NOVA_ORDER" from this
 * bundle.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.Traveller
import dialogs.showMessageDialog
import java.util.ArrayList

object TicketNavigator {
    /**
     * Starts ticket summary activity
     *
     */
    @JvmStatic
    fun startTicketSummary(
        activity: Activity,
        offers: ArrayList<*>,
        novaOrder: NovaOrder
    ) {
        // An empty list never starts an activity, and the caller gets no signal beyond the dialog.
        if (offers.isEmpty()) {
            val noProductsAvailable = activity.getString(R.string.common_error_no_products_available)
            activity.showMessageDialog(noProductsAvailable)
        } else {
            // The offers are wrapped in a new ArrayList so the bundle holds a list whose contents
            // no longer follow later changes to the caller's list.
            activity.startActivity(Intent(activity, TimetableTicketSummaryActivity::class.java)
                    .putExtras(bundleOf("traveller offers" to ArrayList(offers), "BUNDLE_NOVA_ORDER" to novaOrder)))
        }
    }

    /**
     * Starts ticket options activity
     *
     */
    @JvmStatic
    fun startTicketOptions(
        context: Activity,
        novaOffers: List<NovaOffer?>,
        novaOrder: NovaOrder,
        priceLevel: Int?,
        selectedTravellerIds: List<Traveller>?,
    ) {
        if (novaOffers.isEmpty()) {
            val noProductsAvailable = context.getString(R.string.common_error_no_products_available)
            context.showMessageDialog(noProductsAvailable)
        } else {
            // priceLevel and selectedTravellerIds may be null and are stored as null extras, so
            // the options screen must accept them missing.
            context.startActivity(Intent(context, TicketOptionsActivity::class.java)
                    .putExtras(bundleOf("BUNDLE_NOVA_OFFERS" to ArrayList(novaOffers), "BUNDLE_NOVA_ORDER" to novaOrder,
                        "BUNDLE_OFFER_PRICELEVEL" to priceLevel, "SELECTED_TRAVELLERS" to selectedTravellerIds)))
        }
    }
}
