/*
 * Keeps the user profile in step with the backend. callUpdateUserProfile reads the
 * preference-backed fields, payment methods and non-main travellers, plus ticket and multicard
 * references in biometric mode, and sends them. updateUserProfileWithRetry then writes the
 * response back into those preferences and repositories, but only when biometric is true. The
 * preference fields are the shared state: they are read for the request and overwritten from the
 * response. refreshUserProfile and syncUserProfile share one mutex, so they never overlap;
 * updateUserProfileWithRetry does not take it.
 */
package ch.mnc.zvv.oneapp.repository

import android.content.Context
import androidx.biometric.BiometricManager
import ch.mnc.zvv.oneapp.business.CicoBusiness
import ch.mnc.zvv.oneapp.extensions.formatIsoDateMillis
import ch.mnc.zvv.oneapp.fcm.ZVVFCMService
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.PreferenceDelegate
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerType
import ch.mnc.zvv.oneapp.models.UpdateUserProfileResponse
import app.util.AppHelpers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.api.interceptor.ApiClient
import database.TravellerDao
import timber.log.Timber

class UserProfileRepository {
    private val businessProvider: Lazy<CicoBusiness> = AppHelpers.lazyResolve(CicoBusiness::class.java)

    /**
     * Each delegate persists its value under the given key; a null initial value means nothing has
     * been stored yet.
     */
    private var registeredPhoneNumber by PreferenceDelegate<String?>(key = "registered phone number", initialValue = null)
    private var phoneNumberToken by PreferenceDelegate<String?>(key = "phone number token", initialValue = null)
    private var biometric by BooleanPreference("biometric", false)
    private var mainUserPassword by PreferenceDelegate<String?>(key = "main user password", initialValue = null)
    private var automaticInvoice by BooleanPreference("automatic invoice", false)

    private val contextProvider: Lazy<Context> = AppHelpers.lazyResolve(Context::class.java)
    private val travellerDaoProvider: Lazy<TravellerRepository> = AppHelpers.lazyResolve(TravellerRepository::class.java)
    private val ticketDaoProvider: Lazy<TicketRepository> = AppHelpers.lazyResolve(TicketRepository::class.java)
    private val multicardDaoProvider: Lazy<MulticardRepository> = AppHelpers.lazyResolve(MulticardRepository::class.java)
    private val paymentDaoProvider: Lazy<PaymentMethodRepository> = AppHelpers.lazyResolve(PaymentMethodRepository::class.java)
    internal val settingsProvider: Lazy<SwissPassSession> = AppHelpers.lazyResolve(SwissPassSession::class.java)

    /**
     * Kotlin's Mutex is not reentrant, so calling refreshUserProfile or syncUserProfile from
     * inside the other's locked block would suspend forever.
     */
    private val mutex = Mutex()

    /**
     * Goes through the lazy provider on every access, so TravellerRepository is resolved on first
     * use rather than at construction.
     */
    private val travellerDao: TravellerDao
        get() = travellerDaoProvider.value.travellerDao

    suspend fun refreshUserProfile() {
        mutex.withLock {
            // Reading value forces the lazy CicoBusiness resolution before the IO work starts.
            businessProvider.value
            withContext(Dispatchers.IO) {
                // Builds a SessionTokenLookup with this repository and invokes it as a function on
                // the IO dispatcher while the lock is still held.
                SessionTokenLookup(this@UserProfileRepository)()
            }
        }
    }

    /**
     * Stores the phone number and its token if the number is in international format.
     */
    fun storePhoneNumber(number: String, numberToken: String): Boolean {
        // A number starting with "+" is stored together with its token; one starting with "0"
        // returns false and both preferences keep their previous values.
        if (number.startsWith("+")) {
            registeredPhoneNumber = number
            phoneNumberToken = numberToken
            return true
        }
        return false
    }

