/*
 * Shows the HTA Plus refill screen in a Compose view built from ActivityContentLambda kind 4, with
 * a HalftaxPlusActivationViewModel supplied by Koin.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.abos.ActivityContentLambda
import app.databinding.ComposeViewBinding2
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo

class HalftaxPlusRefillActivity : BaseActivity2() {

    override fun getScreenTitle(): String = getString(R.string.shared_halfTaxPlus)

    /**
     * Koin creates the view model on first access, passing the HtaPlusBalanceInfo stored under the
     * "INFO" extra. It passes null when the intent has no extras or no such entry.
     */
    val viewModel: HalftaxPlusActivationViewModel by viewModel { parametersOf(intent.extras?.getParcelable<HtaPlusBalanceInfo>("INFO")) }

    companion object {
        const val MODE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeViewBinding2.inflate(layoutInflater)
        setContentBinding(binding)
        binding.composeView.setContent(content = composableLambdaInstance(-122169033, true, ActivityContentLambda(this, 4)) as @Composable () -> Unit)
    }
}
