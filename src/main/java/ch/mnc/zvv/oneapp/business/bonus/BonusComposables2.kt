/*
 * Defines two composable content lambdas for the kickback card. One draws a section header that
 * joins two string resources with a space and then the bonus icon; the other draws the centered
 * label of the collect button.
 */
package ch.mnc.zvv.oneapp.business.bonus

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import ch.mnc.zvv.oneapp.R
import lambdas.IntentHelper
import app.offer.OfferUtils
import app.compose.screens.AppUtils

object BonusComposables2 {
    // Content of the kickback card
    @JvmField
    val cardContent: @Composable ColumnScope.() -> Unit = {
        AppUtils.SectionHeader(
            title = IntentHelper.stringResource(R.string.section_title_kickback) + " " +
                    IntentHelper.stringResource(R.string.title_zvv_bonus)
        )
        // The renamed AppUtils.SectionContent: the bonus picture, a composable without parameters.
        BonusIcon()
    }

    // Label of the collect button
    @JvmField
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = IntentHelper.stringResource(R.string.button_title_collect_kickback),
            color = OfferUtils.colorResource(R.color.dimen_header_top_padding),
            style = MaterialTheme.typography.labelLarge,
            textAlign = TextAlign.Center
        )
    }
}
