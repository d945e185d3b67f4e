/*
 * Emits the body of an offer card as consecutive children of the caller's Column. The order is: a
 * date header, a label, the offer summary between two dividers, a row with a selection icon beside
 * the title and topSlot, and finally bottomSlot. Because the function extends ColumnScope, the
 * caller's Column decides the outer layout and spacing.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.util.PaddedDivider
import androidx.compose.ui.res.painterResource
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import lambdas.IntentHelper
import app.offer.OfferUtils
import theme.Arrangements
import theme.Dimens
import java.util.Calendar

@Composable
fun ColumnScope.OfferCardContent(
    validDate: Calendar,
    offer: HtaPlusContractOffer,
    bottomSlot: @Composable () -> Unit,
    selected: Boolean,
    titleResId: Int,
    topSlot: @Composable () -> Unit
) {
    // The date header is given false and an empty lambda as its callback.
    IntentHelper.DateHeader(false, validDate, {})
    Text(
        IntentHelper.localizedString(0x7f13038a),
        modifier = Modifier.padding(Dimens.contentPadding),
        style = MaterialTheme.typography.labelMedium
    )

    PaddedDivider()

    // The summary receives true as its flag and a localized string as its label. No callback
    // argument is passed here.
    OfferUtils.OfferSummary(
        offer, true,
        IntentHelper.localizedString(0x7f13034c)
    )

    PaddedDivider()

    Row(modifier = Modifier.padding(Dimens.contentPadding)) {
        // The icon reflects whether the offer is selected
        Image(
            painter = painterResource(if (selected) 0x7f0802b2 else 0x7f08022e),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        // The start padding keeps the title and topSlot clear of the 20 dp icon. topSlot is placed
        // under the title inside this inner Column, spaced by Arrangements.columnSpacing.
        Column(
            modifier = Modifier.padding(start = Dimens.iconSpacing, end = Dimens.contentPadding),
            verticalArrangement = Arrangements.columnSpacing
        ) {
            Text(
                IntentHelper.localizedString(titleResId),
                style = MaterialTheme.typography.labelMedium
            )
            topSlot()
        }
    }

    // bottomSlot sits outside the Row, so it is not indented under the title and spans the
    // caller's Column like the header and dividers above.
    bottomSlot()
}
