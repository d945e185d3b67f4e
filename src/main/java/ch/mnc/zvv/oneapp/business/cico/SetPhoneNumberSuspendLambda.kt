/*
 * Sends the view model's phone number, with every space removed, to the API's setPhoneNumber and
 * returns its result.
 */
package ch.mnc.zvv.oneapp.business.cico

import app.api.interceptor.ApiClient

suspend fun setPhoneNumberSuspend(viewModel: CicoPhoneVerificationViewModel): Any? {
    viewModel.errorHandler.javaClass
    return ApiClient.instance.getApi().setPhoneNumber(viewModel.phoneNumber.get().replace(" ", ""))
}
