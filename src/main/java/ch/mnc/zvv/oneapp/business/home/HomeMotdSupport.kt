package ch.mnc.zvv.oneapp.business.home

import android.content.Context
import ch.mnc.zvv.oneapp.business.App
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.fcm.ZVVFCMService
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.repository.BookingRepository
import ch.mnc.zvv.oneapp.repository.CommuterRouteRepository

/**
 * Registers this device for pushes with the current Firebase token; nothing is sent while the
 * stored token is still the current one.
 */
fun UserViewModel.ensureFirebaseUserCreated(context: Context) {
    (context.applicationContext as App).fcmService.registerPushToken(ZVVFCMService.pushTokenPreference)
}

/** Brings the stored user profile, with its tickets, up to date with the backend. */
suspend fun UserViewModel.syncTickets() {
    subscriptionRepository.syncUserProfile()
}

/**
 * The commuter routes; [forced] reloads the subscriptions behind them first. The booking
 * repository is the commuter route repository (as in MainScreenViewModel).
 */
suspend fun BookingRepository.getRoutes(forced: Boolean): List<CommuterRoute> {
    val repository = this as CommuterRouteRepository
    repository.refreshRoutes(forced)
    return repository.routesState.value
}
