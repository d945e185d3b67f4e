/*
 * Screen where the user chooses biometric or password protection for the profile, with its layout
 * bound to a ProfileViewModel5. Each button stores the choice on the view model, starts the
 * matching enable coroutine on appScope in a background context, and closes the activity without
 * waiting for that work. The biometric path first asks BiometricManager whether the device can
 * authenticate, and shows a dialog instead if it cannot.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.biometric.BiometricManager
import androidx.databinding.DataBindingUtil
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.backgroundContext
import ch.mnc.zvv.oneapp.extensions.sha1Hex
import app.databinding.ProfileBinding6 as ProfileBinding
import dialogs.showMessageDialog
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ConfigureAuthenticationActivity : BaseActivity() {
    private val viewModel by viewModel<ProfileViewModel5>()

    override fun getScreenTitle() = getString(R.string.AppSettings_Settings)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentBinding(
            DataBindingUtil.inflate<ProfileBinding>(
                layoutInflater,
                R.layout.activity_configure_authentication,
                null,
                false
            ).also {
                // The layout reads from the same view model that the click handlers below write
                // to.
                it.viewModel = viewModel
            }
        )
    }

    @OnClick
    fun onClickActivateBiometricButton() {
        val canAuthenticate = BiometricManager.from(this).canAuthenticate()
        // The numeric cases are the BiometricManager result codes named in the comments; any other
        // code is logged and handled as unsupported.
        when (canAuthenticate) {
            0 -> { //BIOMETRIC_SUCCESS
                viewModel.biometricEnabled = true
                // The coroutine is started before finish() and is not awaited, so the screen
                // closes while enabling still runs.
                appScope.launch(backgroundContext()) {
                    EnableBiometricCoroutine(viewModel).run()
                }
                finish()
            }

            1, //BIOMETRIC_ERROR_HW_UNAVAILABLE
            12 -> showMessageDialog(msgRes = R.string.ProfileScreen_FingerprintUnsupported) //BIOMETRIC_ERROR_NO_HARDWARE

            //BIOMETRIC_ERROR_NONE_ENROLLED
            11 -> showMessageDialog(
                msgRes = R.string.ProfileScreen_FingerprintDisabled,
                positiveActionLabelRes = R.string.General_Settings,
                positiveAction = {
                    startActivity(Intent().apply {
                        // ACTION_BIOMETRIC_ENROLL exists only from API 30 (R); older versions open
                        // the general security settings instead.
                        action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                            Settings.ACTION_BIOMETRIC_ENROLL
                        else
                            Settings.ACTION_SECURITY_SETTINGS
                    })
                },
                negativeActionLabelRes = R.string.General_Cancel,
            )

            else -> {
                Timber.e("unsupported biometric canAuthenticate error $canAuthenticate")
                showMessageDialog(msgRes = R.string.ProfileScreen_FingerprintUnsupported)
            }
        }
    }

    @OnClick
    fun onClickActivatePasswordButton() {
        viewModel.run {
            // If summary.get() is null, the safe call stores null as the password.
            mainUserPassword = summary.get()?.sha1Hex()
        }
        appScope.launch(backgroundContext()) {
            EnablePasswordCoroutine(viewModel).run()
        }
        finish()
    }
}
