/*
 * An activity callback with one argument, chosen by kind. Each kind casts the value to its own
 * type, so a value of the wrong type throws.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.extensions.defaultCoroutineContext
import ch.mnc.zvv.oneapp.extensions.launchWithLoader
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import java.util.Calendar

class ShopActivityCallback(
    val kind: Int,
    val activity: HalftaxPlusShopActivity,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Kind 0 stores the offer the user picked.
            0 -> activity.viewModel.selectedOffer.value = value as HtaPlusContractOffer
            1 -> {
                // Kind 1 stores the new start date, and resetState then reloads the shop for it.
                activity.viewModel.selectedDate.value = value as Calendar
                activity.viewModel.resetState()
            }
            2 -> {
                val offer = value as HtaPlusContractOffer
                // Kind 2 runs the contract download behind a loading dialog. Its completion is a
                // kind 3 callback, which falls into the else branch and hides the loader.
                val dlg = activity.lifecycleScope.launchWithLoader(
                    action = { ContractPurchaseCoroutine(activity = activity, offer = offer)() },
                    completion = ShopActivityCallback(kind = 3, activity),
                    context = defaultCoroutineContext(),
                )
                activity.showLoadingDialog(dlg, null)
            }
            else -> activity.hideLoading()
        }
    }
}
