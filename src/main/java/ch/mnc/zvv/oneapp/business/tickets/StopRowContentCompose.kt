/*
 * Draws one stop row: a fixed icon, then a stop's name chosen by position from the view model's
 * current item. The stops list is read again on each call, so the row shows whatever item the
 * model holds at that time.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import theme.Arrangements

internal class StopRowContent(private val state: BoatTicketViewModel) {
    @Composable
    operator fun invoke(index: Int) {
        Row(horizontalArrangement = Arrangements.rowArrangement, verticalAlignment = Alignment.CenterVertically) {
            // The null content description makes the icon decorative, so accessibility services
            // skip it.
            Image(painterResource(2131231531), null)
            // A stop whose name is null is shown as empty text.
            val stops = state.item.stops
            // A null stops list is treated as empty, so index must lie within the stops list.
            Text((stops ?: emptyList())[index].name.orEmpty(), style = MaterialTheme.typography.bodyMedium)
        }
    }
}
