/*
 * Holds the check-in/check-out session state: a lazily resolved manager and companion sync
 * service, preference-backed settings, and a state flow holding the current check-in error.
 * handleCheckInError clears the tracker start time and records the error only if none is pending.
 * It then forces the state to CHECKED_OUT and shows the error text to the user.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import utils.ContextUtils
import app.journey.CheckInErrorMessage
import app.journey.CicoState
import app.util.AppHelpers
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.IntPreference
import ch.mnc.zvv.oneapp.helpers.PreferenceDelegate
import com.zalririx.sdk.api.services.tracking.CheckInError
import kotlinx.coroutines.flow.MutableStateFlow

class CicoSessionState {
    /**
     * The renamed JVM getter keeps the property's generated getter from clashing with the explicit
     * getJourneyModel() below, which has the same JVM signature.
     */
    @get:JvmName("journeyModelValue")
    val journeyModel: ZalririxCicoManager by AppHelpers.lazyResolve(ZalririxCicoManager::class.java)
    val checkInService: Lazy<ZalririxCompanionSync> = AppHelpers.lazyResolve(ZalririxCompanionSync::class.java)
    var beOutEnabled by BooleanPreference("be out enabled", false)
    var classSelection by IntPreference("class selection", -1)
    var cicoCount by IntPreference("cico count", 0)
    var registeredPhoneNumber: String? by PreferenceDelegate("registered phone number", null)
    val checkInErrorFlow = MutableStateFlow<CheckInErrorMessage?>(null)

    fun getJourneyModel(): ZalririxCicoManager = journeyModel

    /** The tracking state of the session: the manager that holds the nearby stations and the tracker. */
    fun currentState(): ZalririxCicoManager = journeyModel

    fun handleCheckInError(error: CheckInError) {
        getJourneyModel().trackerStartTimeFlow.value = null
        val errorMessage = CheckInErrorMessage(error)
        // Only the first error is stored until something resets the flow to null. A later error is
        // still shown and still checks the user out, but it does not replace the pending one.
        checkInErrorFlow.compareAndSet(null, errorMessage)
        getJourneyModel().setCicoState(CicoState.CHECKED_OUT)
        ContextUtils.showMessage(errorMessage.message)
    }

    companion object {
        fun readRegisteredPhoneNumber(state: CicoSessionState): String? = state.registeredPhoneNumber
    }
}
