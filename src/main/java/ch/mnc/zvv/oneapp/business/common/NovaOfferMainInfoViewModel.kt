/*
 * Abstract view model that carries a fixed list of NovaOffer items; the one-argument constructor
 * starts it with an empty mutable list.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.models.NovaOffer

abstract class NovaOfferMainInfoViewModel(
    application: Application,
    val novaOffers: List<NovaOffer>
) : AbstractViewModel(application) {
    constructor(application: Application) : this(application, mutableListOf())
}
