package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import ch.mnc.zvv.oneapp.business.common.TripNotesViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessagesViewModel

/**
 * Kind 0: a loaded journey detail fills the traffic messages and real-time notes panels.
 */
class MapFragmentObserver(private val fragment: MapFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (kind == 0) {
            val detail = value as JourneyDetailResponse? ?: return Unit
            ((fragment.trafficViewModel as Lazy<*>).value as TrafficMessagesViewModel).updateMessages(detail.messageList)
            ((fragment.notesViewModel as Lazy<*>).value as TripNotesViewModel).updateNotes(detail.realTimeNotes)
        }
        return Unit
    }
}
