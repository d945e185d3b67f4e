/*
 * Fills the body of a trip card inside the card's ColumnScope. A section header shows origin ➔
 * destination and the origin time, with AbosComposeContent in its trailing slot. Below the header
 * sits a classic HafasTripView embedded through AndroidView, covered by a transparent clickable
 * Box that sends taps to listener.openTrip with the trip and both stops. In inspection mode, such
 * as previews, the embedded view is replaced by placeholder text. The listener is the same
 * BaseActivity that the parent content receives as its provider.
 */
package ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.viewinterop.AndroidView
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.AbosComposeContent
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import app.compose.screens.AppUtils.Companion.SectionHeader
import androidx.compose.runtime.currentComposer
import ch.mnc.zvv.oneapp.business.timetable.HafasTripView

class TripCardContent(
    val trip: TripResponse.Trip,
    val savedTrip: SavedTrip?,
    val listener: BaseActivity,
    val originStop: Stop,
    val destinationStop: Stop
) :
    @Composable @UiComposable ((ColumnScope) -> Unit) {
    @Composable
    override fun invoke(zvvCardScope: ColumnScope) {
        return with(zvvCardScope) {
            SectionHeader(
                title = "${trip.headerTripOrigin} ➔ ${trip.headerTripDestination}",
                subtitle = trip.headerTripOriginTime,
                trailing = {
                    AbosComposeContent(5, savedTrip, listener)(currentComposer, 0)
                },
            )

            // The embedded view cannot be rendered in previews
            if (!LocalInspectionMode.current) {
                Box(
                    modifier = Modifier.height(IntrinsicSize.Min)
                ) {
                    AndroidView(
                        factory = { context -> HafasTripView(context).apply { bindTrip(trip) } },
                        modifier = Modifier.fillMaxWidth(),
                        update = {},
                    )
                    // Overlay that makes the whole embedded view clickable
                    Box(
                        modifier = Modifier
                            .clickable(role = Role.Button) {
                                // The stops from the constructor are passed along, not ones
                                // derived from the trip.
                                listener.openTrip(trip, originStop, destinationStop)
                            }
                            .fillMaxSize()
                    )
                }
            } else {
                // Only a text label stands in for the view in inspection mode; there is no click
                // overlay here.
                Text("HafasTripView")
            }
        }
    }

}
