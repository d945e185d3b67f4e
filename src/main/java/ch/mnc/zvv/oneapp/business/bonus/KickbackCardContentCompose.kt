/*
 * Draws the body of a kickback card in a column: a section header, then the month header. When the
 * event has details, it adds rows for the total, the days, a clickable discount and an emphasized
 * amount, with dividers between them. kickbackId feeds MonthHeader's month, and kickbackEvent.date
 * feeds its amount argument.
 */
package ch.mnc.zvv.oneapp.business.bonus

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.HorizontalDivider
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.OpenLinkAction
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ch.mnc.zvv.oneapp.models.KickbackInfo
import screens.StringResourceSection
import theme.Dimens
import theme.Arrangements

class KickbackCardContent(
    @JvmField val kickbackId: Long?,
    @JvmField val kickbackEvent: KickbackInfo.KickbackEvent,
    @JvmField val shopId: String,
    @JvmField val context: Context,
    @JvmField val currency: String,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        StringResourceSection(headerText = 2131952626, descriptionText = 2131952624)
        Column(Modifier.padding(Dimens.contentPadding), verticalArrangement = Arrangements.content) {
            MonthHeader(kickbackId, kickbackEvent.date)
            HorizontalDivider()
            val details = kickbackEvent.details
            // Without details, only the section header, the month header and the first divider are
            // drawn.
            details?.let {
                BonusRow(2131952625, stringResource(2131953048, GeoUtils.formatAmount(31, it.total)))
                HorizontalDivider()
                BonusRow(2131952627, it.days.toString())
                HorizontalDivider()
                // A null discount shows as an empty value, yet the row stays clickable.
                val discount = it.discount ?: ""
                // Remembered click action, recreated when shop or context changes, so the click
                // handler stays the same across recompositions.
                val onClick = remember(shopId, context) { OpenLinkAction(shopId, context) }
                BonusRow(2131952623, discount, onClick)
                HorizontalDivider()
                // The label is a string resource and currency joined by a space; the value is the
                // event amount, formatted the same way as the total.
                BonusRowContent("${stringResource(2131953089)} $currency", stringResource(2131953048, GeoUtils.formatAmount(31, kickbackEvent.amount)), true)
            }
        }
    }
}
