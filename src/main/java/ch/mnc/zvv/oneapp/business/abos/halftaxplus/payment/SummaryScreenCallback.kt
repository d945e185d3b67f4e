package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.abos.BundleArgs
import ch.mnc.zvv.oneapp.extensions.openBrowser
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import kotlinx.coroutines.launch
import org.koin.core.parameter.ParametersHolder

/**
 * The purchase summary's callbacks, chosen by kind: 0 gives the view model's parameters (the
 * "OFFER" extra), 3 opens the terms, any other kind starts the payment method selection.
 */
class SummaryScreenCallback(val activity: HalftaxPlusPurchaseSummaryActivity, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val extras: Bundle? = activity.intent.extras
                val offer = if (extras == null) null
                else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) @Suppress("DEPRECATION") extras.getParcelable<HtaPlusContractOffer>("OFFER")
                else BundleArgs.getContractOffer(extras) as HtaPlusContractOffer?
                return ParametersHolder(mutableListOf(offer))
            }
            3 -> activity.lifecycleScope.launch {
                // Without settings or a terms url nothing opens.
                activity.viewModel.getTermsUrl()?.let { openBrowser(activity, it) }
            }
            else -> activity.lifecycleScope.launch { activity.loadPaymentSelection() }
        }
        return Unit
    }
}
