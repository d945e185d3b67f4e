/*
 * Fills a caller's column with a multicard summary. First comes a section header. Then a padded
 * column shows a line with the formatted timestamp, a line with an amount built from tariffDays,
 * and a text with tappable links. The link text is parsed from a string resource with bb tags, and
 * taps go to a HalfTaxPlusLinkAction that is remembered per context and phone number.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalfTaxPlusLinkAction
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.TariffUtils
import app.compose.screens.AppUtils
import utils.ContextUtils
import app.support2.SharedUtils
import theme.LayoutDefaults
import theme.Dimens

class MulticardSummaryContent(
    val timestamp: Long,
    val tariffDays: Int,
    val context: Context,
    val phoneNumber: String
) {

    /**
     * The caller passes the ColumnScope of its card, and the header and the nested Column are
     * placed inside that card's column.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        AppUtils.SectionHeader(
            title = stringResource(2131952939),
            subtitle = stringResource(2131952938),
        )
        // Dimens.contentPadding pads the three rows, and LayoutDefaults.columnArrangement sets the
        // spacing between them.
        Column(Modifier.padding(Dimens.contentPadding), verticalArrangement = LayoutDefaults.columnArrangement) {
            // DateUtils2.formatTime turns the raw timestamp into text, which fills the resource's
            // format argument.
            val startedAt = stringResource(2131952936, DateUtils2.formatTime(this@MulticardSummaryContent.timestamp))
            Text(startedAt, style = MaterialTheme.typography.bodyMedium)
            // The amount is TariffUtils.formatAmount of the constant 31 and tariffDays, inserted
            // as the resource's format argument.
            Text(
                stringResource(2131952924, TariffUtils.formatAmount(31, this@MulticardSummaryContent.tariffDays)),
                style = MaterialTheme.typography.bodyMedium
            )
            // The raw string still holds bb tags; parseBbTags later turns it into spannable text
            // whose links call onLinkClick.
            val strStringResource = stringResource(2131952935)
            val context = this@MulticardSummaryContent.context
            val str = this@MulticardSummaryContent.phoneNumber
            // The link action is rebuilt when either the context or the phone number changes.
            // The action captures context and phoneNumber, so links use the number this
            // summary was created with.
            @Suppress("UNCHECKED_CAST")
            val onLinkClick = remember(context, str) { HalfTaxPlusLinkAction(context, str, 4) } as (String) -> Unit
            SharedUtils.SpannableText(
                ContextUtils.parseBbTags(strStringResource, context, onLinkClick),
                true
            )
        }
    }
}
