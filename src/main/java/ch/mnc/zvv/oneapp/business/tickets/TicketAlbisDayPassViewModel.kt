package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import androidx.databinding.h_2
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.extensions.ObservableValue

class TicketAlbisDayPassViewModel(application: Application) : AbstractViewModel(application) {

    /**
     * Starts unselected; the offer's loading state is held separately in observableState.
     */
    val selected = ObservableValue(false)
    val observableState: h_2<LoadableState<Offer>> = h_2()
}
