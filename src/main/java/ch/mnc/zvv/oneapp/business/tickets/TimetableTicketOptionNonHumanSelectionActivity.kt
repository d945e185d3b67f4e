/*
 * Shows the ticket layout for the PassengerEntry in the companion field, which has to be set
 * before this activity is created; a null entry binds nothing. On each resume, a collapsed entry
 * is toggled against the body layout's root view, so the screen shows it expanded.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import app.databinding.TicketBinding

class TimetableTicketOptionNonHumanSelectionActivity : BaseActivity2() {
    override fun getScreenTitle(): String {
        return getString(R.string.offer_selection)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.inflate<TicketBinding>(layoutInflater, R.layout.ticket, null, false)
        binding.setTicket(passengerEntry)
        setContentBinding(binding)
    }

    override fun onResume() {
        super.onResume()
        // Toggles only when the entry has an expanded flag that is currently false, so an already
        // expanded entry stays open across resumes.
        if (passengerEntry != null && passengerEntry!!.expanded != null && !passengerEntry!!.expanded!!.get()) {
            // Reads the binding set in onCreate as TicketBinding. If there
            // is no such binding, nothing is toggled.
            val s = binding as TicketBinding?
            if (s != null) {
                val layout = s.bodyLayout
                if (layout != null) {
                    val view = layout.rootView
                    if (view != null) {
                        if (passengerEntry != null) {
                            passengerEntry!!.toggleExpanded(view)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Static field shared by every instance and read in onCreate and onResume. It keeps its
         * value after the activity closes.
         */
        var passengerEntry: PassengerEntry? = null
    }
}
