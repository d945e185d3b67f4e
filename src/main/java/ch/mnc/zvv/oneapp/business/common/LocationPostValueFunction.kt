/*
 * Posts each location a flow emits to the given LiveData through postValue, so emit may run off
 * the main thread; every kind value posts the same way.
 */
package ch.mnc.zvv.oneapp.business.common

import android.location.Location
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector

class LocationPostValueFunction(
    private val kind: Int,
    val recepient: MutableLiveData<Location>
) : FlowCollector<Location> {

    override suspend fun emit(value: Location) {
	    when (kind) {
		    0 -> { recepient.postValue(value) }
		    else -> { recepient.postValue(value) }
	    }

    }

}
