/*
 * Gets the terms URL and opens it with an ACTION_VIEW intent; a null URL opens nothing.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.content.Intent
import android.net.Uri

suspend fun openTimetableTicketSummaryUrl(activity: TimetableTicketSummaryActivity) {
    activity.viewModel.getTermsUrl()?.let {
        activity.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(it) })
    }
}
