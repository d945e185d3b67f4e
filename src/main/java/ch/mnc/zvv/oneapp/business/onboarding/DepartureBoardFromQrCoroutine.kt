/*
 * Looks up a stop by the location name from a QR link and opens its departure board from the
 * splash screen. If the lookup cannot do that, it shows an error dialog whose action is a
 * SplashNavigationAction. A null or blank name, a lookup with no stop and any thrown exception
 * each get their own dialog and kind. Kinds 3, 4 and 5 all lead to SplashActivity.startObserving.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import ch.mnc.zvv.oneapp.api.hafas.LocationType
import ch.mnc.zvv.oneapp.api.hafas.stopFromStopLocation
import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchActivity
import timber.log.Timber
import ui.showErrorDialog

class DepartureBoardFromQrCoroutine(val activity: SplashActivity, val locationName: String?) {
    suspend operator fun invoke() {
        val b = activity
        try {
            // isBlank also rejects names made only of whitespace, so no lookup request is sent for
            // them.
            if (locationName != null && !locationName.isBlank()) {
                val value = activity.hafasRepository.value
                val response = value.getLocations(
                    locationName,
                    25,
                    type = LocationType.S
                )
                // Only the first element is used. A null element list, an empty list or a first
                // element without a stop location all fall through to the not-found dialog.
                val stopLocation = response.elements?.firstOrNull()?.stopLocation
                if (stopLocation != null) {
                    DepartureBoardSearchActivity.openDepartureBoard(
                        b,
                        stopFromStopLocation(stopLocation)
                    )
                } else {
                    b.showErrorDialog(
                        2131952340,
                        actionLambda = SplashNavigationAction(
                            b,
                            4
                        )
                    )
                }
            } else {
                b.showErrorDialog(
                    2131952336,
                    actionLambda = SplashNavigationAction(b, 3)
                )
            }
        } catch (e: Exception) {
            Timber.e("Unexpected error while trying to retrieve the departure board from QR URL address with location name $locationName: $e")
            b.showErrorDialog(
                2131952447,
                actionLambda = SplashNavigationAction(b, 5)
            )
        }

    }
}
