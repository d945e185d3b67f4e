/*
 * Sends the checked state of the profile switch to setMarketingConsent, and skips the call if the
 * binding or the switch is missing. Without internet it calls onLanguageReset, while an invalid
 * email unchecks the switch and shows the SwissPass dialog.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.helpers.InvalidEmailException
import ch.mnc.zvv.oneapp.helpers.NoInternetException

internal suspend fun SettingsActivity.swissPassSwitchSync() {
    try {
        profileBinding?.toggleSwitch?.isChecked?.let {
            viewModel.setMarketingConsent(it)
        }
    } catch (e: NoInternetException) {
        onLanguageReset(this@swissPassSwitchSync)
        return
    } catch (e: InvalidEmailException) {
        profileBinding?.toggleSwitch?.isChecked = false
        showSwissPassDialog()
        return
    }
}
