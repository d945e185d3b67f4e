package ch.mnc.zvv.oneapp.business.shop

import android.os.Bundle
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import ch.mnc.zvv.oneapp.R.string
import ch.mnc.zvv.oneapp.business.BaseActivity2
import app.databinding.ComposeViewBinding
import ch.mnc.zvv.oneapp.compose.AppTheme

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

/**
 * The shop root's content (the renamed `s1.f_2.m` that the cached content lambda draws): a pager
 * of the two pages that the cache's page lambda draws, the half-fare plus info buttons and the
 * shop's last purchases.
 */
@Composable
fun ShopRootContent() {
    AppTheme.Theme(false) {
        HorizontalPager(rememberPagerState { 2 }) { page ->
            // The page lambda that ShopComposableCache.previewLambda wraps.
            HorizontalPagerContent(page)
        }
    }
}
