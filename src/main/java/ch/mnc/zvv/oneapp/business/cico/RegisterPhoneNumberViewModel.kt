/*
 * Checks a code entered for the stored phone number against the profile repository, saves the
 * returned token, refreshes the profile and reports success as a Boolean, exposing any request
 * error text through validationMessage.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.extensions.ObservableValue
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors as executeRequest
import ch.mnc.zvv.oneapp.helpers.ZalririxManager
import ch.mnc.zvv.oneapp.models.ValidatedPhoneNumber
import session.CurrentUser
import timber.log.Timber

class RegisterPhoneNumberViewModel(application: Application) : AbstractViewModel(application) {

    companion object {
        @JvmField
        val REQUIRED_DIGITS = 0
    }

    private val phoneNumber = ObservableValue("")
    private val isValidating = ObservableBoolean(false)
    private val validationListener = ValidatePhoneNumberFallback(this)
    val validationMessage = MutableLiveData("")

    suspend fun validatePhoneNumber(input: String): Boolean {
        val phone = phoneNumber.get()
        // A null result ends validation with false; the error lambda puts the error's message, or
        // an empty string, into validationMessage.
        val response: ValidatedPhoneNumber = executeRequest(
            { profileRepository.validateCode(phone, input) },
            { error -> validationMessage.value = error.message.orEmpty() }
        ) ?: return false
        // A failed save is only logged; the profile is still fetched and true returned.
        if (!profileRepository.set(phone, response.phoneNumberToken)) {
            Timber.e("Failed to set phoneNumber $phone on validateCode me=${CurrentUser.me()}")
        }
        profileRepository.fetch()
        ZalririxManager.restart(1)
        return true
    }
}
