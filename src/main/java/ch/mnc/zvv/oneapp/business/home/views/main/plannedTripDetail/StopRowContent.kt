/*
 * Draws one stop row inside a card's column: the station name on the left, an optional track
 * pushed to the right edge, and an optional line of text below. The outer column merges the
 * semantics of its children, so accessibility services read the whole row as one item. The
 * highlighted flag changes only the track's style and colour. It implements a composable function
 * type, so it is built with its data and then invoked with the card's ColumnScope.
 */
package ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.TripResponse
import theme.Dimens
import theme.Spacing

class StopRowContent(
    val text: CharSequence?,
    val stop: TripResponse.Stop,
    val highlighted: Boolean
) : @Composable @UiComposable ((ColumnScope) -> Unit) {
    @Composable
    override fun invoke(zvvCardScope: ColumnScope) {
        return with(zvvCardScope) {
            Column(
                modifier = Modifier
                    .padding(Dimens.medium)
                    .semantics(mergeDescendants = true) {},
                verticalArrangement = Spacing.CARD
            ) {
                Row {
                    Text(
                        text = stringResource(R.string.station_names, stop.name),
                        style = MaterialTheme.typography.labelMedium
                    )
                    // It is read once into a local so the null check below smart-casts it; a null
                    // track shows neither the spacer nor the track text.
                    val track = stop.rtOrTrack
                    if (track != null) {
                        // A weight of 1f makes the spacer take all the row width left over, which
                        // pushes the track text to the end of the row.
                        Spacer(modifier = Modifier.weight(1f))

                        Text(
                            track,
                            modifier = Modifier.semantics {
                                // The track text is its own description, and the parent's
                                // mergeDescendants folds it into the row's single announcement.
                                contentDescription = track
                            },
                            style = if (highlighted) MaterialTheme.typography.labelMedium else MaterialTheme.typography.bodyMedium,
                            color = colorResource(if (highlighted) R.color.fci_blue else R.color.black_100)
                        )
                    }
                }

                if (text != null) {
                    Text(
                        text = "$text",
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}
