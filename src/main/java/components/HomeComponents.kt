package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.models.CommuterRoute
import java.time.format.TextStyle
import java.util.Locale

/** Rows and separators of the home cards. */
object HomeComponents {

    /** A divider with [top] space above it and [bottom] space below it. */
    @Composable
    fun SpacedDivider(top: Dp = 0.dp, bottom: Dp = 0.dp) {
        HorizontalDivider(Modifier.padding(top = top, bottom = bottom))
    }

    /** One commuter route: from where to where and when; with [showDays] also the days it runs on. */
    @Composable
    fun CommuterRouteRow(route: CommuterRoute, showDays: Boolean) {
        Column {
            Text("${route.origin.name} – ${route.destination.name}", style = MaterialTheme.typography.bodyMedium)
            Text(route.outwardDepartureTime.toString(), style = MaterialTheme.typography.bodySmall)
            if (showDays) {
                val days = route.checkedDays.joinToString(", ") { it.getDisplayName(TextStyle.SHORT, Locale.getDefault()) }
                Text(days, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
