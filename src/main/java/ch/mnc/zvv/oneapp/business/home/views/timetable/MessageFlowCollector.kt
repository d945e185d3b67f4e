/*
 * Forwards each non-null message resource id as resolved text on the refresh channel, then sends
 * false on the reload channel.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import ch.mnc.zvv.oneapp.business.CommonUtils
import kotlinx.coroutines.flow.FlowCollector

internal class MessageFlowCollector(
    private val viewModel: TimetableEventsViewModel
) : FlowCollector<Int?> {
    override suspend fun emit(message: Int?) {
        if (message == null) return
        val text = CommonUtils.getStringResource(message, "getString(...)")
        viewModel.refreshChannel.emit(text)
        viewModel.reloadChannel.emit(false)
    }
}
