package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.models.TripResponse

/**
 * Traffic message detail url link view model
 */
class TrafficMessageDetailUrlViewModel(app: Application, val urlLink: TripResponse.Message.UrlLink) :
    AbstractViewModel(app) {



}
