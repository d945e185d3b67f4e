/*
 * Draws the body of the home card. First comes a quick-buy header whose click runs the given
 * SwitchedAction. Below it is a column of the saved trips, each paired with its matching ticket.
 * HomeContent builds this class and invokes it with the card's ColumnScope. The lists arrive
 * already loaded, so the class only lays them out and pairs them.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Ticket
import header.Headers
import theme.Spacing

/**
 * Holds the click action and the two lists for one composition. HomeContent builds a new instance
 * on every recomposition, so the class keeps no state of its own.
 */
internal class HomeCardContent(
    val onTripClick: SwitchedAction,
    val savedTrips: List<SavedTrip>,
    val tickets: List<Ticket>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val modifier = Modifier
        val padding = Spacing.contentPadding

        // Quick Buy card
        Headers.IconHeader(
            modifier.padding(start = padding, top = padding, end = padding),
            painterResource(R.drawable.plus),
            stringResource(R.string.home_quick_buy),
            stringResource(R.string.hero_auth_challenge_ios_button),
            onClick = { onTripClick() },
        )

        Spacer(Modifier.height(Spacing.sectionGap))

        // Saved Trips List (Vertical)
        Column(modifier.padding(start = padding, end = padding, bottom = padding)) {
            // An empty trip list shows a single placeholder text instead of rows, and the tickets
            // list is not looked at.
            if (savedTrips.isEmpty()) {
                Text(
                    stringResource(R.string.home_no_trips),
                    color = colorResource(R.color.colorBackgroundTitle2),
                    style = MaterialTheme.typography.bodyMedium,
                )
            } else {
                // A spacer goes before every trip except the first, so three trips get two gaps.
                savedTrips.forEachIndexed { index, trip ->
                    if (index > 0) Spacer(Modifier.height(Spacing.itemGap))
                    // A ticket matches when its fromTripCtxRecon equals the trip's ctxRecon. find
                    // returns the first match in list order, so a trip with several tickets shows
                    // only the first one. When nothing matches, the trip card gets null.
                    val ticket = tickets.find { it.fromTripCtxRecon == trip.trip.ctxRecon }
                    TripCardContent(
                        trip,
                        ticket,
                    )
                }
            }
        }
    }
}
