/*
 * Checks whether the travellers may use Zalririx by posting their names to a check-access
 * endpoint, and publishes any denial text through phoneNumberFlow. updateZalririxState reuses a
 * successful check from the same day, skips while a check is running, and reports a missing phone
 * token directly. Otherwise it runs checkAccessAndStoreDate on the main context. Afterwards it
 * mirrors the outcome into the persisted zalririxAccessDenied flag.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import app.api.interceptor.ApiClient
import app.context.AppUtils
import di.lazyResolve
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.createCalendar
import ch.mnc.zvv.oneapp.extensions.getIoContext
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.extensions.formatIsoDateMillis
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.PreferenceDelegate
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * Any non-empty phoneNumberFlow value is the message shown to the user and marks Zalririx access as
 * denied.
 */
class ZalririxStateHolder {
    private val repository by lazyResolve<TravellerRepository>()

    /**
     * Guards against overlapping checks. It is held in memory only, and finally blocks reset it.
     */
    private var checking = false
    var pendingMessage: String? = null
    /**
     * Set only after a successful check, so a failed check is retried on the next call.
     */
    var lastCheckedDate: String? = null
    val phoneNumberFlow = MutableStateFlow<String?>(null)

    var zalririxHomeMessageOnce: Boolean by BooleanPreference("zalririx home message once", false)

    var zalririxAccessDenied: Boolean by BooleanPreference("zalririx access denied", false)

    var phoneNumberToken: String? by PreferenceDelegate("phone number token", null)


    suspend fun updateZalririxState() {
        val today = formatIsoDateMillis(createCalendar().timeInMillis)
        if (lastCheckedDate == today) {
            pendingMessage?.let {
                phoneNumberFlow.compareAndSet(expect = null, update = it)
            }
            return
        }
        if (checking) {
            return
        }
        if (phoneNumberToken == null) {
            phoneNumberFlow.value = AppUtils.getContext().getString(R.string.preference_profile_setting_has_no_phone_number_message)
        } else {
            checking = true
            try {
                withContext(getMainContext()) {
                    checkAccessAndStoreDate()
                }
            } finally {
                checking = false
            }
        }
        // Reached on every path except the early returns. A non-empty message, including the
        // missing-phone one, sets the flag, and a null or empty value clears it.
        zalririxAccessDenied = !phoneNumberFlow.value.isNullOrEmpty()
        if(zalririxHomeMessageOnce && phoneNumberFlow.value.isNullOrEmpty()) {
            zalririxHomeMessageOnce = false
        }
    }
    private suspend fun checkAccessAndStoreDate(){
        val persons = repository.loadTravellers().filter { x -> x.isPerson }
        // Co-travellers are numbered from 2 in list order, and the main person takes the
        // unnumbered keys; e.g. two co-travellers give firstname2, lastname2, firstname3 and
        // lastname3.
        val travellers = persons.filter { x -> !x.isMain }.mapIndexed { index, traveller ->
                val number = index + 2
                        mapOf<String,String>(ComposeNodeHelper.fieldKey(number, "firstname") to traveller.firstname,
                        ComposeNodeHelper.fieldKey(number, "lastname") to traveller.lastname)
        }.flatMap { it.entries }.associate{it.toPair()}.toMutableMap()
        // first() throws when no person is marked main. That happens outside the try below, so the
        // exception leaves updateZalririxState with checking reset but the access flag unchanged.
        val main = persons.first { x -> x.isMain }
                travellers["firstname"] = main.firstname
                travellers["lastname"] = main.lastname
                travellers["realm"] = "cico"
                try {
                    // Success means only that the call returned; any exception counts as a denial,
                    // and its message, or toString() if there is none, becomes the text shown to
                    // the user.
                    ApiClient.instance.api.checkAccess(travellers)
                    pendingMessage = null
                    phoneNumberFlow.value = null
                    lastCheckedDate = formatIsoDateMillis(createCalendar().timeInMillis)
                } catch (ex: Exception) {
                    withContext(getIoContext()) {
                        pendingMessage = ex.message ?: ex.toString()
                        phoneNumberFlow.value = pendingMessage
                    }
                } finally {
                    checking = false
                }
    }
}

/** The form keys of the numbered co-travellers: "firstname2", "lastname2" … */
private object ComposeNodeHelper {
    fun fieldKey(number: Int, name: String): String = name + number
}
