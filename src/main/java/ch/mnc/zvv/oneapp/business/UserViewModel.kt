/*
 * Abstract AndroidViewModel, also a lifecycle observer, holding the signed-in user's state for
 * screens: LiveData for the main traveller, names and login flags, repositories obtained through
 * lazyResolve, and values held in preference delegates. Construction starts two coroutines in
 * viewModelScope: the awaitable initJob running descriptionLineRefresh and a launched
 * descriptionLineFlow. Both are cancelled with the scope when the model is cleared.
 * loadRegisteredPhoneNumber and loadTraveller both read the main traveller from
 * travellerRepository and write LiveData with setValue, so they must run on the main thread.
 */
package ch.mnc.zvv.oneapp.business

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.lazyResolve
import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.LoginMethod
import ch.mnc.zvv.oneapp.helpers.PreferenceDelegate
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.*
import com.caldetia.peko.PermissionsLiveData
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class UserViewModel(application: Application) : AndroidViewModel(application), DefaultLifecycleObserver {

    val phoneNumberState = MutableLiveData<Traveller?>()
    val permissionRequester: PermissionsLiveData = PermissionsLiveData()

    val travellers = MyObservableArrayList<Traveller>()

    /**
     * Each repository property here is delegated to lazyResolve with the class given in its call.
     */
    val travellerRepository: TravellerRepository by lazyResolve(TravellerRepository::class.java)

    val preferencesRepository: TicketRepository by lazyResolve(TicketRepository::class.java)

    val accountRepository: MulticardRepository by lazyResolve(MulticardRepository::class.java)
    val tokenRepository: SettingsRepository by lazyResolve(SettingsRepository::class.java)
    val authRepository: StopRepository by lazyResolve(StopRepository::class.java)
    val ticketRepository: TicketRepository by lazyResolve(TicketRepository::class.java)
    val paymentRepository: LokalnetzRepository by lazyResolve(LokalnetzRepository::class.java)
    val profileRepository: KurzstreckeRepository by lazyResolve(KurzstreckeRepository::class.java)
    val hafasRepository: HafasRepository by lazyResolve(HafasRepository::class.java)
    val bookingRepository: BookingRepository by lazyResolve(BookingRepository::class.java)
    val appConfigRepository: PaymentMethodRepository by lazyResolve(PaymentMethodRepository::class.java)
    val orderRepository: OrderRepository by lazyResolve(OrderRepository::class.java)
    val subscriptionRepository: UserProfileRepository by lazyResolve(UserProfileRepository::class.java)
    val mapRepository: AboPushNotificationRepository by lazyResolve(AboPushNotificationRepository::class.java)
    val locationRepository: UsedPlaceRepository by lazyResolve(UsedPlaceRepository::class.java)
    val notificationRepository: NovaLeistungRepository by lazyResolve(NovaLeistungRepository::class.java)
    val sessionManager: CicoBusiness by lazyResolve(CicoBusiness::class.java)
    val contextHelper: SwissPassSession by lazyResolve(SwissPassSession::class.java)

    /**
     * async starts as soon as this initializer runs, and initializers run in declaration order, so
     * this happens after the repository delegates above and before the preference fields and
     * LiveData below exist.
     */
    val initJob = viewModelScope.async {
        descriptionLineRefresh()
    }

    /**
     * Each delegate is bound to the string key shown; the properties below read and write through
     * these delegates.
     */
    private val registeredPhoneNumberPref = PreferenceDelegate("registered phone number", null)
    private val phoneNumberTokenPref = PreferenceDelegate("phone number token", null)
    private val biometricPref = BooleanPreference("biometric", false)
    private val mainUserPasswordPref = PreferenceDelegate("main user password", null)
    private val automaticInvoicePref = BooleanPreference("automatic invoice", false)

    private var registeredPhoneNumber: String? by registeredPhoneNumberPref
    var phoneNumberToken: String? by phoneNumberTokenPref
    var biometric: Boolean by biometricPref
    var mainUserPassword: String? by mainUserPasswordPref
    private var automaticInvoice: Boolean by automaticInvoicePref

    val fullName = MutableLiveData("")
    val initials = MutableLiveData("")
    val isSwissPassAndSpm = MutableLiveData(false)
    val loggedIn = MutableLiveData<Boolean>()

    init {
        lazyResolve(HafasFavoriteRepository::class.java)
        viewModelScope.launch {
            descriptionLineFlow()
        }
    }

    /**
     * Returns the initials LiveData itself, so observers of drawerTitle see every update
     * loadTraveller makes to initials.
     */
    val drawerTitle get() = initials

    /** Reloads the main traveller into [phoneNumberState]. */
    suspend fun refresh() = loadRegisteredPhoneNumber()

    private suspend fun descriptionLineRefresh() = DescriptionLineRefreshLambda(this)(viewModelScope)

    private suspend fun descriptionLineFlow() = DescriptionLineFlowLambda(this)(viewModelScope)

    /** Waits until [initJob] has loaded the main traveller into [phoneNumberState]. */
    suspend fun awaitUserLoaded() = initJob.await()

    suspend fun fetchTravellerData() = travellerRepository.getUserMode()

    suspend fun loadRegisteredPhoneNumber() {
        // A null result clears phoneNumberState; setValue requires the main thread.
        phoneNumberState.value = travellerRepository.findMainTraveller()
    }

    fun clearPhoneNumberToken() {
        // Assigning null goes through phoneNumberTokenPref and replaces whatever token it held.
        phoneNumberToken = null
    }

    fun clearRegisteredPhoneNumber() {
        registeredPhoneNumber = null
    }

    suspend fun loadTraveller(method: LoginMethod, onDone: (() -> Unit)?) {
        // If there is no main traveller, fullName and initials keep their previous values, but the
        // login flags are still set and onDone still runs.
        val traveller = travellerRepository.findMainTraveller()
        if (traveller != null) {
            fullName.value = traveller.fullname
            // First character of each name, uppercased: firstname "eva" and lastname "keller" give
            // "EK"; an empty name adds nothing.
            initials.value =
                "${traveller.firstname.take(1)}${traveller.lastname.take(1)}".uppercase()
        }

        // Both flags are true only for WITH_SWISSPASS_AND_SPM; any other LoginMethod sets both to
        // false, even after an earlier true.
        isSwissPassAndSpm.value = method == LoginMethod.WITH_SWISSPASS_AND_SPM
        loggedIn.value = method == LoginMethod.WITH_SWISSPASS_AND_SPM
        // onDone runs after all the LiveData writes, so the callback sees the new values.
        onDone?.invoke()
    }
}
