/*
 * Shows the HTA Plus overview in a Compose view built from ActivityContentLambda kind 3. It keeps
 * viewModel as a lazy value whose initializer is OverviewSheetAction(this, 0).
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.abos.ActivityContentLambda
import app.databinding.ComposeViewBinding2

class HalftaxPlusOverviewActivity : BaseActivity2() {

    override fun getScreenTitle(): String = getString(R.string.shared_halfTaxPlus)

    /**
     * Created on first access, not in onCreate; the options sheet that OverviewSheetAction kind 0
     * builds and kind 1 shows.
     */
    @JvmField
    val viewModel: Lazy<Any?> = lazy(OverviewSheetAction(this, 0))

    companion object {
        const val MODE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeViewBinding2.inflate(layoutInflater)
        setContentBinding(binding)
        // The fixed key and kind 3 separate this content from the activation screen (kind 2) and
        // the refill screen (kind 4), which use the same binding.
        binding.composeView.setContent(content = composableLambdaInstance(1814679409, true, ActivityContentLambda(this, 3)) as @Composable () -> Unit)
    }
}
