/*
 * Routes a check-in start request by testing conditions in order and acting on the first match:
 * login for anonymous users, an alert for rooted devices or a journey model that is not ready,
 * otherwise onboarding.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import app.offer.OfferUtils
import app.util.AppHelpers
import ch.mnc.zvv.oneapp.business.home.LoginActivity
import ch.mnc.zvv.oneapp.extensions.isDeviceRooted
import ch.mnc.zvv.oneapp.models.UserMode
import ch.mnc.zvv.oneapp.repository.TravellerRepository

internal class CicoLoginResultCoroutine(
    private val activity: Activity,
    private val loginToCicoResult: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val owner: CicoViewModel
) {
    suspend operator fun invoke() {
        val travellerRepository by AppHelpers.resolve<TravellerRepository>()
        // The checks run in this order, so an anonymous user on a rooted device is sent to login
        // first, with its result delivered to loginToCicoResult, before any alert.
        if (travellerRepository.getUserMode() == UserMode.ANONYMOUS) {
            LoginActivity.startForResult(loginToCicoResult, activity)
        } else if (activity.isDeviceRooted()) {
            OfferUtils.showAlert(activity, 2131952080)
        } else if (!owner.cicoService.journeyModel.isReady()) {
            OfferUtils.showAlert(activity, 2131952005)
        } else {
            OnboardingCicoActivity.start(activity)
        }
    }
}
