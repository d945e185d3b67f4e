/*
 * Resets the header to no reload with the missing origin/destination text, then relays message ids
 * through MessageFlowCollector.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.CommonUtils

internal class TimetableCollectionCoroutine(
    private val viewModel: TimetableEventsViewModel
) {
    suspend fun run() {
        viewModel.reloadChannel.emit(false)
        viewModel.refreshChannel.emit(
            CommonUtils.getStringResource(R.string.oneapp_missing_origin_destination, "getString(...)")
        )
        // collect suspends here, so the reset above runs once before any message.
        viewModel.commonState.messageIds.collect(MessageFlowCollector(viewModel))
    }
}
