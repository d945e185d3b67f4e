/*
 * Fetches the terms URL and opens it with an ACTION_VIEW intent; a null URL does nothing.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.content.Intent
import android.net.Uri

suspend fun openTicketOptionsUrl(activity: TicketOptionsActivity) {
    activity.viewModel.fetchTermsUrl()?.let {
        activity.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(it) })
    }
}
