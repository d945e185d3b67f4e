/*
 * Keeps the smart stop activation flag as LiveData, seeded from beOutEnabled when the view model
 * is created.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.AbstractViewModel

class SmartStopViewModel(app: Application) : AbstractViewModel(app) {

	val activationState: MutableLiveData<Boolean> =
		MutableLiveData(beOutEnabled)

}
