/*
 * Hosts the HTA Plus activation screen in a Compose view built from ActivityContentLambda kind 2.
 * The balance is reloaded through ActivationDataLoader on every resume, and resetFlow records
 * RESULT_OK for the caller.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.abos.ActivityContentLambda
import app.databinding.ComposeViewBinding2
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class HalftaxPlusActivationActivity : BaseActivity2() {

    override fun getScreenTitle(): String = getString(R.string.shared_halfTaxPlus)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeViewBinding2.inflate(layoutInflater)
        setContentBinding(binding)
        binding.composeView.setContent(content = composableLambdaInstance(-340340873, true, ActivityContentLambda(this, 2)) as @Composable () -> Unit)
    }

    override fun onResume() {
        super.onResume()
        // Runs on first start and again each time the screen returns to the foreground, so every
        // return triggers a fresh load.
        refreshContent()
    }

    /** Reloads the half-fare plus balance the screen shows. */
    private fun refreshContent() {
        // The coroutine is bound to lifecycleScope and is cancelled when the activity is
        // destroyed; each resume starts a separate load.
        lifecycleScope.launch { ActivationDataLoader().load(this@HalftaxPlusActivationActivity) }
    }

    /** Ends the activation flow: tells the screen that opened this one that the card is set up. */
    fun resetFlow() {
        // The result is delivered only when this activity finishes; this call does not close the
        // screen.
        setResult(RESULT_OK)
    }

}
