package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import ch.mnc.zvv.oneapp.business.UserViewModel

/**
 * novaOffers defaults to a new empty list for each instance.
 */
abstract class OffersViewModel(application: Application, val novaOffers: List<Any?> = ArrayList()) :
    UserViewModel(application) {}
