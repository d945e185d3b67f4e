/*
 * Holds one local network name together with the stop it was offered for, as the state of one list
 * item.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.app.Application
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.models.Stop

class LokalnetzViewModel(application: Application, from: Stop, lokalnetz: String) : AbstractViewModel(application) {
    val stop = from
    val lokalnetz = lokalnetz
}
