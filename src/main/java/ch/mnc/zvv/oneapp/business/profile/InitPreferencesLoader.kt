/*
 * Waits for initJob, fetches the preferences with API errors handled, and clears loading whether
 * or not data came back; a null result leaves every field as it was.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.extensions.callWithApiErrors

suspend fun KukoViewModel.initPreferencesLoader() {
    initJob.join()
    val preferences = callWithApiErrors({ fetchCommunicationPreferences() }, null)
    this.loading.set(false)
    preferences?.apply {
        this@initPreferencesLoader.yearlyAboReminder.set(yearlyAboReminder)
        this@initPreferencesLoader.monthlyAboReminder.set(monthlyAboReminder)
        this@initPreferencesLoader.generalReminder.set(generalReminder)
        // A null email keeps the current field value instead of overwriting it.
        this.communicationEmail?.let {
            this@initPreferencesLoader.communicationEmail.set(it)
        }
        this@initPreferencesLoader.communicationLanguage.set(communicationLanguage)
        // Turning saveSucceeded true is what makes KukoActivity show the submit button.
        this@initPreferencesLoader.saveSucceeded.value = true
    }
}