    /**
     * The delay is in milliseconds and doubles per attempt. Starting at 1000, failures wait 1000,
     * 2000, 4000 and 8000 ms; the next delay would be 16000, which exceeds 8000, so the call is
     * abandoned after five attempts.
     */
    suspend fun updateUserProfileWithRetry(userId: String, biometric: Boolean, delay: Long) {
        // Without a stored main traveller nothing is sent to the backend.
        val mainTraveller = travellerDao.loadMainTraveller() ?: return
        try {
            val userProfile = callUpdateUserProfile(userId, biometric, mainTraveller)
            // When biometric is false a successful response is discarded and no local data
            // changes.
            if (!biometric) return

            // Set before the traveller is saved again after deleteAll below.
            mainTraveller.userId = userProfile.id

            // a receipt email from the backend enables automatic invoices
            userProfile.receiptEmail?.let {
                mainTraveller.email = it
                automaticInvoice = true
            }

            // store password
            mainUserPassword = userProfile.hashedPaymentPassword

            // biometric is only enabled when the device can authenticate
            if (userProfile.biometric) {
                // If the backend reports false, the local preference keeps whatever it held
                // before.
                this.biometric = BiometricManager.from(contextProvider.value).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
            }

            // is there a phone number we can activate?
            val phoneNumber = userProfile.phoneNumber
            if (phoneNumber != null) {
                // A returned number without a leading "+" is only logged; the previously stored
                // number stays.
                if (!storePhoneNumber(phoneNumber, userProfile.phoneNumberToken!!)) {
                    Timber.d("Failed to set phoneNumber ${userProfile.phoneNumber} on callUpdateUserProfile me=${ApiClient.clientApiIdentification}")
                }
            }

            paymentDaoProvider.value.storeSerializedPaymentMethods(userProfile.paymentMethods)

            // replace the stored travellers with the main traveller and the guests from the backend
            travellerDao.deleteAll()
            // The main traveller is saved first. Backend travellers of any type other than PERSON
            // are not kept.
            travellerDao.saveTraveller(mainTraveller)
            userProfile.travellers.filter { it.type == TravellerType.PERSON }.forEach {
                travellerDao.saveTraveller(it)
            }

            ticketDaoProvider.value.addTickets(userProfile.novaTickets)

            // store multicards and their tickets with the multicard reference
            for (multicard in userProfile.novaMulticards) {
                multicardDaoProvider.value.updateMulticard(multicard)
                multicard.tickets?.forEach { ticket ->
                    ticket.multicardTransactionAccessToken = multicard.transactionAccessToken
                    ticketDaoProvider.value.addTicket(ticket)
                }
            }

            // setup fcm
            ZVVFCMService().registerPushToken(userProfile.id)
        } catch (e: Exception) {
            // Cancellation is passed on; other exceptions that are not API errors are logged and end the update.
            if (e is CancellationException) throw e
            // An exception that cannot be turned into an API error ends the update without any
            // retry.
            val apiError = ApiClient.toApiError(e) ?: run {
                Timber.e(e, "update user profile failed")
                return
            }
            // retry transient errors with a doubled delay
            if (listOf("internalerror", "networkerror").any { apiError.type.contains(it) } && delay <= 8000) {
                kotlinx.coroutines.delay(delay)
                // The retry reloads the main traveller and rebuilds the whole request from current
                // local data.
                updateUserProfileWithRetry(userId, biometric, delay * 2)
                return
            }
            Timber.e("update user profile failed, abandon - ${apiError.type} - ${apiError.message}")
        }
    }

    /**
     * Sends the locally stored user profile data to the backend.
     */
    suspend fun callUpdateUserProfile(userId: String, biometric: Boolean, mainTraveller: Traveller): UpdateUserProfileResponse {
        val api = ApiClient.getApi()

        val hashedPaymentPassword = mainUserPassword
        val biometricEnabled = this.biometric
        // Spaces are removed, e.g. "+1 2 3" becomes "+123".
        val phoneNumber = registeredPhoneNumber?.replace(" ", "")
        val token = phoneNumberToken
        // Mirrors the response handling, where a receipt email turns automaticInvoice on.
        val receiptEmail = if (automaticInvoice) mainTraveller.email else null

        val paymentMethods = paymentDaoProvider.value.loadAllPaymentMethods().joinToString(";") { it.serialize() }

        // The index counts positions in the list after the main traveller is removed. A non-PERSON
        // traveller at index 1 adds no fields, so the next person uses index 2 and the field
        // numbers have a gap.
        val travellers = travellerDaoProvider.value.loadTravellers().filterNot {
            it.isMain
        }.flatMapIndexed { index, traveller ->
            val fields = mutableListOf<Pair<String, String?>>()
            if (traveller.type == TravellerType.PERSON) {
                traveller.run {
                    fields.addAll(listOf(
                            "traveller${index}firstname" to firstname,
                            "traveller${index}lastname" to lastname,
                            "traveller${index}birthdate" to birthdate?.let { formatIsoDateMillis(it) }.orEmpty(),
                            "traveller${index}hashalffare" to hasHalfFare.toString(),
                            "traveller${index}type" to type.name,
                            "traveller${index}tkid" to technicalId.orEmpty(),
                            "traveller${index}customerNumber" to customerNumber.orEmpty(),
                            "traveller${index}receiveOnSwisspassOffer" to receiveOnSwisspassOffer.toString(),
                            "traveller${index}zipCode" to zipCode.orEmpty()
                    ))
                }
            }
            fields
        }.toMap()

        // Tickets without a leistungId are skipped; without biometric the parameter is sent as
        // null.
        val multicardsWithTickets = if (biometric) {
            ticketDaoProvider.value.getAllTickets().mapNotNull { it.leistungId }.joinToString(",")
        } else {
            null
        }

        val multicards = if (biometric) {
            // A missing token still produces an empty entry, e.g. tokens a, null, b give "a,,b".
            multicardDaoProvider.value.loadVisibleMulticards().joinToString(",") { it.transactionAccessToken.orEmpty() }
        } else {
            null
        }

        // The arguments are passed by position, so their order must match the API method's
        // parameter list.
        return api.updateUserProfile(
                userId,
                biometric,
                hashedPaymentPassword,
                biometricEnabled,
                phoneNumber,
                token,
                receiptEmail,
                paymentMethods,
                travellers,
                null,
                multicardsWithTickets,
                multicards,
                "sbb",
                ZVVFCMService.pushId
        )
    }

    /**
     * Reads the user id on IO under the same lock as refreshUserProfile, so the two never overlap.
     */
    suspend fun syncUserProfile() {
        mutex.withLock {
            businessProvider.value
            withContext(Dispatchers.IO) {
                settingsProvider.value.getUserId()
            }
        }
    }
}
