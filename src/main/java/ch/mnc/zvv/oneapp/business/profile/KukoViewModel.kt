/*
 * Holds the preference form's state as observable fields bound by KukoActivity's layout.
 * Construction starts initPreferencesLoader, which fills the fields and clears loading, and
 * savePreferences later reads the same fields. saveAllowed is recomputed from the reminder and
 * email fields.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import ch.mnc.zvv.oneapp.extensions.isEmailAddress
import ch.mnc.zvv.oneapp.models.NovaCustomerCommunicationpreferences.Language
import ch.mnc.zvv.oneapp.models.NovaCustomerCommunicationpreferences.Medium
import ch.mnc.zvv.oneapp.repository.CustomerRepository
import app.util.AppHelpers
import kotlinx.coroutines.launch

class KukoViewModel(application: Application) : UserViewModel(application) {

    /**
     * Starts true and is cleared when the initial fetch ends, whether or not it returned data.
     */
    @JvmField
    val loading = ObservableBoolean(true)
    @JvmField
    val saveSucceeded = MutableLiveData(false)
    val yearlyAboReminder = NonNullObservableField(Medium.Undefined)
    val monthlyAboReminder = NonNullObservableField(Medium.Undefined)
    val generalReminder = NonNullObservableField(Medium.Undefined)
    @JvmField
    val communicationEmail = NonNullObservableField("")
    /**
     * Passing the four fields as dependencies makes saveAllowed notify whenever any of them
     * changes. For example, yearly by Email with an empty address gives false; every reminder by
     * SMS with an empty address gives true, but a nonempty invalid address gives false.
     */
    @JvmField
    val saveAllowed = object:ObservableBoolean(
        this.yearlyAboReminder,
        this@KukoViewModel.monthlyAboReminder,
        this@KukoViewModel.generalReminder,
        this@KukoViewModel.communicationEmail
    ) {
        // A valid email is required as soon as any reminder goes by email; otherwise it may be empty
        override fun get() =
            listOf(
                this@KukoViewModel.yearlyAboReminder,
                this@KukoViewModel.monthlyAboReminder,
                this@KukoViewModel.generalReminder
            ).any {
                it.get() == Medium.Email
            }.let {
                val validEmail = this@KukoViewModel.communicationEmail.get()
                    .isEmailAddress()
                if(it && !validEmail) false
                else this@KukoViewModel.communicationEmail.get().isEmpty() || validEmail
            }
    }
    val communicationLanguage = NonNullObservableField(Language.undefined)

    private val repository = AppHelpers.getKoinDependency(CustomerRepository::class.java, null)
    /**
     * Loading begins as soon as the view model is created, so the form is filled without any call
     * from the activity.
     */
    init {
        viewModelScope.launch { initPreferencesLoader() }
    }
}
