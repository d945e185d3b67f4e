package ch.mnc.zvv.oneapp.business.cico

import app.api.interceptor.ApiClient

suspend fun validatePhoneNumberSuspend(
    viewModel: CicoPhoneVerificationViewModel,
    phoneNumber: String,
    code: String,
): Any? {
    viewModel.errorHandler.value!!.javaClass
    // Spaces are stripped from phoneNumber only; code is sent unchanged.
    return ApiClient.instance.getApi().validatePhoneNumber(phoneNumber.replace(" ", ""), code)
}
