package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import ch.mnc.zvv.oneapp.models.NovaDVOffer

/**
 * Adds the DV offer shown on the offer card and a TicketActionsListener to UserViewModel.
 */
class ListenedTicketViewModel(
    application: Application,
    @JvmField val loadState: NonNullObservableField<NovaDVOffer>,
    @JvmField val listener: TicketActionsListener
) : UserViewModel(application)
