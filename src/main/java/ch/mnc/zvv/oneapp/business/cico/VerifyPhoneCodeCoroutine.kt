/*
 * Validates the entered code and hides loading; only a valid code finishes the activity.
 */
package ch.mnc.zvv.oneapp.business.cico

internal suspend fun RegisterPhoneNumberActivity.verifyPhoneCode(code: String) {
    if (viewModel.value.validateCode(code)) {
        hideLoading()
        finish()
    }
    else {
        hideLoading()
    }
}
