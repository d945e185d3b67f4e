package views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import java.util.Calendar
import theme.Spacing

/**
 * What the half-fare plus shop shows when the traveller already holds a package: its credit, which
 * either pays for tickets ([ShopInfoContent]) or doesn't ([ShopWarningContent]).
 */
object ShopInfoViews {

    @Composable
    fun ShopInfoContent(balanceInfo: HtaPlusBalanceInfo, date: Calendar) {
        BalanceContent(balanceInfo, stringResource(R.string.halftax_shop_balance_available))
    }

    @Composable
    fun ShopWarningContent(balanceInfo: HtaPlusBalanceInfo, date: Calendar) {
        BalanceContent(balanceInfo, stringResource(R.string.halftax_shop_balance_unavailable))
    }

    /** The package's name, its remaining credit and [text]. */
    @Composable
    private fun BalanceContent(balanceInfo: HtaPlusBalanceInfo, text: String) {
        Column(Modifier.padding(Spacing.padding)) {
            Text(balanceInfo.name, style = MaterialTheme.typography.titleMedium)
            Text(
                stringResource(R.string.halftax_plus_balance) + ": " + GeoUtils.formatAmount(31, balanceInfo.balance),
                style = MaterialTheme.typography.bodyMedium
            )
            Text(text, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
