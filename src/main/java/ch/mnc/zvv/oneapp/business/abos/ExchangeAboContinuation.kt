/*
 * A suspending block that runs the exchange check for AboRefundReasonActivity and then acts on the
 * result state. An ACTIVE result shows a warning. An EXCHANGE result shows a confirmation dialog
 * whose action is AboRefundReasonLambda variant 1. Any other state opens the product refund
 * overview. The scope argument is not used.
 */
package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.common.CommonHelper
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.offer.OfferUtils

class ExchangeAboContinuation(private val activity: AboRefundReasonActivity) : suspend (CoroutineScope) -> Unit {

    // Callers written against the compiled lambda pass its continuation as well; it is not needed.
    constructor(activity: AboRefundReasonActivity, completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) {
        val result = activity.viewModel.checkExchangeAbo()
        // Hidden before branching, so the loading indicator is also dismissed when the response is
        // null and nothing else happens.
        activity.hideLoading()
        when (result.state) {
            State.ACTIVE -> {
                OfferUtils.showMessageDialogWithResource(activity, R.string.abo_exchange_warning_active_abo2)
            }
            State.EXCHANGE -> {
                val text = activity.getString(R.string.abo_exchange_confirmation)
                OfferUtils.showMessageDialog(activity, result.message, text, AboRefundReasonLambda(activity, 1))
            }
            else -> {
                result.response?.let {
                    // Falls back to the offer stored in the view model, for example by
                    // LoadNovaEsavOffersContinuation. The !! throws if neither offer is present.
                    val esavOffer = it.esavOffer ?: activity.viewModel.offer.get()!!
                    CommonHelper.startProductRefundOverview(activity, activity.viewModel.abo, esavOffer,
                        activity.viewModel.paymentMethodType, activity.viewModel.traveller)
                }
            }
        }
    }
}
