package ch.mnc.zvv.oneapp.business.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ch.mnc.zvv.oneapp.models.StatusIncident

/**
 * The incidents handed over in the "BUNDLE_INCIDENTS" extra, one card each; without the extra the
 * list is empty.
 */
@Composable
fun IncidentsStatusListScreen(activity: IncidentsStatusListActivity) {
    val incidents = remember(activity) {
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        ArrayList(activity.intent.extras?.get("BUNDLE_INCIDENTS") as? List<StatusIncident> ?: emptyList())
    }
    IncidentListCard(incidents)
}
