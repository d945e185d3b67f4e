/*
 * Shows the refund overview for a product and runs the refund. The view model is created with a
 * callback built from this activity. The refund button launches the refund coroutine, and every
 * status change closes the loading dialog. For a multicard, a status change also opens a question
 * dialog whose answer either invokes a second callback or closes the screen. The companion helpers
 * take the activity as an argument, so coroutines and callbacks can call them without holding
 * their own reference.
 */
package ch.mnc.zvv.oneapp.business.common

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.databinding.TicketDetailBinding
import butterknife.OnClick
import butterknife.OnFocusChange
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.extensions.observeWithLifecycle
import ch.mnc.zvv.oneapp.helpers.AnalyticsHelper
import androidx.appcompat.app.AlertDialog
import dialogs.showMessageDialog
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersDefinition

class ProductRefundOverviewActivity : BaseActivity2() {
    /**
     * Koin creates this lazily on first access, which happens when onCreate binds it. The callback
     * built here with this activity is cast to Koin's parameter definition.
     */
    val viewModel: RefundViewModel by viewModel(parameters = ProductRefundOverviewCallback(this, 0) as ParametersDefinition)

    override fun getTitleText() = getString(R.string.refund)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.inflate<TicketDetailBinding>(layoutInflater, R.layout.product_refund_overview_activity, null, false)
        binding.setViewModel(viewModel)
        setContentBinding(binding)

        // Each status update, including the one re-posted by onSecondaryAction, runs
        // refreshIfMulticard.
        viewModel.status.observeWithLifecycle(this) { refreshIfMulticard(this) }
    }

    @OnFocusChange(R.id.offer_invoice)
    fun onFocusChange(view: View, hasFocus: Boolean) {
        // The error is cleared when the invoice field gains focus or a request is running. Only
        // losing focus while idle shows the missing invoice address message.
        if (hasFocus || viewModel.busy.get() == true) {
            viewModel.showError.set(null)
            return
        }

        viewModel.showError.set(getString(R.string.error_message_no_invoice_address))
    }

    @OnClick(R.id.refund)
    fun onRefund() {
        // Runs in the lifecycle scope, so the refund coroutine is cancelled if the activity is
        // destroyed.
        attachJob(lifecycleScope.launch(block = RefundStatusCoroutine(this)), null)
    }

    @OnClick(R.id.info_icon)
    fun onInfo() {
        showMessageDialog(R.string.refund_info_text, R.string.refund_info_title)
    }

    /**
     * Asks what to do with the refunded multicard: the positive answer goes on to the multicard
     * refund request, the negative one closes this screen.
     */
    fun showQuestionDialog(dialogTitle: String?, message: String, negativeButtonText: String, positiveButtonText: String) {
        // Not cancelable, so back or an outside tap cannot dismiss it; one of the two buttons must
        // be chosen.
        AlertDialog.Builder(this)
                .setTitle(dialogTitle)
                .setMessage(message)
                .setNegativeButton(negativeButtonText) { _, _ -> finish() }
                .setPositiveButton(positiveButtonText) { _, _ -> ProductRefundOverviewCallback(this, 1)() }
                .setCancelable(false)
                .show()
    }

    companion object {
        var refundPending = false

        fun trackRefundEnd(activity: ProductRefundOverviewActivity, success: Boolean) {
            // Only subscription refunds are tracked; for any other ProductRefund this returns
            // without sending an event.
            val abo = activity.viewModel.productRefund as? ProductRefund.Abo ?: return
            AnalyticsHelper.trackEvent("TechnicalAction", "end refund abo", mapOf(
                    "leistung_id" to abo.asLeistung.leistungsId,
                    "refund_reason" to activity.viewModel.novaSavOffer.refundReasonCode,
                    "success" to success.toString())
            )
        }

        /**
         * A multicard refund the server refused: the status changes, so the question about the
         * card is asked.
         */
        fun onSecondaryAction(activity: ProductRefundOverviewActivity) {
            // postValue may be called from any thread. The observer set in onCreate then runs
            // refreshIfMulticard on the main thread with the same product.
            activity.viewModel.status.postValue(activity.viewModel.productRefund)
        }

        fun refreshIfMulticard(activity: ProductRefundOverviewActivity) {
            // The loading dialog is dismissed for every product kind, before the multicard check.
            activity.dismissLoadingDialog()
            if (activity.viewModel.productRefund is ProductRefund.SimpleMulticard) {
                activity.lifecycleScope.launch {
                    // For example, when showCrossDeactivation is true the button offers activating
                    // the card with another device. When it is false or null, the button uses the
                    // entfernen text.
                    val positiveButtonText = activity.getString(if (activity.viewModel.showCrossDeactivation.get() == true) R.string.activate_card_with_other_device else R.string.entfernen)

                    activity.showQuestionDialog(dialogTitle = null,
                            message = activity.getString(R.string.successful_refunded),
                            negativeButtonText = activity.getString(R.string.web_feedback_negative),
                            positiveButtonText = positiveButtonText)
                }
            }
        }
    }
}
