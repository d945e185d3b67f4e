/*
 * A callable for AboRefundReasonActivity whose behavior is fixed by variant when it is
 * constructed. In variant 0 it reads four intent extras and returns them as a Koin
 * ParametersHolder. In any other variant it reads the activity's view model and opens the shop,
 * returning Unit. ExchangeAboContinuation passes variant 1 as a dialog action.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.os.Build
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.TravelcardRefundParams
import ch.mnc.zvv.oneapp.models.Traveller
import app.util.AppHelpers

class AboRefundReasonLambda(val activity: AboRefundReasonActivity, val variant: Int) : () -> Any {

    // Variant 0 builds the view model parameters from the intent extras,
    // any other variant opens the travelcard shop with the refund parameters.
    @Suppress("DEPRECATION")
    override fun invoke(): Any {
        return when (variant) {
            0 -> {
                // API 33 added the class-typed getParcelable overload, so older devices use the
                // deprecated untyped form, which is why DEPRECATION is suppressed.
                val sdkInt = Build.VERSION.SDK_INT
                val aboExtras = activity.intent.extras!!
                val abo = if (sdkInt < 33) {
                    aboExtras.getParcelable<ProductRefund.Abo>("BUNDLE_ABO")
                } else {
                    aboExtras.getParcelable("BUNDLE_ABO", ProductRefund.Abo::class.java)
                }!!
                val offerExtras = activity.intent.extras!!
                val offer = if (sdkInt < 33) {
                    offerExtras.getParcelable<NovaSavOffer>("BUNDLE_EXCHANGE_OFFER")
                } else {
                    offerExtras.getParcelable("BUNDLE_EXCHANGE_OFFER", NovaSavOffer::class.java)
                }
                val paymentMethodType = activity.intent.extras!!.getString("BUNDLE_PAYMENT_METHOD_TYPE")
                val travellerExtras = activity.intent.extras!!
                val traveller = if (sdkInt < 33) {
                    travellerExtras.getParcelable<Traveller>("BUNDLE_TRAVELLER")
                } else {
                    travellerExtras.getParcelable("BUNDLE_TRAVELLER", Traveller::class.java)
                }
                // The list order abo, offer, paymentMethodType, traveller is the order in which
                // the receiver gets the parameters, so reordering it shifts every value.
                org.koin.core.parameter.ParametersHolder(arrayOf<Any?>(abo, offer, paymentMethodType, traveller).toMutableList())
            }
            else -> {
                val leistung = activity.viewModel.abo.asLeistung
                // May be null; it is passed into TravelcardRefundParams as it is.
                val offer = activity.viewModel.offer.get()
                AppHelpers.openShopTravelcards(
                    activity,
                    TravelcardRefundParams(leistung, offer, activity.viewModel.paymentMethodType)
                )
                // Returned so that both branches satisfy the Any return type.
                Unit
            }
        }
    }
}
