/*
 * Reacts to the result of a biometric prompt and picks its behavior from the activity's runtime
 * type. Activities that are neither preorder nor settings screens get no reaction. On a preorder
 * screen, success starts the background request. Missing biometrics or hardware clears the
 * biometric flag and reloads data. On the settings screen, that case is refused while a journey is
 * tracked; otherwise the flag is cleared and the titles and profile are refreshed. User cancels do
 * nothing, and other errors appear as a dialog.
 */
package ch.mnc.zvv.oneapp.business.common

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.profile.refreshProfileCoroutine2
import ch.mnc.zvv.oneapp.business.profile.SettingsActivity
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import kotlinx.coroutines.launch
import app.offer.OfferUtils
import timber.log.Timber

class BiometricAuthCallback(private val activity : BaseActivity2) : BiometricPrompt.AuthenticationCallback()
{
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        when (activity) {
            is PreorderBaseActivity -> {

                Timber.e("error $errorCode $errString")

                when (errorCode) {
                    BiometricPrompt.ERROR_USER_CANCELED,
                    BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                        // canceled by user
                    }
                    // With no enrolled biometrics or no sensor, the prompt cannot succeed. The
                    // flag is cleared, and the reload runs in lifecycleScope, which cancels it if
                    // the activity is destroyed.
                    BiometricPrompt.ERROR_NO_BIOMETRICS,
                    BiometricPrompt.ERROR_HW_NOT_PRESENT -> {
                        activity.viewModel.biometric = false;
                        activity.lifecycleScope.launch {
                            PreloadDataCoroutine(activity)()
                        }
                    }
                    else -> {
                        // An error whose text equals the string "null" shows no dialog.
                        // runOnUiThread keeps the dialog on the main thread, whatever thread
                        // delivers the callback.
                        if (errString != "null")
                            activity.runOnUiThread {
                                activity.showErrorDialog(
                                    activity.getString(R.string.general_something_went_wrong_detailed,
                                        errString, errorCode
                                    )
                                )
                            }
                    }
                }
            }
            is SettingsActivity -> {
                Timber.e("error $errorCode $errString")

                when (errorCode) {
                    BiometricPrompt.ERROR_NO_BIOMETRICS,
                    BiometricPrompt.ERROR_HW_NOT_PRESENT -> {
                        val journey = activity.paymentService

                        // While the journey model has a tracker, a message dialog is kept in
                        // currentDialog. The method then returns before any view-model change.
                        if (journey.journeyModel.tracker != null) {
                            activity.currentDialog = OfferUtils.showMessageDialogWithResource(
                                activity,
                                R.string.biometry_not_available_during_journey_description
                            )
                            return
                        }

                        val loadViewModel = activity.viewModel
                        // This launch and the refresh below start independently on
                        // CoroutineHelpers.scope, so neither waits for the other.
                        CoroutineHelpers.scope.launch(CoroutineHelpers.dispatcher()) {
                            with(loadViewModel) { awaitUserLoaded(); checkPaymentMethodsEmpty(true) }
                        }

                        val settingsViewModel = activity.viewModel
                        settingsViewModel.biometric = false
                        settingsViewModel.updateTitles()

                        CoroutineHelpers.scope.launch(CoroutineHelpers.dispatcher()) {
                            settingsViewModel.refreshProfileCoroutine2()
                        }
                    }
                    BiometricPrompt.ERROR_USER_CANCELED,
                    BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                        // canceled by user
                    }
                    else -> {
                        if (errString != "null")
                            activity.runOnUiThread {
                                activity.showErrorDialog(
                                    activity.getString(R.string.general_something_went_wrong_detailed,
                                        errString, errorCode
                                    )
                                )
                            }
                    }
                }
            }
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        when (activity) {
            is PreorderBaseActivity -> {
                activity.startBackgroundRequest()
            }
            is SettingsActivity -> {
                // Success takes the same flag, title and profile steps as the missing-biometrics
                // case, without the tracker or payment-method checks.
                val settingsViewModel = activity.viewModel
                settingsViewModel.biometric = false
                settingsViewModel.updateTitles()

                CoroutineHelpers.scope.launch(CoroutineHelpers.dispatcher()) {
                    settingsViewModel.refreshProfileCoroutine2()
                }
            }
        }
    }
}
