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
                    if (getMainUserPassword2() == StringUtils.sha1Hex(s)) {
                        password = null
                        updateTitles()
                        CoroutineHelpers.appScope.launch(CoroutineHelpers.dispatcher()) {
                            viewModel.settingsLoad()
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
                    val emailInput = viewModel.emailInput
                    if (emailInput.get() == null) {
                        emailInput.set(traveller.email)
                    }
                    viewModel.statusText.set(viewModel.statusProvider.current())
                    val email = traveller.email
                    viewModel.showEmailOption.set(email != null && viewModel.emailOptionEnabled)
                    val swissPassMobileAvailable =
                        viewModel.swissPassHelper.mobileClient.isSwissPassMobileAvailable()
                    if (swissPassMobileAvailable) {
                        viewModel.swissPassEmail.set(traveller.email)
                        viewModel.swissPassUnavailable.set(false)
                        viewModel.swissPassEmailAvailable.set(!traveller.email.isNullOrEmpty())
                    } else {
                        viewModel.swissPassUnavailable.set(true)
                        viewModel.swissPassEmailAvailable.set(false)
                    }
                }
            }
        }
    }
}
