package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.models.TransportMeans

/**
 * Traffic message detail transport view model
 */
class TrafficMessageDetailTransportViewModel(app: Application, val transportMean: TransportMeans) :
    AbstractViewModel(app) {



}
