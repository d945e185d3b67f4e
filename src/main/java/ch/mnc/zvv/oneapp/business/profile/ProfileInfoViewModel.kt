/*
 * Drives the profile info screen. On creation it starts ProfileStateCollector, which loads the
 * traveller and then collects bonus kickback events. Once the traveller is loaded, titleRes is set
 * through DeferredProvider kind 4. isUserIdMissing first waits for the user and a refresh, then
 * checks the phone number state.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.business.bonus.BonusViewModel2
import ch.mnc.zvv.oneapp.business.cico.services.CicoCallback
import ch.mnc.zvv.oneapp.business.cico.services.CicoSessionState
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import app.util.AppHelpers
import kotlinx.coroutines.launch

class ProfileInfoViewModel(application: Application) : UserViewModel(application) {

   companion object {
      const val initialFlag = 0
   }

   val cicoService = AppHelpers.lazyResolve(CicoSessionState::class.java)
   val cicoOrderService = AppHelpers.lazyResolve(CicoCallback::class.java)
   val bonusService = AppHelpers.lazyResolve(BonusViewModel2::class.java)

   val loadingFlag = MutableLiveData<Boolean>()

   /**
    * The title shows the not-present text until the traveller load sets it.
    */
   val titleRes = MutableLiveData<Int>(R.string.travelcard_type_not_present)

   val versionText = application.getString(R.string.versionInfo) + " 2.10.0"

   init {
      viewModelScope.launch {
         ProfileStateCollector(this@ProfileInfoViewModel).run()
      }
   }

   suspend fun observeSessionState() {
      // This throws if the login state has no value yet when collection starts.
      loadTraveller(LoginStateHolder.loginState.value!!) { onTravellerLoaded() }
   }

   /** The traveller card title follows the login method once the traveller is loaded. */
   fun onTravellerLoaded() {
      DeferredProvider(this, 4)()
   }

   /** Reads the main traveller again after its first load, so a login since the profile opened is seen. */
   suspend fun awaitProfileState() {
      awaitUserLoaded()
      refresh()
   }

   /**
    * Any user who is not Swiss pass and SPM gives false. For the others, a null or blank userId
    * such as "  " gives true.
    */
   suspend fun isUserIdMissing(): Boolean {
      awaitProfileState()
      if (isSwissPassAndSpm.value != true) return false
      val userId = phoneNumberState.value?.userId
      return userId == null || userId.isBlank()
   }
}
