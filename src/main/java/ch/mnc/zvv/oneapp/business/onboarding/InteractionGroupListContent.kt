/*
 * Shows the groups' Settings entries in a ListDialog. remember, keyed on the activity, keeps one
 * kind-1 callback across recompositions, and that callback opens the tapped group.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui3.ListDialog

class InteractionGroupListContent(val groups: List<InteractionGroupViewModel>, val activity: InteractionCenterActivity) {
    @Composable
    fun content() {
        ListDialog(
            dialogItems = ArrayList(groups.map { it.group }),
            onClick = remember(activity) { InteractionCenterCallback(activity, 1) }
        )
    }
}
