/*
 * Base view model that loads the main traveller into loadState as soon as it is built, and exposes
 * that load through scope so subclasses can await it before reading the traveller. Repositories
 * are resolved lazily from Koin through inject. Several properties read and write settings by key.
 * Construction order matters: scope starts loadAndPost during initialization, so every field that
 * loadAndPost touches must be declared above it.
 */
package ch.mnc.zvv.oneapp.business

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.PrefKey
import ch.mnc.zvv.oneapp.helpers.SwissPassClientHolder
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.MulticardRepository
import ch.mnc.zvv.oneapp.repository.OrderRepository
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepository
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import ch.mnc.zvv.oneapp.repository.TicketRepository
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

/**
 * Base for screen view models: each subclass starts the traveller load as soon as it is
 * constructed.
 */
abstract class AbstractViewModel(application: Application) : AndroidViewModel(application), androidx.lifecycle.DefaultLifecycleObserver {

    /**
     * Stays empty until loadAndPost sets it, so readers should await scope first.
     */
    val loadState = MutableLiveData<Traveller>()
    /** The main traveller: the traveller loadState holds. */
    val mainTraveller: LiveData<Traveller> get() = loadState
    val permissionRequester = com.caldetia.peko.PermissionsLiveData()
    val travellerRepository: TravellerRepository by inject(TravellerRepository::class.java)
    val ticketRepository: TicketRepository by inject(TicketRepository::class.java)
    val multicardRepository: MulticardRepository by inject(MulticardRepository::class.java)
    val settingsRepository: SettingsRepository by inject(SettingsRepository::class.java)
    /**
     * Resolves the same TravellerRepository type as travellerRepository; AboBonusPassViewModel
     * uses this name for its flex updates.
     */
    val userRepository: TravellerRepository by inject(TravellerRepository::class.java)
    val orderRepository: OrderRepository by inject(OrderRepository::class.java)
    val hafasRepository: HafasRepository by inject(HafasRepository::class.java)
    val paymentMethodRepository: PaymentMethodRepository by inject(PaymentMethodRepository::class.java)

    val accountRepository: MulticardRepository by inject(MulticardRepository::class.java)
    val preferencesRepository: TicketRepository by inject(TicketRepository::class.java)
    val swissPassClientHolder: SwissPassClientHolder by inject(SwissPassClientHolder::class.java)

    // Completes once the current traveller has been loaded
    val scope = viewModelScope.async {
        loadAndPost()
    }

    /**
     * These properties are delegated to PrefKey or BooleanPreference with a key string and an
     * initial argument; assigning null, as the clear methods do, goes through the same delegate.
     */
    var registeredPhoneNumber: String? by PrefKey("registered phone number", null)
    var phoneNumberToken: String? by PrefKey("phone number token", null)
    var biometric: Boolean by BooleanPreference("biometric", false)
    var mainUserPassword: String? by PrefKey("main user password", null)
    var automaticInvoice: Boolean by BooleanPreference("automatic invoice", false)
    var beOutEnabled: Boolean by BooleanPreference("be out enabled", false)

    val message = MutableLiveData("")
    val isLoading = MutableLiveData(false)

    suspend fun loadAndPost() {
        // Assigns value directly, which LiveData allows only on the main thread; the scope above
        // meets this, and any other caller must too.
        loadState.value = travellerRepository.findMainTraveller()
    }

    fun clearPhoneNumberToken() {
        phoneNumberToken = null
    }

    fun clearRegisteredPhoneNumber() {
        registeredPhoneNumber = null
    }

    suspend fun fetchState() = travellerRepository.getUserMode()

}
