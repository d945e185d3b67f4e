/*
 * Wraps one traffic message for a list row, building its summary once as start and end text joined
 * by a dash.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import ch.mnc.zvv.oneapp.business.UserViewModel

class TrafficMessageViewModel2 (application: Application, val message:TrafficMessage)
    : UserViewModel(application)
{
    val summary: String = "${message.startText} - ${message.endText}"
}
