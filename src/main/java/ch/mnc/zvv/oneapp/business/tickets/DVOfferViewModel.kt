/*
 * Bundles an observable DV offer with the ticket actions listener for a view to bind. It adds no
 * logic of its own.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.NovaDVOffer
import android.app.Application
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.extensions.ObservableValue

class DVOfferViewModel(
    application: Application,
    val offer: ObservableValue<NovaDVOffer>,
    val listener: TicketActionsListener
) : AbstractViewModel(application)
