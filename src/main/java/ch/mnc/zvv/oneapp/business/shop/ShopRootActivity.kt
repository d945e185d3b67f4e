package ch.mnc.zvv.oneapp.business.shop

import android.os.Bundle
import androidx.compose.runtime.Composable
import ch.mnc.zvv.oneapp.R.string
import ch.mnc.zvv.oneapp.business.BaseActivity2
import app.databinding.ComposeViewBinding

class ShopRootActivity : BaseActivity2() {

    override fun getScreenTitle(): String = getString(string.shop_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeViewBinding.inflate(layoutInflater).also { setContentBinding(it) }
        // Every instance reuses the one cached content lambda rather than building a new one in
        // each onCreate.
        binding.composeView.setContent(ShopComposableCache.contentLambda as @Composable () -> Unit)
    }
}
