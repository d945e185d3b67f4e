/*
 * Hosts the refund request form as a Compose screen. The screen is driven by a Koin-provided
 * MulticardRefundRequestViewModel. Callers enter through startRefundRequest with the card and the
 * amount to refund.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.databinding.ComposeViewBinding
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.models.Multicard
import org.koin.androidx.viewmodel.ext.android.viewModel

class MulticardRefundRequestActivity : BaseActivity2() {
    companion object {
        /**
         * BUNDLE_AMOUNT is the same key as AMOUNT_KEY in MulticardRefundRequestIbanActivity. The
         * multicard is stored under BUNDLE_MULTICARD, so any reader must use these exact keys.
         */
        fun startRefundRequest(context: Context, multicard: Multicard, amount: Int) {
            context.startActivity(Intent(context, MulticardRefundRequestActivity::class.java).apply {
                putExtra("BUNDLE_MULTICARD", multicard)
                putExtra("BUNDLE_AMOUNT", amount)
            })
        }
    }

    /**
     * The view model is resolved lazily by Koin on first access and is scoped to this activity. It
     * therefore outlives configuration changes.
     */
    private val viewModel by viewModel<MulticardRefundRequestViewModel>()

    override fun getToolbarTitle(): String = getString(R.string.mfk_refund_ein_iban_zur_rckerstattung_hinterlegen)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeViewBinding.inflate(layoutInflater)
        setContentBinding(binding)
        // The content view is set up before the Compose tree, and the screen receives only the
        // view model, not the activity.
        binding.composeView.setContent {
            RefundRequestScreen(viewModel)
        }
    }
}
