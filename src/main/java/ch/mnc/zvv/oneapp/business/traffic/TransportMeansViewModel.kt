/*
 * Wraps a single transport means as a view model, so it can be bound as its own item.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.models.TransportMeans

class TransportMeansViewModel constructor(application: Application, val transportMean: TransportMeans)
    : UserViewModel(application)
