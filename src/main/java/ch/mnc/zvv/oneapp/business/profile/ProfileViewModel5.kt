package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.databinding.ObservableField
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.CallbackDispatcher
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.TextChangedListener
import ch.mnc.zvv.oneapp.models.GetTravelsResponse

class ProfileViewModel5(application: Application) : UserViewModel(application) {

   companion object {
      const val initialFlag = 0
   }

   /**
    * Starts false and holds its own state, separate from travels.
    */
   val isLoading = ObservableField(false)
   /**
    * Null until a travels response is set.
    */
   val travels = ObservableField<String>()
   val summary = ObservableField<String>()

   val refreshCallbacks = TextChangedListener(CallbackDispatcher(this, 15)::invoke)
   /**
    * Same instance as refreshCallbacks, not a copy.
    */
   val refreshListener = refreshCallbacks

   // The same objects under the names the form binding (ProfileFormBinding) reads: the password
   // (summary, first input), its repetition (travels, second input), the save flag and the watchers.
   @JvmField val saveEnabled = isLoading
   @JvmField val name = summary
   @JvmField val email = travels
   @JvmField val nameWatcher = refreshCallbacks
   @JvmField val emailWatcher = refreshListener

   /** The biometric login switch, stored under the same preference as the settings screen's. */
   var biometricEnabled: Boolean by BooleanPreference("biometric", false)
}
