/*
 * Holds the state of a test tasks screen: live data for status, result, errors and the Zalririx
 * user and subject, plus preference-backed values. At construction the realtime flag is copied
 * from its preference into live data, and loadState is launched in viewModelScope.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.PrefKey
import kotlinx.coroutines.launch

class TestTasksViewModel(application: Application) : AbstractViewModel(application) {

    val zalririxUserLiveData = MutableLiveData<String>()
    val zalririxSubjectLiveData = MutableLiveData<String>()

    val statusLiveData = MutableLiveData<String>()
    val resultLiveData = MutableLiveData<String>()
    /**
     * Starts as false and is overwritten in init with the stored preference.
     */
    val realtimeEnabledLiveData = MutableLiveData<Boolean>(false)
    val errorLiveData = MutableLiveData<String>()

    var realtimeEnabledPref: Boolean by BooleanPreference("is realtime enabled", false)

    /**
     * Uses the same key string as lastSuccessfulSettingsApiCall in the settings model.
     */
    var lastSuccessfulSettingsApiCall: Long by longPreference("last settings API call")

    private var zalririxUser: String? by PrefKey("zalririx user", null)
    /**
     * Built once at construction from the stored value, so later changes to zalririxUser do not
     * show. A null value appears as "null".
     */
    val zalririxUserText = "Zalririx user: $zalririxUser (tap to copy)"

    private var zalririxSubject: String? by PrefKey("zalririx subject", null)
    /**
     * Built once at construction, like zalririxUserText.
     */
    val zalririxSubjectText = "Zalririx subject: $zalririxSubject (tap to copy)"

    init {
        realtimeEnabledLiveData.value = realtimeEnabledPref
        viewModelScope.launch { loadState() }
    }

    private suspend fun loadState() {
    }
}
