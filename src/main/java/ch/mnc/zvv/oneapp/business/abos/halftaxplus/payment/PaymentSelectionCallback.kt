package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import ch.mnc.zvv.oneapp.models.PaymentMethod

/**
 * The purchase summary's value callbacks: kind 0 takes the e-mail typed for the receipt, any
 * other kind the chosen payment method, which is paid with at once.
 */
class PaymentSelectionCallback(val activity: HalftaxPlusPurchaseSummaryActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> activity.viewModel.flowDispatcher.value?.email = value as String?
            // The first retry of the contract payment waits 1000 ms.
            else -> activity.viewModel.submitPayment(activity, value as PaymentMethod, {
                HalftaxPlusPurchaseSummaryActivity.showConfirmation(activity)
            }, 1000L)
        }
    }
}
