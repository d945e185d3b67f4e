/*
 * Starts the timetable ticket options screen from the given activity, passing an empty extras
 * bundle.
 */
package app.compose.util

import android.content.Intent
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketOptionsActivity

fun openTimetableTicketOptions(activity: BaseActivity) {
    activity.startActivity(Intent(activity, TimetableTicketOptionsActivity::class.java).putExtras(bundleOf()))
}
