/*
 * Shows a saved trip as one tappable row. The left column shows the route and the header departure
 * time. The right column can add a print icon when a ticket is given, and, when the connection has
 * a departure walking leg, the origin time as HH:mm. Tapping the row calls
 * context.shareToPrint(trip), and tapping the icon calls context.print(ticket). The row is sized
 * to its intrinsic height so the right column can fill it and push the time to the bottom.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.DateUtils
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Ticket
import theme.Arrangements
import theme.Spacing

@Composable
fun TripCardContent(trip: SavedTrip, ticket: Ticket?) {
    // The context is read here during composition because the click lambdas run later, outside
    // composition, where LocalContext.current cannot be read.
    val context = LocalContext.current

    // IntrinsicSize.Min gives the row a bounded height taken from its children, which the right
    // column's fillMaxHeight needs. mergeDescendants makes screen readers treat the whole row as
    // one element.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .semantics(mergeDescendants = true) {}
            .clickable(role = Role.Button) {
                context.shareToPrint(trip)
            },
        horizontalArrangement = Arrangements.spaced,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight of 1f gives this column all the width the intrinsically sized right column
        // leaves over.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangements.spaced
        ) {
            val connection = trip.trip
            val departureTime = connection.headerTripOriginTime

            Text(
                text = "${connection.headerTripOrigin} ➔ ${connection.headerTripDestination}",
                style = MaterialTheme.typography.labelMedium
            )
            // A null header time shows as empty text, so the second line still takes its slot.
            Text(text = departureTime ?: "", style = MaterialTheme.typography.bodyMedium)
        }

        // The column's width shrinks to its widest child, and its height follows the row's
        // intrinsic height.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .width(IntrinsicSize.Min),
            verticalArrangement = Arrangement.Center
        ) {
            val connection = trip.trip

            // The icon appears only when a ticket is passed. Without one, this column holds at
            // most the departure time.
            if (ticket != null) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = Spacing.small),
                    horizontalAlignment = Alignment.End
                ) {
                    // This click handler belongs to the icon, so a tap here calls print instead of
                    // the row's shareToPrint.
                    Image(
                        painter = painterResource(id = R.drawable.ic_done_grey_24dp),
                        contentDescription = stringResource(R.string.printer_ticket_option_print_ticket),
                        colorFilter = ColorFilter.tint(colorResource(id = R.color.COLOR_ZVV_BLUE_LIGHT)),
                        modifier = Modifier
                            .size(28.dp)
                            .clickable(role = Role.Button) {
                                context.print(ticket)
                            },
                    )
                }
            }

            // The departure time appears only when a departure walking leg exists; otherwise the
            // column may stay empty.
            if (connection.departureWalkingLeg != null) {
                // Pushes the departure time to the bottom of the column
                Spacer(Modifier.weight(1f))

                // A null rtOrDateTime leaves dateValue null, so nothing is drawn. A time of 7:05
                // formats as "07:05".
                val dateValue = connection.origin.rtOrDateTime?.let {
                    DateUtils.createFormat("HH:mm").format(it)
                }
                if (dateValue != null) {
                    Row(
                        verticalAlignment = Alignment.Bottom
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_dashboard_card_train_leaves_blue_day_24dp),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(colorResource(id = R.color.COLOR_ZVV_GREY_71)),
                            modifier = Modifier.size(18.dp)
                        )

                        // The time is put into the resource string so screen readers speak a full
                        // sentence instead of the bare "07:05".
                        val description = stringResource(id = R.string.dashboard_train_leaves, dateValue)
                        Text(
                            text = dateValue,
                            modifier = Modifier
                                .semantics {
                                    contentDescription = description
                                },
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
        }
    }
}
