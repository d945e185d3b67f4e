/*
 * Sends the current preference fields to the API, with the language name lowercased, then copies
 * the email onto the stored traveller and saves it; the API result is returned.
 */
package ch.mnc.zvv.oneapp.business.profile

import app.api.interceptor.ApiClient

suspend fun KukoViewModel.savePreferences() = run {
    val traveller = this.phoneNumberState.value!!
    ApiClient.instance.api.setNovaCustomerCommunicationpreferences(
        traveller.technicalId!!,
        yearlyAboReminder.get().name,
        monthlyAboReminder.get().name,
        generalReminder.get().name,
        communicationEmail.get(),
        communicationLanguage.get().name.lowercase()
    ).also {
        travellerRepository.run {
            val foundTraveller = phoneNumberState.value!!
            foundTraveller.email = communicationEmail.get()
            saveTraveller(foundTraveller)
        }
    }
}
