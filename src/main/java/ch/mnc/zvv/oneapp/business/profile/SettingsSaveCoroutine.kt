/*
 * Confirms the email through the view model and maps two failures to UI reactions: no connection
 * calls onLanguageReset, and an invalid address opens the SwissPass dialog. Other exceptions
 * propagate.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.util.AppHelpers
import ch.mnc.zvv.oneapp.helpers.InvalidEmailException
import ch.mnc.zvv.oneapp.helpers.NoInternetException

internal suspend fun settingsSaveCoroutine(activity: SettingsActivity, editText: EditText) {
    try {
        activity.viewModel.ensureEmailConfirmed(true)
    } catch (e: NoInternetException) {
        activity.onLanguageReset()
    } catch (e: InvalidEmailException) {
        activity.showSwissPassDialog()
    } finally {
        // This runs on every outcome, so the field loses focus and the keyboard closes even when
        // confirmation throws.
        editText.clearFocus()
        AppHelpers.getKoinDependency(
            InputMethodManager::class.java,
            null
        ).hideSoftInputFromWindow(editText.windowToken, 0)
    }
}
