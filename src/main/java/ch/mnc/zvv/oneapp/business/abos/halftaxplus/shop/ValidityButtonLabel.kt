/*
 * Builds the Compose label for the subscription button from a balance info, choosing between the
 * extend text and the buy text.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo

fun ValidityButtonLabel(
    balanceInfo: HtaPlusBalanceInfo,
): @Composable RowScope.() -> Unit = {
    val labelRes = if (balanceInfo.isRefillable && balanceInfo.validity == HtaPlusBalanceInfo.Validity.EXPIRED) {
        // The extend label appears only for a balance that is both refillable and EXPIRED. For
        // example, a balance that is refillable but still valid, or expired but not refillable,
        // gets the buy label.
        R.string.c_btn_extend_subscription
    } else {
        R.string.c_btn_buy_subscription
    }
    Text(
        text = stringResource(labelRes),
        color = MaterialTheme.colorScheme.onPrimary,
        style = MaterialTheme.typography.labelMedium,
    )
}
