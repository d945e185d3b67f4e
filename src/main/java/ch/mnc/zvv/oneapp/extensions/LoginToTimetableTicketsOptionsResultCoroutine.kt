/*
 * After login, starts a trip order from the given stops and trip when the user mode is not
 * anonymous, and otherwise does nothing.
 */
package ch.mnc.zvv.oneapp.extensions

import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import org.koin.android.ext.android.get

suspend fun
ch.mnc.zvv.oneapp.business.BaseActivity.loginToTimetableTicketsOptionsResult(
    origin: Stop? = null,
    destination: Stop? = null,
    trip: TripResponse.Trip? = null,
    saleFunnel: SaleFunnel? = null,
    forceFirstClass: Boolean = false,
    via: Stop? = null
)
{
    val repository = get<TravellerRepository>()
    val userMode = repository.getUserMode()
	if (userMode != ch.mnc.zvv.oneapp.models.UserMode.ANONYMOUS)
    {
	    // The via stop is passed on as its didok value in string form, or as null when no via stop
	    // is given.
	    val viaId = if (via == null) null else via.didok.toString()
	    this.startTripOrder(
		    origin,
		    destination,
		    trip,
		    saleFunnel,
		    null,
		    forceFirstClass,
		    viaId,
		    false)
    }
}
