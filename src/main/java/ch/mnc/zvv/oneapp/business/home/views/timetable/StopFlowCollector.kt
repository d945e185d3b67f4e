/*
 * For each non-null stop from the map state, sends its type's icon id, then a refresh text built
 * from the stop name, then true on the reload channel, in that order.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.Stop
import app.context.AppUtils
import kotlinx.coroutines.flow.FlowCollector

internal class StopFlowCollector(
    private val viewModel: TimetableEventsViewModel
) : FlowCollector<Stop?> {
    override suspend fun emit(resource: Stop?) {
        if (resource == null) return
        viewModel.stopChannel.emit(resource.type.iconId)
        viewModel.refreshChannel.emit(AppUtils.getAppContext().getString(R.string.oneapp_refresh_date, resource.name))
        viewModel.reloadChannel.emit(true)
    }
}
