/*
 * Shows the smart stop activation screen, binding its layout to a SmartStopViewModel and handing
 * the view model's activationState to a SmartStopActivityObserver. On every resume it checks the
 * system notification setting, and if notifications are off it forces activationState to false, so
 * the observer sees a deactivated state until notifications are enabled again.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.databinding.SmartStopActivityBinding

class SmartStopActivity : BaseActivity2() {

    val viewModel: SmartStopViewModel by lazy(LazyThreadSafetyMode.NONE, SmartStopViewModelProvider(this@SmartStopActivity))

    override fun getActivityTitle(): String {
        return getString(R.string.cico_smart_stop_activation_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SmartStopActivityBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        setContentBinding(binding)

        viewModel.activationState.observe(this@SmartStopActivity, SmartStopActivityObserver(this@SmartStopActivity))
    }

    override fun onResume() {
        super.onResume()
        if(!NotificationManagerCompat.from(this@SmartStopActivity).areNotificationsEnabled()) {
            viewModel.activationState.value = false
        }
    }

}
