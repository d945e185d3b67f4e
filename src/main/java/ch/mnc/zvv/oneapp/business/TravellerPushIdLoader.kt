/*
 * Registers the main traveller's user id as the push id, or null when no main traveller is found.
 */
package ch.mnc.zvv.oneapp.business

class TravellerPushIdLoader(private val app: App) {

    suspend fun load() {
        val mainTraveller = app.trackingService.value.findMainTraveller()
        if (mainTraveller != null) {
            app.fcmService.registerPushId(mainTraveller.userId)
        } else {
            app.fcmService.registerPushId(null)
        }
    }
}
