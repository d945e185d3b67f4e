/*
 * Holds bindable state for a ticket screen: a loading flag that starts false and an optional
 * selected Stop, both exposed as plain Java fields.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.Stop
import android.app.Application
import androidx.databinding.ObservableField
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField

class TicketFlagsViewModel(application: Application):UserViewModel(application) {
    @JvmField
    val loading = NonNullObservableField(false)
    @JvmField
    val observableSelections = ObservableField<Stop>()
}
