/*
 * Receives results for the settings screen, with action choosing how the value is used: 0 calls
 * onUpdated, 1 checks an entered password, and any other action fills the view model's profile
 * fields from a Traveller.
 */
package ch.mnc.zvv.oneapp.business.profile

import app.offer.OfferUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.StringUtils
import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.launch

class SettingsResultAction(
    private val activity: SettingsActivity,
    private val action: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (action) {
            0 -> activity.onUpdated()
            1 -> {
                val s = value as String
                val viewModel = activity.viewModel
                with(viewModel) {
                    // The entry is hashed with sha1Hex and compared to mainUserPassword. On a
                    // match the password is cleared and the data is reloaded. On a mismatch, the
                    // button of the error dialog runs SettingsClickAction with id 3, which reaches
                    // askForPassword again.
                    if (mainUserPassword == StringUtils.sha1Hex(s)) {
                        mainUserPassword = null
                        updateTitles()
                        CoroutineHelpers.appScope.launch(CoroutineHelpers.dispatcher()) {
                            viewModel.loadData()
                        }
                    } else {
                        OfferUtils.showMessageDialogWithResource(
                            activity,
                            R.string.alert_current_password_wrong,
                            onPositiveButtonClick = SettingsClickAction(activity, 3),
                        )
                    }
                }
            }
            else -> {
                val traveller = value as Traveller?
                if (traveller != null) {
                    val viewModel = activity.viewModel
                    val emailInput = viewModel.emailField
                    // An email already in the field is kept, so only a null field takes the
                    // traveller's email.
                    if (emailInput.get() == null) {
                        emailInput.set(traveller.email)
                    }
                    viewModel.subscriptionField.set(viewModel.subscriptionNotificationsEnabled)
                    val email = traveller.email
                    // For example, a traveller with an email and marketing consent enabled sets
                    // the flag to true, while a null email sets it to false whatever the consent.
                    viewModel.isHalfFareFlag.set(email != null && viewModel.marketingConsentEnabled)
                    val swissPassMobileAvailable =
                        viewModel.contextHelper.mobileClient.value.isSwissPassMobileAvailable()
                    if (swissPassMobileAvailable) {
                        viewModel.halfFareField.set(traveller.email)
                        viewModel.swissPassUnavailable.set(false)
                        viewModel.isSwissPassFlag.set(!traveller.email.isNullOrEmpty())
                    } else {
                        viewModel.swissPassUnavailable.set(true)
                        viewModel.isSwissPassFlag.set(false)
                    }
                }
            }
        }
    }
}
