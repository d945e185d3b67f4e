package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.models.TripResponse

/**
 * ViewModel for Message details
 */
class MessageContentViewModel(app: Application, val tripMessage: TripResponse.Message) :
    AbstractViewModel(app) {

    /**
     * Start and end text of the message
     */
    val timeRange: String = "${tripMessage.startText} - ${tripMessage.endText}"

}
