package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import androidx.databinding.ObservableBoolean
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxCicoManager
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import app.journey.ZalririxErrorReason
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.util.AppHelpers

class CicoPhoneVerificationViewModel(application: Application) : UserViewModel(application) {
    private val verificationService: ZalririxCicoManager by AppHelpers.lazyResolve(ZalririxCicoManager::class.java)

    val phoneNumber = NonNullObservableField<String>("")

    @JvmField
    val loading = ObservableBoolean(false)

    val errorHandler = CicoErrorHandler(this)

    // The names the input binding reads: the typed number, its formatting watcher and whether it
    // is a phone number
    @JvmField
    val inputText = phoneNumber

    @JvmField
    val inputWatcher = errorHandler

    @JvmField
    val confirmEnabled = loading

    /**
     * The error message starts out empty.
     */
    val errorMessage = androidx.lifecycle.MutableLiveData<String>("")

    /**
     * Returns true if success and verification can continue or false if verification has failed and should stop.
     */
    suspend fun validateCode(code: String): Boolean = phoneNumber.get().let { phoneNumber ->
        CoroutineHelpers.callWithApiErrors(
            {
                // The phone number is read once when validateCode starts, so the same value is
                // validated and then stored.
                validatePhoneNumberSuspend(this, phoneNumber, code)
            },
            { apiError ->
                withContext(CoroutineHelpers.mainContext) {
                    // When the API error has no message, its type is shown instead.
                    errorMessage.value = apiError.message ?: apiError.type
                }

                true
            }
        )?.let { validatedPhoneNumber ->
            if (!subscriptionRepository.storePhoneNumber(phoneNumber, validatedPhoneNumber.phoneNumberToken))
                // A failed store is only logged. The profile sync and the session abort still run
                // afterwards.
                Timber.e("Failed to set phoneNumber $phoneNumber on validateCode")
            subscriptionRepository.syncUserProfile()

            // After a successful validation, the session is aborted with the VALIDATE_CODE reason.
            verificationService.abortSession(ZalririxErrorReason.VALIDATE_CODE)


            // A null result from the call, including an API error, makes the function return
            // false.
            true
        } ?: false
    }

    /**
     * Sends the typed number; the code that arrives by SMS is then validated with validateCode.
     */
    suspend fun checkRegisteredPhone() = setPhoneNumberSuspend(this)

    companion object {
        @Suppress("MayBeConstant")
        val DEFAULT_VALUE = 0
    }
}
