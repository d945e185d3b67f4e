/*
 * Shows the Halftax Plus purchase summary as Compose content and closes it when the payment fails.
 * The view model is created lazily on first access. The coroutine started in onCreate waits for
 * the first non-null paymentResult; if that result is an error, it shows a dialog whose dismissal
 * finishes the activity. The companion's showConfirmation sends the user home with a success text.
 * Only for a refill does it also mark the shared HalftaxPlusStore as loading and refresh it in the
 * app-wide scope.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.databinding.ComposeViewBinding
import app.dispatch.SwitchInvoker
import app.util.AppHelpers
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.abos.ActivityContentLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusRefreshCoroutine
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusStore
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Activity showing the Halftax Plus purchase summary.
 */
class HalftaxPlusPurchaseSummaryActivity : BaseActivity2() {

    companion object {
        const val RESULT_CODE: Int = 0

        /**
         * Open the home screen with a purchase confirmation; after a refill the Halftax Plus data is reloaded.
         *
         * @param activity the activity the purchase was made in
         */
        fun showConfirmation(activity: HalftaxPlusPurchaseSummaryActivity) {
            // Null extras count as a purchase, not a refill.
            val extras: Bundle? = activity.intent.extras
            val confirmText = if (extras?.getBoolean("REFILL") == true) {
                activity.getString(R.string.halftaxplus_refill_success)
            } else {
                activity.getString(R.string.halftaxplus_purchase_success)
            }
            BaseActivity.openHome(2, activity, confirmText, true)
            if (extras?.getBoolean("REFILL") == true) {
                val halftaxPlusStore = AppHelpers.getKoinDependency(HalftaxPlusStore::class.java, null)
                // This is set before the launch, so the store reports loading at once, before the
                // refresh coroutine starts.
                halftaxPlusStore.isLoading.value = true
                CoroutineHelpers.appScope.launch {
                    HalftaxPlusRefreshCoroutine(halftaxPlusStore).run()
                }
            }
        }
    }

    override fun getToolbarTitle(): String = getString(R.string.purchase)

    /**
     * The lazy has no locking, so it is only sound when read from one thread, as in onCreate's
     * main-thread coroutine.
     */
    val viewModel: HalftaxPlusPurchaseViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        SwitchInvoker(24, this, SummaryScreenCallback(this, 0)) as () -> HalftaxPlusPurchaseViewModel
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeViewBinding.inflate(layoutInflater)
        setContentBinding(binding)
        binding.composeView.setContent { ActivityContentLambda(activity = this) }

        // lifecycleScope cancels this wait when the activity is destroyed, and first stops after
        // one value, so at most one dialog appears.
        lifecycleScope.launch {
            val activity: HalftaxPlusPurchaseSummaryActivity = this@HalftaxPlusPurchaseSummaryActivity
            val result = activity.viewModel.paymentResult.first { it != null } ?: return@launch
            // A success result ends here without any action.
            result as? EventuallyError.Error ?: return@launch
            AlertDialog.Builder(activity)
                .setTitle(R.string.title_try_later)
                .setMessage(R.string.halftaxplus_payment_error)
                .setPositiveButton(R.string.ok, null)
                .setOnDismissListener { activity.finish() }
                .show()
        }
    }
}
