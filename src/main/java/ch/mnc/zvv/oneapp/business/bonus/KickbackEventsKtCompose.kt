@file:JvmName("KickbackEventsKt")

package ch.mnc.zvv.oneapp.business.bonus

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import ch.mnc.zvv.oneapp.extensions.formatAmount
import ch.mnc.zvv.oneapp.models.KickbackInfo
import theme.Arrangements
import theme.Spacing
import app.offer.OfferUtils.isLargeScreen

/**
 * Card showing a single kickback event.
 */
@Composable
fun EventCard(
    event: KickbackInfo.KickbackEvent,
    isLast: Boolean,
) {
    val context = LocalContext.current
    val typography = MaterialTheme.typography

    // outer column
    Column {
        // row with the texts and the amount
        Row(Modifier.padding(Spacing.medium), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // column with date, title, subtitle and links
            Column(verticalArrangement = Arrangements.textSpacing) {
                // Large screens show event.date. Other screens show event.displayableDate.
                val dateText = if (isLargeScreen()) event.date else event.displayableDate
                Text(dateText, style = typography.bodySmall)
                val titleStyle = if (event.titleBold) typography.labelMedium else typography.bodyMedium
                Text(event.title, Modifier.semantics { heading() }, style = titleStyle)
                Text(event.subtitle, color = colorResource(2131099729), style = typography.bodyMedium)
                val details = event.details
                if (details != null) {
                    // A new action is built only when the event or the context changed, so later
                    // passes reuse the same instance.
                    @Suppress("UNCHECKED_CAST")
                    val onClick = remember(event, context) { KickbackEventAction(context, event, 0) } as () -> Unit
                    Text(
                        stringResource(2131952641),
                        Modifier.clickable(role = Role.Button, onClick = onClick),
                        color = colorResource(2131099856),
                        style = typography.labelMedium,
                    )
                }
                // second link only when there are no details but a reference to open
                if (details == null) {
                    val leistungsId = event.leistungsId
                    // The reference link shows when either leistungsId or zalririxReferenceNumber
                    // is non-null. If both are null, the card has no link at all.
                    if ((leistungsId ?: event.zalririxReferenceNumber) != null) {
                        @Suppress("UNCHECKED_CAST")
                        val onClick = remember(context, event) { KickbackEventAction(context, event, 1) } as () -> Unit
                        Text(
                            stringResource(2131952643),
                            Modifier.clickable(role = Role.Button, onClick = onClick),
                            color = colorResource(2131099856),
                            style = typography.labelMedium,
                        )
                    }
                }
            }
            Spacer(Modifier.weight(1f))
            // The amount text takes its colour from event.amountColor.
            Text(
                stringResource(2131953048, formatAmount(31, event.amount)),
                color = Color(event.amountColor),
                style = typography.bodyMedium,
            )
        }

        // only between cards, not after the last one
        if (!isLast) {
            Spacer(Modifier.height(Spacing.medium))
        }
    }
}

@Composable
fun EventList(
    events: List<KickbackInfo.KickbackEvent>,
) {
    ch.mnc.zvv.oneapp.compose.AppTheme.Theme(false) { Column { KickbackListContent(events)(this) } }
}
