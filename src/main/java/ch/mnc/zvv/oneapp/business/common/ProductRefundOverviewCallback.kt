/*
 * Handles the product refund overview screen's actions, chosen by a numeric id. Id 0 reads the
 * launching intent's extras and returns them as Koin parameters for the refund view model. Ids 1
 * to 4 start the multicard refund request, run the secondary action, start the refund or open
 * home, and any other id finishes the activity; all of these return Unit.
 * startMulticardRefundRequest opens the multicard request screen with the card and the offer's
 * refund amount.
 */
package ch.mnc.zvv.oneapp.business.common

import android.os.Build
import android.os.Parcelable
import app.input.ContextDrawables
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.BundleArgs
import android.content.Intent
import ch.mnc.zvv.oneapp.business.multicards.MulticardRefundRequestActivity
import ch.mnc.zvv.oneapp.business.multicards.MulticardRefundRequestIbanActivity
import ch.mnc.zvv.oneapp.models.Multicard
import org.koin.core.parameter.ParametersHolder

class ProductRefundOverviewCallback(
    val activity: ProductRefundOverviewActivity,
    val id: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (id) {
            0 -> {
                // Arguments for the refund view model, read from the launching intent
                val sdkInt = Build.VERSION.SDK_INT
                val productExtras = activity.intent.extras!!
                // Below API 33 the untyped getParcelable reads the extra, and from 33 on
                // BundleArgs reads it. The product, the offer and the payment method type must be
                // present, or the !! throws; the traveller may be null.
                val product = (if (sdkInt < 33) {
                    productExtras.getParcelable<Parcelable>("BUNDLE_PRODUCT")
                } else {
                    BundleArgs.getProduct(productExtras) as Parcelable?
                })!!
                val offerExtras = activity.intent.extras!!
                val novaSavOffer = (if (sdkInt < 33) {
                    offerExtras.getParcelable<Parcelable>("BUNDLE_NOVA_SAV_OFFER")
                } else {
                    BundleArgs.getNovaSavOffer(offerExtras) as Parcelable?
                })!!
                val paymentMethodType = activity.intent.extras!!.getString("BUNDLE_PAYMENT_METHOD_TYPE")!!
                val travellerExtras = activity.intent.extras!!
                val traveller = if (sdkInt < 33) {
                    travellerExtras.getParcelable<Parcelable>("BUNDLE_TRAVELLER")
                } else {
                    BundleArgs.getTraveller(travellerExtras) as Parcelable?
                }
                // ParametersHolder hands out its values by index, so the order product, offer,
                // payment method type, traveller is part of the contract with the code that reads
                // them.
                return ParametersHolder(
                    arrayOf<Any?>(product, novaSavOffer, paymentMethodType, traveller).toMutableList()
                )
            }
            1 -> {
                // The cast throws ClassCastException unless the view model's refund is a
                // SimpleMulticard, so id 1 only fits multicard refunds.
                val refund = activity.viewModel.productRefund as ProductRefund.SimpleMulticard
                startMulticardRefundRequest(
                    activity,
                    refund.multicard,
                    activity.viewModel.novaSavOffer.refundAmount
                )
            }
            2 -> ProductRefundOverviewActivity.onSecondaryAction(activity)
            3 -> activity.onRefund()
            4 -> BaseActivity.openHome(6, activity, null, true)
            else -> activity.finish()
        }
        return Unit
    }
}

/**
 * Opens the multicard refund request for [multicard]; [amount] goes along for the IBAN step.
 */
fun startMulticardRefundRequest(activity: BaseActivity, multicard: Multicard, amount: Int) {
    activity.startActivity(Intent(activity, MulticardRefundRequestActivity::class.java)
            .putExtra("BUNDLE_MULTICARD", multicard)
            .putExtra(MulticardRefundRequestIbanActivity.AMOUNT_KEY, amount))
}
