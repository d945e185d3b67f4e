/*
 * Shows the CICO settings screen. A Compose view renders PaymentScreen for a lazily created
 * PaymentViewModel, and a settings coroutine is started on the activity's lifecycle scope. Each
 * resume starts a location accuracy coroutine in the view model's scope and stores its job, which
 * the next pause cancels. When notifications are off, resume also calls setBeOutEnabled(false).
 */
package ch.mnc.zvv.oneapp.business.cico

import android.os.Bundle
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.remember
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import app.databinding.ComposeViewBinding2
import kotlinx.coroutines.launch

/**
 * Settings activity for CICO.
 */
class CicoSettingsActivity : BaseActivity() {

    /**
     * NONE skips locking, because this activity only touches the view model from lifecycle
     * callbacks and composition.
     */
    private val paymentViewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        PaymentViewModel()
    }

    val paymentViewModel: PaymentViewModel
        get() = paymentViewModelLazy.value

    override fun getToolbarTitle(): String {
        return getString(R.string.settings)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeViewBinding2.inflate(layoutInflater)
        setContentBinding(binding)
        binding.composeView.setContent {
            // remember keeps one movable content across recompositions, so PaymentScreen is not
            // rebuilt from scratch each time.
            val content = remember {
                movableContentOf {
                    PaymentScreen(paymentViewModelLazy.value)
                }
            }
            content()
        }

        lifecycleScope.launch(block = CicoSettingsCoroutine(this))
    }

    override fun onPause() {
        super.onPause()
        paymentViewModel.apply {
            locationJob?.cancel()
            locationJob = null
        }
    }

    override fun onResume() {
        super.onResume()
        paymentViewModel.apply {
            locationJob = viewModelScope.launch { LocationAccuracyCoroutine() }
        }
        // This is checked on every resume, so notifications turned off in the system settings are
        // picked up when the user returns.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            paymentViewModel.setBeOutEnabled(false)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
