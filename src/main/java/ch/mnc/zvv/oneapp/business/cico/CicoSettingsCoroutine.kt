package ch.mnc.zvv.oneapp.business.cico

import androidx.core.os.BundleCompat
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.models.PaymentMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Started with the settings screen: a method chosen in the payment methods sheet becomes the
 * check-in payment method, and the current one is loaded for the payment card.
 */
class CicoSettingsCoroutine(private val activity: CicoSettingsActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.paymentViewModel
        activity.supportFragmentManager.setFragmentResultListener("REQUEST_PAYMENT_METHOD", activity) { _, bundle ->
            BundleCompat.getParcelable(bundle, "BUNDLE_PAYMENT_METHOD", PaymentMethod::class.java)?.let { method ->
                viewModel.viewModelScope.launch { viewModel.selectPaymentMethod(method) }
            }
        }
        viewModel.cicoService.selectZalririxPaymentMethod()
    }
}
