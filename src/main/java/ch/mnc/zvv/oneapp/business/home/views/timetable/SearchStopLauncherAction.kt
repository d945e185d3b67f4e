/*
 * Wraps activity-result launchers as no-argument click actions. One starts a quick-select
 * destination stop request through CommonHelper, and the other starts its launcher with no input.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import androidx.activity.compose.ManagedActivityResultLauncher
import ch.mnc.zvv.oneapp.business.common.CommonHelper
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.models.Stop

internal class SearchStopLauncherAction(
    private val launcher: ManagedActivityResultLauncher<Unit, Stop>
) : () -> Unit {
    override fun invoke() {
        CommonHelper.launchRequest(launcher, StopRequestType.QUICK_SELECT_DESTINATION, null)
    }
}

/**
 * Accepts a launcher of any result type, since it only ever launches it with Unit.
 */
internal class LastSearchLauncherAction(
    private val launcher: ManagedActivityResultLauncher<Unit, *>
) : () -> Unit {
    override fun invoke() {
        launcher.launch(Unit)
    }
}
