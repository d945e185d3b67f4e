package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.R

/** Shown in place of the last purchases when there are none (ShopItemsEmpty). */
@Composable
fun ShopLastPurchasesErrorMessage() {
    Text(
        text = stringResource(R.string.shop_last_purchases_empty),
        style = MaterialTheme.typography.bodyMedium,
    )
}
