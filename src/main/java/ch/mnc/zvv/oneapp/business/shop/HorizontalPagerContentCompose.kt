@file:JvmName("HorizontalPagerContentKt")

package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import pages.HalfTaxInfoButtons
import app.support2.SharedUtils

// Pager page: a scrollable full-size column showing the content for the given page index
val HorizontalPagerContent: @Composable PagerScope.(Int) -> Unit = { page ->
    // The column fills the page and scrolls vertically, so content taller than the page stays
    // reachable.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // Only pages 0 and 1 have content. Page 1, AppUtils.ShopScreen, is the
        // shop's last purchases screen, which SharedUtils holds.
        when (page) {
            0 -> HalfTaxInfoButtons()
            1 -> SharedUtils.ShopLastPurchasesScreen()
        }
    }
}
