package ch.mnc.zvv.oneapp.business.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import components.ListDialog

class InteractionGroupListContent(val groups: List<InteractionGroupViewModel>, val activity: InteractionCenterActivity) {
    @Composable
    fun content() {
        ListDialog(
            list = groups.map { it.group },
            itemClick = remember(activity) { InteractionCenterCallback(activity, 1) }
        )
    }
}
