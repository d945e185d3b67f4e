/*
 * Holds the Halftax Plus shop screen's state: its injected dependencies, the traveller, contact
 * phone, start date, chosen offer and one screen state flow. The helper classes in this package
 * read and write these flows directly. Creating the view model launches ShopInitCoroutine.
 * resetState puts the screen back to Loading and launches ContractOffersCoroutine.
 * downloadContract opens an offer's contract document in the browser.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.StringUtils
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusStore
import ch.mnc.zvv.oneapp.business.services.LogoutHandler
import ch.mnc.zvv.oneapp.repository.NovaLeistungRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.ctx
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import java.util.Calendar
import org.koin.java.KoinJavaComponent.inject
import app.api.interceptor.ApiClient

class HalftaxPlusShopViewModel : ViewModel() {
    /**
     * Each dependency is a Koin Lazy, resolved on its first .value, and the helper classes reach
     * them through this view model.
     */
    val halfTaxPlus: Lazy<HalftaxPlusStore> = inject(HalftaxPlusStore::class.java)
    val servicesState: Lazy<LogoutHandler> = inject(LogoutHandler::class.java)
    val authManager: Lazy<SwissPassSession> = inject(SwissPassSession::class.java)
    val paymentRepository: Lazy<TravellerRepository> = inject(TravellerRepository::class.java)
    val ticketRepository: Lazy<NovaLeistungRepository> = inject(NovaLeistungRepository::class.java)
    val contractRepository: Lazy<SettingsRepository> = inject(SettingsRepository::class.java)

    val traveller = MutableStateFlow<Traveller?>(value = null)
    val contactPhone = MutableStateFlow<String?>(value = null)
    /**
     * Starts one day after the calendar that DateUtils2.createCalendar returns.
     * ShopActivityCallback kind 1 replaces it and then calls resetState.
     */
    val selectedDate = MutableStateFlow(value = DateUtils2.createCalendar().apply { add(Calendar.DAY_OF_YEAR, 1) })
    val selectedOffer = MutableStateFlow<HtaPlusContractOffer?>(value = null)
    val offerLoading = MutableStateFlow<Any?>(value = null)
    /**
     * The one screen state, written by resetState, LoadContactPhone and LoadBalanceAction. It
     * starts at Loading.
     */
    val state = MutableStateFlow<ShopDatePicker>(value = ShopStateMarker.Loading)

    /** The selected offer's price for the traveller card on top of the shop; empty without an offer. */
    val priceText: StateFlow<String> = selectedOffer.map { offer ->
        offer?.let { ctx.getString(R.string.halftax_plus_price, GeoUtils.formatAmount(31, it.payAmount)) }.orEmpty()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "")
    /**
     * The traveller's contact mobile number, as LoadContactPhone formats it for the traveller card
     * (the start date shows once, in the offers' date header).
     */
    val infoText: StateFlow<String> = contactPhone.map { it.orEmpty() }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    val sessionHelper: SwissPassSession get() = authManager.value
    /**
     * These getters return the same flow instances, so a write through an alias is the same as a
     * write to the original flow.
     */
    val contractOffersState get() = selectedOffer
    val resultState get() = state

    init {
        viewModelScope.launch {
            ShopInitCoroutine(viewModel = this@HalftaxPlusShopViewModel)()
        }
    }

    /**
     * Setting Loading before the launch shows the loading state at once. It runs once the phone
     * number is known, on ShopActivityAction kind 0, and after a date change.
     */
    fun resetState() {
        state.value = ShopStateMarker.Loading
        viewModelScope.launch {
            ContractOffersCoroutine()
        }
    }

    suspend fun downloadContract(
        offer: HtaPlusContractOffer,
        context: Context,
    ) {
        try {
            // Without a session token, the method returns with no browser and no message.
            val token = authManager.value.getToken() ?: return
            val link = ApiClient.api.getContractDocumentLink(offer.id, token, "sbb")
            StringUtils.openBrowser(context, link.link)
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine ends normally instead of showing a toast.
            // Any other failure shows the API error message, or the generic error string when
            // there is none.
            if (e is CancellationException) throw e
            val error = ApiClient.toApiError(e)
            Toast.makeText(context, error?.message ?: context.getString(R.string.error), Toast.LENGTH_LONG).show()
        }
    }
}
