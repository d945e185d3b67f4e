/*
 * Renders the boat cruise list inside the app theme, passing BoatCruiseGroupsContent the list, the
 * context and a remembered item state.
 */
@file:JvmName("TicketListKt")

package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import ch.mnc.zvv.oneapp.compose.AppTheme
import ch.mnc.zvv.oneapp.models.BoatCruise

/** The boat cruises grouped by lake; null while they are loading. */
@Composable
fun TicketList(list: List<BoatCruise.Item>?) {
    val context = LocalContext.current
    // The state starts as null and is remembered, so a value written to it survives recompositions
    // caused by list updates.
    val data = remember { mutableStateOf<BoatCruise.Item?>(null) }
    AppTheme.Theme(false) {
        BoatCruiseGroupsContent(list, context, data)
    }
}
