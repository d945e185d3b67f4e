/*
 * Shows one of two profile dialogs, depending on whether a CembraPay payment is in progress. If
 * the check-in service has an active tracker and the order uses CembraPay, a message dialog is
 * kept in the activity's loadingDialog. Otherwise an error dialog's close button starts
 * deactivation and logout behind a wait dialog.
 */
package ch.mnc.zvv.oneapp.business.profile

import androidx.lifecycle.lifecycleScope
import app.offer.OfferUtils
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.R
import kotlinx.coroutines.launch

class ProfileDialogCoroutine(private val activity: ProfileActivity) {
	suspend operator fun invoke() {
		val viewModel = activity.viewModel
		// Only ask for a running CembraPay payment while a check-in session is active
		val isCembraPayProcessing = if (viewModel.cicoService.value.currentState().tracker != null) {
			viewModel.cicoOrderService.value.isOfPaymentMethodType(PaymentMethodType.CEMBRA_PAY)
		} else {
			// Without a tracker, the order's payment type is never checked.
			false
		}
		if (isCembraPayProcessing) {
			activity.loadingDialog = OfferUtils.showMessageDialogWithResource(activity = activity, message = R.string.profile_dialog_cembra_message)
		} else {
			OfferUtils.showMessageDialogWithResource(
				activity = activity,
				message = R.string.deleteAcount_error_body,
				title = R.string.deleteAcount_error_header,
				okButtonLabel = R.string.close,
				onOkClickAction = {
					activity.lifecycleScope.launch {
						// The wait dialog replaces loadingDialog and is dismissed only after
						// deactivateAndLogout returns.
						activity.loadingDialog = OfferUtils.showMessageDialogWithResource(activity = activity, message = R.string.please_wait)
						activity.tracker.deactivateAndLogout()
						activity.loadingDialog?.dismiss()
					}
				}
			)
		}
	}
}
