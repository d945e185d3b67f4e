/*
 * Turns a numeric action id into one of three behaviours for a TicketOptionsActivity, running
 * against that activity when invoked. Id 0 reads the offers, order, price level and selected
 * travellers from the activity's intent extras and returns them packed into a Koin parameter
 * holder. Id 1 shows a request error toast, and any other id starts the purchase; both of these
 * return Unit.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.os.Build
import android.os.Parcelable
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.Traveller
import utils.ContextUtils.showToast

class TicketOptionsAction(private val activity: TicketOptionsActivity, private val actionId: Int) :
    () -> Any {

    override fun invoke(): Any = with(activity) {
        when (actionId) {
            0 -> {
                val extras = intent.extras!!
                val sdkVersion = Build.VERSION.SDK_INT
                // From API 33 the typed Bundle getters are used; older versions fall back to the
                // untyped generic getters.
                val novaOffers = (if (sdkVersion < 33) {
                    extras.getParcelableArrayList<NovaOffer>("BUNDLE_NOVA_OFFERS")
                } else {
                    extras.getParcelableArrayList("BUNDLE_NOVA_OFFERS", NovaOffer::class.java)
                })!!
                val orderExtras = intent.extras!!
                val parcelable = (if (sdkVersion < 33) {
                    orderExtras.getParcelable<Parcelable>("BUNDLE_NOVA_ORDER")
                } else {
                    orderExtras.getParcelable("BUNDLE_NOVA_ORDER", NovaOrder::class.java)
                })!!
                // On the pre-33 path the value is read as a plain Parcelable, so a stored object
                // of another type fails at this cast.
                val order = parcelable as NovaOrder
                // getInt yields 0 when the key is absent, so a missing price level ends up as null
                // below as well.
                val priceLevel = intent.extras!!.getInt("BUNDLE_OFFER_PRICELEVEL")
                val travellerExtras = intent.extras!!
                // Unlike the offers and the order, the traveller list is not forced non-null and
                // may reach the holder as null.
                val selectedTravellers = if (sdkVersion < 33) {
                    travellerExtras.getParcelableArrayList<Traveller>("SELECTED_TRAVELLERS")
                } else {
                    travellerExtras.getParcelableArrayList("SELECTED_TRAVELLERS", Traveller::class.java)
                }
                // A price level of 0 is passed on as no price level
                org.koin.core.parameter.ParametersHolder(
                    arrayOf<Any?>(
                        novaOffers,
                        order,
                        if (priceLevel == 0) null else priceLevel,
                        selectedTravellers
                    ).toMutableList()
                )
            }
            1 -> {
                showToast(R.string.requestError)
                // Unit keeps every branch returning a value, as the Any result type requires.
                Unit
            }
            else -> {
                this.onPurchaseClicked()
                Unit
            }
        }
    }

}
