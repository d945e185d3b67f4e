/*
 * Shows the IBAN entry step of a refund as a Compose screen. It is fed the amount and the
 * MulticardRefundRequest, both taken from the starting intent under AMOUNT_KEY and
 * REFUND_REQUEST_KEY.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.os.Bundle
import app.databinding.ComposeViewBinding
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import preferences.LongPreference

class MulticardRefundRequestIbanActivity : BaseActivity2() {
    companion object {
        /**
         * Callers must put their extras under these exact keys.
         */
        const val REFUND_REQUEST_KEY = "BUNDLE_REFUND_REQUEST"
        const val AMOUNT_KEY = "BUNDLE_AMOUNT"
    }

    /**
     * Reads and writes go through LongPreference under this key name, with 0 as the default when
     * nothing is stored.
     */
    var lastSuccessfulMfkSettingsApiCall: Long by LongPreference("last get MFK API call", 0)

    override fun getToolbarTitle(): String = getString(R.string.mfk_refund_ein_iban_zur_rckerstattung_hinterlegen)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeViewBinding.inflate(layoutInflater)
        setContentBinding(binding)
        binding.composeView.setContent {
            // A missing amount becomes 0. A missing or unparcelable request makes the !! throw, so
            // this activity must only be started with a request attached.
            RefundRequestIbanScreen(
                amount = intent.getIntExtra(AMOUNT_KEY, 0),
                refundRequest = intent.getParcelableExtra<MulticardRefundRequest>(REFUND_REQUEST_KEY)!!
            )
        }
    }
}
