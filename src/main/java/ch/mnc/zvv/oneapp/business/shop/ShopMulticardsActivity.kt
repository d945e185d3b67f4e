/*
 * Shows the multicard shop screen, set up like the other shop activities. Its Compose content
 * comes from ShopContentLambda built with this activity and 2.
 */
package ch.mnc.zvv.oneapp.business.shop

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import ch.mnc.zvv.oneapp.R.string
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.map.MapViewModelProvider
import app.databinding.ComposeViewBinding2

class ShopMulticardsActivity : BaseActivity2() {

    /**
     * The view model is built on first access by MapViewModelProvider(this, 17).
     * LazyThreadSafetyMode.NONE does no locking, so it should only be read from one thread.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) { MapViewModelProvider(this, 17)() }

    override fun getScreenTitle(): String = getString(string.shop_multicardsBtn)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeViewBinding2.inflate(layoutInflater).also { setContentBinding(it) }
        binding.composeView.setContent(content = composableLambdaInstance(1056304392, true, ShopContentLambda(this, 2, 0.toByte())) as @Composable () -> Unit)
    }
}
