/*
 * Loads the traveller's communication preferences from the API by technical ID, and throws if
 * phoneNumberState has no value or its technicalId is null.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.models.NovaCustomerCommunicationpreferences
import app.api.interceptor.ApiClient

suspend fun KukoViewModel.fetchCommunicationPreferences(): NovaCustomerCommunicationpreferences? =
    run {
        val traveller = this.phoneNumberState.value!!
        ApiClient.instance.api.getNovaCustomerCommunicationpreferences(traveller.technicalId!!)
    }
