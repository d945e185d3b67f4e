/*
 * Handles the result of a map request in one of two ways, chosen by kind. Kind 0 treats the data
 * as a string resource id and shows it in a dialog. Any other kind treats the data as a
 * JourneyDetailResponse and passes its messages and notes to two view models.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import app.offer.OfferUtils
import ch.mnc.zvv.oneapp.business.common.TripNotesViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessagesViewModel

class JourneyDetailHandler(val fragment: MapFragment, val kind: Int) : (Any?) -> Unit {

    override operator fun invoke(data: Any?) {
        when (kind) {
            // If data is not an Int, this throws a ClassCastException.
            0 -> OfferUtils.showMessageDialog(fragment.requireActivity(), fragment.getString(data as Int))
            else -> {
                // Reading Lazy.value creates each view model on first access, so the fragment must
                // already be attached when this runs.
                val response = data as JourneyDetailResponse
                ((fragment.trafficViewModel as Lazy<*>).value as TrafficMessagesViewModel).updateMessages(response.messageList)
                ((fragment.notesViewModel as Lazy<*>).value as TripNotesViewModel).updateNotes(response.realTimeNotes)
            }
        }
    }
}
