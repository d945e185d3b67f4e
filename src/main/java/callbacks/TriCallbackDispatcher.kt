package callbacks

import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.common.SearchStopCallback
import ch.mnc.zvv.oneapp.models.Stop

/** Callbacks that hold three values; [kind] selects which one runs. */
class TriCallbackDispatcher(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // The stop picked in the stop search (first is its SearchBinding): once it is stored
            // (true), it goes back to the caller and the search closes.
            3 -> if (p1 == true) SearchStopCallback(second as SearchStopActivity).stopListener(third as Stop)
            // Kind 6 was the home timetable card's (activity, fetched result, stop); CallbackDispatcher
            // kind 22, its only builder, needs a view model that exists nowhere.
            else -> throw UnsupportedOperationException("TriCallbackDispatcher kind $kind is not available")
        }
    }
}
