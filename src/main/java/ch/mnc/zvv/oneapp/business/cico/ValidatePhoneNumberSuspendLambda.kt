/*
 * Sends phoneNumber with every space removed, plus the code, to the API's validatePhoneNumber and
 * returns the ValidatedPhoneNumber it gives.
 */
package ch.mnc.zvv.oneapp.business.cico

import app.api.interceptor.ApiClient
import ch.mnc.zvv.oneapp.models.ValidatedPhoneNumber

suspend fun validatePhoneNumberSuspend(
    viewModel: CicoPhoneVerificationViewModel,
    phoneNumber: String,
    code: String,
): ValidatedPhoneNumber {
    return ApiClient.instance.getApi().validatePhoneNumber(phoneNumber.replace(" ", ""), code)
}
