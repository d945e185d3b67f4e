package ch.mnc.zvv.oneapp.business.home.views.main

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail.HomePlannedTripDetailActivity
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Ticket
import utils.ContextUtils

/** Opens the planned-trip detail of a saved trip card. */
fun Context.shareToPrint(trip: SavedTrip) {
    startActivity(Intent(this, HomePlannedTripDetailActivity::class.java).putExtras(bundleOf("trip" to trip)))
}

/** Shows the trip's ticket in the ticket drawer; without a BaseActivity nothing is shown. */
fun Context.print(ticket: Ticket) {
    (ContextUtils.findActivity(this) as? BaseActivity)?.let {
        BaseActivity.showTicketInDrawer(6, it, ticket.uuid, false)
    }
}
