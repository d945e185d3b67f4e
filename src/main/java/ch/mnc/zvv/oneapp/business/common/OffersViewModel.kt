/*
 * A base view model that keeps its own mutable copy of the offers passed in, so changing it leaves
 * the caller's list untouched.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.models.NovaOffer

abstract class OffersViewModel(application: Application, novaOffers: List<NovaOffer> = ArrayList()) :
    UserViewModel(application) {
    val novaOffers: MutableList<NovaOffer> = ArrayList(novaOffers)
}
