/*
 * Holds profile screen state as LiveData for data binding, plus values backed by preferences.
 * These are the timestamp of the last settings API call and two stored zalririx identifiers, each
 * with a display text prompting the user to copy it. forceLogout hands off to contextHelper.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxCompanionSync
import ch.mnc.zvv.oneapp.helpers.PreferenceDelegate
import di.lazyResolve
import preferences.LongPreference

class ProfileViewModel2(application: Application) : UserViewModel(application) {

    val ticketService = lazyResolve<ZalririxCompanionSync>()

    val travellerItems = MutableLiveData<List<TravellerItemViewModel>>()

    @JvmField
    val hasOtherTravellers = MutableLiveData<Boolean>()
    @JvmField
    val loading = MutableLiveData<Boolean>()
    val zalririxRegistered = MutableLiveData<Boolean>()

    val loaded = MutableLiveData<Boolean>()

    @JvmField
    val travellers2 = MutableLiveData<Boolean>()
    @JvmField
    val pushEnabled = MutableLiveData<Boolean>()

    /**
     * Read and written through LongPreference under its key. It is 0 until a value has been
     * stored.
     */
    var lastSuccessfulSettingsApiCall: Long by LongPreference("last settings API call", defaultValue = 0)

    val zalririxUser: String? by PreferenceDelegate("zalririx user", null)

    @JvmField
    val zalririxUserText = "Zalririx user: $zalririxUser (tap to copy)"

    val zalririxSubject: String? by PreferenceDelegate("zalririx subject", null)

    @JvmField
    val zalririxSubjectText = "Zalririx subject: $zalririxSubject (tap to copy)"

    /** Deactivates SwissPass mobile and logs the user out, as the test screen's force-logout asks. */
    suspend fun forceLogout() = contextHelper.deactivateAndLogout()
}
