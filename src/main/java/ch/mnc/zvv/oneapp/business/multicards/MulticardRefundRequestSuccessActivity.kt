/*
 * Shows the confirmation of a submitted refund request as a Compose screen. It is started through
 * start, which packs the date and amount into the intent.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.databinding.ComposeViewBinding
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2

class MulticardRefundRequestSuccessActivity : BaseActivity2() {
    companion object {
        /**
         * Callers with no known value pass 0 for either argument. MulticardSubmenuFragment does so
         * when the submission date does not parse or no failed amount is set.
         */
        fun start(context: Context, date: Long, amount: Int) {
            context.startActivity(Intent(context, MulticardRefundRequestSuccessActivity::class.java).apply {
                putExtra("BUNDLE_DATE", date)
                putExtra("BUNDLE_AMOUNT", amount)
            })
        }
    }

    override fun getToolbarTitle(): String = getString(R.string.mfk_refund_ein_iban_zur_rckerstattung_hinterlegen)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeViewBinding.inflate(layoutInflater)
        setContentBinding(binding)
        binding.composeView.setContent {
            // The screen receives the activity itself rather than single extras, so it reaches the
            // intent through it.
            RefundRequestSuccessScreen(this@MulticardRefundRequestSuccessActivity)
        }
    }
}
