/*
 * Settings screen bound to ProfileViewModel6, with a language dropdown, a newsletter switch, a
 * password input and toggles for the stored main user password and biometric sign-in. onCreate
 * installs the binding, fills the dropdown, starts loadSettings as a lazy-load job whose failure
 * shows the SwissPass dialog, and observes the view model's events. Every resume refreshes the
 * titles and the marketing flag and reloads the data. Password and biometric toggles go through
 * updateTitles and a background loadData, and the biometric prompt runs on a single-thread
 * executor that onDestroy shuts down.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.biometric.BiometricPrompt
import app.databinding.ProfileSettingsBinding
import butterknife.OnClick
import butterknife.OnEditorAction
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.abos.DelegatingObserver
import ch.mnc.zvv.oneapp.business.cico.CicoItemClickListener
import ch.mnc.zvv.oneapp.business.cico.services.CicoSessionState
import ch.mnc.zvv.oneapp.business.common.BiometricAuthCallback
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.LocaleUtils
import ch.mnc.zvv.oneapp.helpers.PreferenceDelegate
import ch.mnc.zvv.oneapp.models.overridenLanguage
import androidx.appcompat.app.AlertDialog
import ch.sbb.swisspass.mobile.SwissPassMobileClient
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import dialogs.showMessageDialog
import dialogs.showMessageDialogWithResource
import injection.lazyResolve
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.Executors

class SettingsActivity : BaseActivity2() {

    companion object {

        /**
         * Works from any Context and starts the screen with no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }

        private fun showSwissPassDialog(activity: SettingsActivity) {
            // The view model's context helper supplies the SwissPass client, whose availability
            // picks the dialog variant.
            val mobileClient: SwissPassMobileClient = activity.viewModel.contextHelper.mobileClient.value

            // The shown dialog is kept in currentDialog. With SwissPass Mobile available it
            // carries extra button texts and an empty action; otherwise it shows only the message.
            activity.currentDialog = if (mobileClient.isSwissPassMobileAvailable()) {
                activity.showMessageDialogWithResource(
                    2131953234,
                    2131953198,
                    {},
                    2131953183
                )
            } else {
                activity.showMessageDialogWithResource(
                    2131953234
                )
            }
        }

        private fun onLanguageReset(settingsActivity: SettingsActivity) {
            settingsActivity.showMessageDialogWithResource(2131952387)

            val viewModel = settingsActivity.viewModel

            // With the half-fare flag set, the current title stays; otherwise titleResId drops to
            // 0.
            if (!viewModel.isHalfFareFlag.get()) {
                viewModel.titleResId.set(0)
            }
        }

    }

    override fun getTitleText() = getString(2131953235)

    val viewModel: ProfileViewModel6 by viewModel()

    val paymentService by lazyResolve(CicoSessionState::class.java)

    /**
     * One thread for every biometric prompt callback; onDestroy shuts it down.
     */
    private val biometricExecutor = Executors.newSingleThreadExecutor()

    /** Shows the no-connection message (the companion's onLanguageReset). */
    fun onLanguageReset(activity: SettingsActivity = this) = Companion.onLanguageReset(activity)

    /** The settings layout's binding, once onCreate has set it. */
    val profileBinding: ProfileSettingsBinding? get() = viewBinding as ProfileSettingsBinding?

    /** Shows the SwissPass dialog (the companion's showSwissPassDialog). */
    fun showSwissPassDialog() = showSwissPassDialog(this)

    /** A settings change went through: the titles follow the stored password and biometric flag. */
    fun onUpdated() = viewModel.updateTitles()

    /** Loads the main traveller into the view model, then whether any payment method is stored. */
    private suspend fun loadSettings() {
        // If awaitUserLoaded throws, the payment method check never runs.
        viewModel.awaitUserLoaded()
        viewModel.checkPaymentMethodsEmpty(true)
    }

    /**
     * The newsletter switch (change_receipt_switch, the binding's marketing consent switch) was
     * clicked: its state goes to the marketing consent (swissPassSwitchSync).
     */
    private suspend fun updateReceiptSetting() = swissPassSwitchSync()

    /**
     * Hands the typed password and this activity to settingsSaveCoroutine.
     */
    private suspend fun submitPassword(view: EditText) = settingsSaveCoroutine(this, view)

    /** Asks for the current password; SettingsResultAction kind 1 checks it against the stored hash. */
    fun askForPassword() {
        val input = EditText(this)
        // The input hides the typed characters as a password.
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // The check runs only on OK; cancel closes the dialog and does nothing else.
        currentDialog = AlertDialog.Builder(this)
            .setTitle(R.string.settings_change_password)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> SettingsResultAction(this, 1).invoke(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    // last saved overriden language
    var savedOverridenLanguage by PreferenceDelegate("overriden language", LocaleUtils.getCurrentLanguage())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.inflate<ProfileSettingsBinding>(layoutInflater, 2131559827, null, false)
        binding.viewModel = viewModel
        // setContentBinding comes before the dropdown setup, which reads the binding back through
        // viewBinding and is skipped when that is null.
        setContentBinding(binding)

        (viewBinding as ProfileSettingsBinding?)?.let { settingsBinding ->
            val languageCodes = listOf("system", "de", "en")
            // The names line up by index with languageCodes: system, de, en.
            val languageNames = listOf(getString(2131953195), getString(2131953194), getString(2131953196))
            val dropdown: MaterialAutoCompleteTextView = settingsBinding.dropdownView
            dropdown.setAdapter(ArrayAdapter(dropdown.context, android.R.layout.simple_dropdown_item_1line,
                    languageNames))
            // The listener gets the code list and this activity to act on a selection.
            dropdown.setOnItemClickListener(
                    CicoItemClickListener(languageCodes, this@SettingsActivity)
            )
            // With no override stored, the dropdown keeps its empty text.
            val language = overridenLanguage
            if (language != null) {
                dropdown.setText(languageNames[languageCodes.indexOf(language)], false)
            }
            dropdown.setDropDownBackgroundResource(2131230876)
        }

        // lazyLoad runs loadSettings in the lifecycle scope, and its onError shows the SwissPass
        // dialog. The returned job goes to attachJob with a null second argument.
        attachJob(CoroutineHelpers.lazyLoad(lifecycleScope, block = { loadSettings() },
                onError = { showSwissPassDialog(this) }), null)
        // Any liveEvent value triggers onLanguageReset, and the value itself is ignored.
        viewModel.liveEvent.observe(this) { onLanguageReset(this) }
        // The loaded main traveller fills the e-mail and the newsletter switch (its stored consent).
        viewModel.phoneNumberState.observe(this, DelegatingObserver(SettingsResultAction(this, 2), 11))

    }

    @OnClick(R.id.change_receipt_switch)
    fun onChangeReceiptSwitch() {
        // The switch state is synced in a coroutine, so the click returns at once.
        lifecycleScope.launch { updateReceiptSetting() }
    }

    @OnEditorAction(R.id.password_input)
    fun onDone(view: EditText, actionId: Int): Boolean {
        // Only IME_ACTION_DONE submits, and other actions return false so default handling
        // continues.
        return when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                lifecycleScope.launch { submitPassword(view) }
                true // consume
            }
            else -> false // pass on to other listeners.
        }
    }

    override fun onResume() {
        super.onResume()

        // Titles refresh on every resume, so a return from ConfigureAuthenticationActivity shows
        // the new password or biometric state.
        viewModel.updateTitles()
        // The observable marketing flag is reset from marketingConsentEnabled on every resume.
        with(viewModel) { isMarketingFlag.set(marketingConsentEnabled) }
        // Here loadData runs in viewModelScope, while the toggle paths below launch it in
        // appScope.
        with(viewModel) { viewModelScope.launch { loadData() } }
    }

    override fun onDestroy() {
        super.onDestroy()
        biometricExecutor.shutdown()
    }

    // removes the stored main user password, or asks the user to verify the identity first
    fun onToggleClick() {
        // With hasEmailFlag set, the password is dropped without a prompt. Otherwise only a
        // message dialog with empty actions appears.
        if (viewModel.hasEmailFlag.get()) {
            with(viewModel) {
                mainUserPassword = null
                updateTitles()
            }
            // Titles update before the background reload starts, so the screen changes at once.
            with(viewModel) { CoroutineHelpers.appScope.launch(CoroutineHelpers.getBackgroundContext()) { loadData() } }
            return
        }
        currentDialog = showMessageDialog(2131953020, positiveAction = {}, onConfirm = {})
    }

    @OnClick(R.id.activate)
    fun onClickActivateAuthenticationButton() {
        // If biometrics are on, they are turned off directly when hasEmailFlag is set, and
        // otherwise the biometric prompt must confirm first. If they are off, a stored password
        // leads to onToggleClick, and without one ConfigureAuthenticationActivity opens.
        if (viewModel.biometricEnabled) {
            if (viewModel.hasEmailFlag.get()) {
                with(viewModel) {
                    biometricEnabled = false
                    updateTitles()
                }
                with(viewModel) { CoroutineHelpers.appScope.launch(CoroutineHelpers.getBackgroundContext()) { loadData() } }
                return
            }

            // The prompt uses the activity's single-thread executor.
            val authenticator = BiometricPrompt(this, biometricExecutor,
                    BiometricAuthCallback(this))
            // BiometricPrompt needs negative button text unless device credentials are allowed, or
            // build() throws.
            val biometricPromptBuilder = BiometricPrompt.PromptInfo.Builder()
            biometricPromptBuilder.let {
                it.setTitle(getString(2131951820))
                it.setSubtitle(getString(2131951819))
                it.setNegativeButtonText(getString(2131951921))
            }
            // The result reaches BiometricAuthCallback on the executor thread, not the main
            // thread.
            authenticator.authenticate(biometricPromptBuilder.build())
        } else {
            if (viewModel.mainUserPassword != null) {
                onToggleClick()
            } else {
                val intent = Intent(this, ConfigureAuthenticationActivity::class.java)
                intent.putExtras(bundleOf())
                startActivity(intent)
            }
        }
    }

    @OnClick(R.id.system_settings_button)
    fun onClickSystemAppSettings() {
        Intent().also { intent ->
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package URI makes the system open this app's own details page.
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        }
    }

}
