/*
 * Holds bindable state for a day pass choice. It tracks whether the pass is selected, which starts
 * as false, and the request state of its offer, which stays null until set.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import androidx.databinding.ObservableField
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.extensions.ObservableValue
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.ubique.libs.retrofit.cron.RequestState

class TicketAlbisDayPassViewModel(application: Application) : AbstractViewModel(application) {

    val selected = ObservableValue(false)
    val observableState: ObservableField<RequestState<NovaOffer>> = ObservableField()
}
