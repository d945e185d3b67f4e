package ch.mnc.zvv.oneapp.business.onboarding

import android.content.Context
import ch.mnc.zvv.oneapp.api.hafas.toSimpleStop
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.livechat.LiveChatLauncher
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripActivity
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.models.TripResponse

/**
 * Opens the trip of a "purchase" link's recon context above the home screen; without a trip only
 * home opens. API errors are reported by callWithApiErrors.
 */
suspend fun SplashActivity.splashTripOpen(reconId: String) {
    val trip = callWithApiErrors({ (LoadReconCoroutine(this, reconId)() as TripResponse).trips.firstOrNull() }, null)
    HomeActivity.navigate(this)
    if (trip != null) {
        TimetableTripActivity.start(this, trip, trip.origin.toSimpleStop(), trip.destination.toSimpleStop())
    }
}

/** Opens the live chat once the home screen is below it. */
fun startConfirmation(context: Context) = LiveChatLauncher.start(context)
