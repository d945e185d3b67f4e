/*
 * Offers three ways to end a subscription: a special case, a refund up to a chosen date, or a
 * refund to the last validity. The Koin view model holds the subscription, the offer selected for
 * a chosen date and the offer for the last validity, and each button checks its own offer before
 * acting. The last-validity refund runs in a coroutine. Outcomes arrive through resultLive, which
 * handleResult turns into either an exchange check or an error dialog.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.content.Context
import android.content.Intent
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.Traveller
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.databinding.AboDetailBinding2
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.extensions.observeWithLifecycle
import dialogs.showMessageDialogWithResource
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersDefinition

class AboRefundReasonActivity : BaseActivity2() {

    companion object {
        /** Opens the refund reasons of [abo]; the optional values travel along in the extras. */
        fun start(
            context: Context,
            abo: ProductRefund.Abo,
            novaSavOffer: NovaSavOffer? = null,
            paymentMethodType: String? = null,
            traveller: Traveller? = null,
        ) = AboRefundReasonLauncher.start(context, abo, novaSavOffer, paymentMethodType, traveller, 0)
    }

    val viewModel: ExchangeAboViewModel by viewModel(parameters = AboRefundReasonLambda(this, 0) as ParametersDefinition)

    override fun getScreenTitle(): String = getString(R.string.product_refund_page_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bindings: AboDetailBinding2 = DataBindingUtil.inflate(layoutInflater, R.layout.abo_detail, null, false)
        bindings.abo = viewModel
        setContentBinding(bindings)
        viewModel.resultLive.observeWithLifecycle(this) { result -> handleResult(result) }
    }

    @OnClick(R.id.action_sp, R.id.action_cd, R.id.action_lv)
    fun onSelectReason(view: View) {
        // offer serves the last-validity refund and selection serves the chosen-date refund.
        // Either may be null, and then its button does nothing.
        val offer = viewModel.offer.get()
        val savOffer = viewModel.selection.get()
        when (view.id) {
            R.id.action_cd -> {
                if (savOffer == null) return
                // A zero amount means nothing would be refunded, so a notice is shown instead of
                // moving on.
                if (savOffer.refundAmount == 0) {
                    currentDialog = showMessageDialogWithResource(R.string.refund_not_possible)
                } else {
                    // Passes the subscription, the selected offer and the payment type under fixed
                    // bundle keys.
                    val intent = Intent(this, AboRefundLastValidityActivity::class.java)
                    intent.putExtras(bundleOf(
                        "BUNDLE_ABO" to viewModel.abo,
                        "BUNDLE_NOVA_SAV_OFFER" to viewModel.selection.get()!!,
                        "BUNDLE_PAYMENT_METHOD_TYPE" to viewModel.paymentMethodType
                    ))
                    startActivity(intent)
                }
            }
            R.id.action_lv -> {
                if (offer == null) return
                if (offer.refundAmount == 0) {
                    currentDialog = showMessageDialogWithResource(R.string.refund_not_possible)
                } else {
                    // Runs in lifecycleScope, so the job is cancelled when the activity is
                    // destroyed.
                    trackJob(lifecycleScope.launch {
                        viewModel.refundToLastValidity()
                    }, null)
                }
            }
            R.id.action_sp -> {
                currentDialog = showMessageDialogWithResource(R.string.refund_special)
            }
            else -> throw Error("Unhandled view ID ${view.id}")
        }
    }

    /** With an offer to refund, checks the exchange; ExchangeAboContinuation then opens the refund overview. */
    private fun handleResult(result: Boolean) {
        if (result) {
            trackJob(lifecycleScope.launch(block = ExchangeAboContinuation(this)), null)
        } else {
            // On failure, the loading indicator is hidden before the notice is shown.
            hideLoading()
            currentDialog = showMessageDialogWithResource(R.string.error_msg_refund_offer_not_available)
        }
    }
}
