/*
 * Asks the view model whether the phone is registered, hides loading, and opens the input dialog
 * that feeds RegisterPhoneCallback when a response comes back. RegisterPhoneCheckCoroutine exposes
 * this as an invocable object.
 */
package ch.mnc.zvv.oneapp.business.cico

import app.offer.OfferUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors

private suspend fun RegisterPhoneNumberActivity.checkRegisteredPhone() {
    val model = viewModel.value
    val response = CoroutineHelpers.callWithApiErrors({ model.checkRegisteredPhone() }, null)
    // Loading is hidden before the null check, so it closes on both paths.
    hideLoading()
    // With a null response no dialog opens.
    if (response != null) {
        // ask for the phone number
        OfferUtils.showInputDialog(this, R.string.installation_phone_number_title, getString(R.string.installation_phone_number_message), 2, phoneNumber = null, RegisterPhoneCallback(this), hint = R.string.enter_code)
    }
}

class RegisterPhoneCheckCoroutine {
    suspend operator fun invoke(activity: RegisterPhoneNumberActivity) = activity.checkRegisteredPhone()
}
