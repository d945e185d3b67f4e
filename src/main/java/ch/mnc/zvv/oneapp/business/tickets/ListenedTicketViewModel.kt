package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField

/**
 * Adds a non-null load flag and a TicketActionsListener to UserViewModel.
 */
class ListenedTicketViewModel(
    application: Application,
    val loadState: NonNullObservableField<Boolean>,
    val listener: TicketActionsListener
) : UserViewModel(application)
