/*
 * Lays out a full planned-trip screen and is built as a composable function object, so callers
 * construct it and then invoke it. A Box stacks two layers: a top-start column holding the trip
 * card and the stop time of the first non-walk leg's origin, and an action button in the
 * bottom-end corner. The button hands every constructor value unchanged to
 * provider.onTripSelected. The launcher may be null, as the detail activity passes it.
 */
package ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cards.ZVVCard
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import theme.Dimens
import theme.Spacing

class PlannedTripContent(
    val provider: BaseActivity,
    val origin: Stop,
    val destination: Stop,
    val trip: TripResponse.Trip,
    val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>?,
    val savedTrip: SavedTrip
    ) :
    @Composable (() -> Unit) {

    @Composable
    override fun invoke() {

        Box(
            modifier = Modifier
                .fillMaxSize()) {
            Column(
                modifier = Modifier
                    .align(Alignment.TopStart),
                verticalArrangement = Spacing.SCREEN
            ) {
                ZVVCard(
                    modifier = Modifier.padding(bottom = Dimens.medium),
                    iconRes = 0,
                    content = { TripCardContent(trip, savedTrip, provider, origin, destination)(this) }
                )
                // Uses the origin of firstNonWalkLeg, not of the trip's first leg, so a leading
                // walk does not set the shown time.
                showStopTime(trip.firstNonWalkLeg.origin)
            }
            // It is declared after the column inside the Box, so it is drawn on top of the column
            // and stays fixed 30dp in from the bottom and right edges.
            ActionButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(bottom = 30.dp, end = 30.dp),
                onClick = {
                    provider.onTripSelected(origin, destination, trip, launcher, savedTrip)
                }
            )
        }
    }
}
