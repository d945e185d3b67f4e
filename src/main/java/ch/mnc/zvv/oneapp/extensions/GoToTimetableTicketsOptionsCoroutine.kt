/*
 * Starts a ticket purchase for a trip and opens the ticket options screen when a pending purchase
 * results. A user who is not logged in is sent to login instead, timetable load failures are
 * silently dropped, and any other failure's message is shown in a dialog.
 */
package ch.mnc.zvv.oneapp.extensions

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.home.LoginActivity
import ch.mnc.zvv.oneapp.business.timetable.services.TicketPurchaser
import ch.mnc.zvv.oneapp.business.timetable.services.TimetableLoadException
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.models.UserNotLoggedInException
import app.compose.util.openTimetableTicketOptions
import dialogs.showMessageDialog
import org.koin.android.ext.android.get

suspend
fun
ch.mnc.zvv.oneapp.business.BaseActivity.goToTimetableTicketsOptions(
	loginActivityResultLauncher: ActivityResultLauncher<Intent>? = null,
    destination: ch.mnc.zvv.oneapp.models.Stop? = null,
    origin: ch.mnc.zvv.oneapp.models.Stop? = null,
    trip: TripResponse.Trip? = null,
    saleFunnel: ch.mnc.zvv.oneapp.models.SaleFunnel? = null,
    forceFirstClass: Boolean = false,
    viaList: String? = null,
    searchForArrival: Boolean = false,
): Unit { try
{
	val purchaser = get<TicketPurchaser>()

	// Destination, origin, trip and sale funnel must all be non-null despite their defaults; a
	// null one throws here and ends in the generic catch.
	purchaser.purchaseTicket(
		destination!!,
		origin!!,
		trip!!,
		saleFunnel!!,
		forceFirstClass,
		viaList,
		searchForArrival)

	if (purchaser.pendingPurchase != null)
    {
        openTimetableTicketOptions(this)
	}
}
catch (e: UserNotLoggedInException)
{
    // Without a launcher, the login screen is started with no result channel back to the caller.
    if (loginActivityResultLauncher == null)
    {
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtras(bundleOf())
        this.startActivity(intent)
    }
    else
        LoginActivity.launch(loginActivityResultLauncher, this)
}
catch (e: TimetableLoadException)
{
    // Ignored
}
catch (e: Exception)
{
    // Rethrown so coroutine cancellation propagates instead of showing a dialog.
    if (e is kotlin.coroutines.cancellation.CancellationException) throw e
    e.message?.also { message -> this.showMessageDialog(message) }
}
}
