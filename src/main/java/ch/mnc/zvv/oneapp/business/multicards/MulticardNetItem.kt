/*
 * Pairs one local network name with its departure stop as a list item view model.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.app.Application
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.models.Stop

class MulticardNetItem(application: Application, val from: Stop, val lokalnetz: String) :
    UserViewModel(application) {

}
