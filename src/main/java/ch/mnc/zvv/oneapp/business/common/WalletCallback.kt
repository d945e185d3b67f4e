/*
 * A function object whose behaviour depends on an integer kind, so one class serves as several
 * callbacks for a preorder activity. Kind 0 launches PaymentCoroutine with a loader and registers
 * kind 2 as its completion, which dismisses that loader.
 */
package ch.mnc.zvv.oneapp.business.common

import android.view.ViewGroup
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.common.PreorderBaseActivity
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.extensions.launchWithLoader
import ch.mnc.zvv.oneapp.extensions.sha1Hex
import ch.mnc.zvv.oneapp.models.PaymentMethod
import androidx.lifecycle.lifecycleScope
import dialogs.showMessageDialogWithResource

class WalletCallback(val receiver: PreorderBaseActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(kind) {
            0 -> {
                receiver.showLoadingDialog(
                    receiver.lifecycleScope.launchWithLoader(
                        action = PaymentCoroutine(receiver),
                        completion = WalletCallback(receiver, 2),
                        context = getMainContext()
                    ),
                    null
                )
            }
            1 -> {
                val password = p1 as String
                // Kind 1 compares the sha1Hex form of the entered text with the stored main user
                // password; a match starts the background request, and a mismatch shows an alert.
                if (receiver.viewModel.mainUserPassword == password.sha1Hex()) {
                    receiver.startBackgroundRequest()
                } else {
                    receiver.showMessageDialogWithResource(R.string.allAlertIncorrectPassword, onOkClicked = DelegatingAction(receiver, 0))
                }
            }
            2 ->
                receiver.dismissLoadingDialog()
            // Kind 3 stores a payment method; any other kind treats the argument as a ViewGroup
            // and adds the incorrect-password layout to it.
            3 ->
                receiver.paymentMethodLiveData.value = p1 as PaymentMethod
            else ->
                (p1 as ViewGroup).addView(receiver.getLayoutInflater().inflate(R.layout.layout_d_incorrect_password, null as ViewGroup?))
        }
    }
}
