package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import android.os.Bundle
import app.databinding.ComposeViewBinding
import app.dispatch.SwitchInvoker
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.abos.ActivityContentLambda

/**
 * Activity for Halftax Plus payment flow.
 */
class HalftaxPlusPaymentActivity: BaseActivity2() {

    companion object {
        const val RESULT_CODE: Int = 0
    }

    override fun getToolbarTitle(): String = getString(R.string.halftaxplus_payment_title)

    /**
     * Created on first access; NONE skips locking, so read it from the main thread only.
     */
    val viewModel: HalftaxPlusPaymentViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        SwitchInvoker(23, this, PaymentActivityAction(this, 0)) as () -> HalftaxPlusPaymentViewModel
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeViewBinding.inflate(layoutInflater)
        setContentBinding(binding)
        // The binding is set before its compose view receives content.
        binding.composeView.setContent { ActivityContentLambda(activity = this) }
    }

    /** Builds the screen again once the payment start has finished, so it shows the current state. */
    fun reload() = recreate()

}
