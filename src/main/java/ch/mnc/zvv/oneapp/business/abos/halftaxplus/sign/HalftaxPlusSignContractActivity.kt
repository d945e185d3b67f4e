/*
 * Hosts the halftax plus contract signing screen. The title comes from a string resource, and once
 * the view model returns from loadGtcUrl, the Compose view is filled with AbosComposeContent built
 * from that result and this activity.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.lifecycleScope
import app.dispatch.SwitchInvoker
import app.databinding.ComposeViewBinding2
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.abos.AbosComposeContent
import kotlinx.coroutines.launch
import lambdas.TaskLambda

class HalftaxPlusSignContractActivity: BaseActivity2() {
    /**
     * Created on first access without synchronization, so it must be read on one thread only. The
     * lifecycleScope coroutine that reads it runs on the main thread.
     */
    val viewModel: HalfTaxPlusSignViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        SwitchInvoker(25, this, TaskLambda(this, 27)) as () -> HalfTaxPlusSignViewModel
    )

    override fun screenTitle(): String {
        return getString(R.string.halftax_plus_title)
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeViewBinding2.inflate(layoutInflater)
        setContentBinding(binding)
        lifecycleScope.launch {
            val contract = viewModel.loadGtcUrl()
            // setContent runs only after loadGtcUrl returns, so the view stays empty until then.
            binding.composeView.setContent(
                content = composableLambdaInstance(-1191925520, true,
                    AbosComposeContent(
                        4,
                        contract,
                        this@HalftaxPlusSignContractActivity
                    )
                ) as @Composable () -> Unit
            )
        }
    }
}
