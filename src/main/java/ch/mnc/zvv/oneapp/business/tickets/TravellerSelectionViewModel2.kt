/*
 * Holds the state of a traveller selection screen. A config is chosen by the requester's subtype
 * and supplies the limits and predicates. The initial selection comes from the person travellers
 * passed in. refreshTravellers then loads the travellers, trims the selection and publishes one
 * item per traveller, all sharing selectedTravellersLive. On clear, the cached traveller list goes
 * to TravellerEditAction.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.AppHelpers
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.business.cico.services.CicoCallback
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.helpers.CombinedLiveData
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerEditAction
import kotlinx.coroutines.launch

class TravellerSelectionViewModel2(
    application: Application,
    private val selectedTravellersList: List<Traveller>,
    val requester: CicoLimitBase,
) : UserViewModel(application) {

    /**
     * Cache loaded only when empty or when the repository reports expiry; handed to
     * TravellerEditAction in onCleared.
     */
    private var travellers4: List<Traveller>? = null

    val items = MutableLiveData<List<TravellerSelectionViewModel>>()

    val selectedTravellersLive = MutableLiveData<MutableList<Traveller>>(mutableListOf())

    val bikeCount = MutableLiveData(selectedTravellersList.count { it.isBike() })
    val dogCount = MutableLiveData(selectedTravellersList.count { it.isDog() })

    /**
     * The lambda gets the three sources in order and yields the selected count paired with the
     * bike count, with nulls as 0. For example, two selected and no bike count give (2, 0).
     */
    val travellerCountMediator =
        CombinedLiveData(
            selectedTravellersLive, bikeCount, dogCount) { p ->
            @Suppress("UNCHECKED_CAST")
            val temp = Triple(p[0] as MutableList<Traveller>?, p[1] as Int?, p[2] as Int?)
            temp.first.orEmpty().count() to (temp.second ?: 0)
        }

    /**
     * Every requester subtype needs its own branch here; any other one is rejected.
     */
    val selectionState: TicketSelectionConfig = when (requester) {
        is CicoLimits -> {
            // both checks share the same lazily resolved service
            val cicoService = AppHelpers.lazyResolve(CicoCallback::class.java)
            TicketSelectionConfig(
                requester = requester,
                maxHumans = requester.maxHumans,
                maxDogs = requester.maxDogs,
                maxBikes = requester.maxBikes,
                isSelectable = HalfFareEligibilityCoroutine(cicoService),
                allowSelection = TravellerHalfFareChecker(cicoService),
            )
        }
        is MultipleLimits -> {
            val selectionMode = SelectionMode.MULTIPLE
            TicketSelectionConfig(
                requester = requester,
                keepMainTravellerSelected = true,
                headerContent = TicketsComposeLambda(2),
                isSelectable = NotNewbornCheck(),
                allowSelection = SwissPassLinkCheck(),
            )
        }
        is MulticardSelection -> TicketSelectionConfig(
            requester = requester,
            maxHumans = requester.multicard.availableTickets,
            isSelectable = SelectableTravellerPredicate(requester),
            allowSelection = TravellerFareCheck(requester),
        )
        is TicketShopState -> TicketSelectionConfig(
            requester = requester,
            keepMainTravellerSelected = requester.blockNonHumansSelection,
            footerContent = TicketsComposeLambda(1),
            isSelectable = HalfTaxPlusEligibility(requester, requester),
            allowSelection = SwissPassOfferCheck(requester, requester),
        )
        is UnlimitedLimits -> TicketSelectionConfig(
            requester = requester,
            footerContent = TicketsComposeLambda(0),
            isSelectable = TokenResultCheck(),
            allowSelection = SessionCheck(),
        )
        else -> throw IllegalArgumentException("No traveller selection for $requester")
    }

    /**
     * Must follow selectionState, which it reads; Kotlin runs initialisers in declaration order.
     */
    init {
        // Only persons are kept; bikes and dogs are tracked by the counts.
        val selectedIds =
            selectedTravellersList.filter { t ->
                t.isPerson()
            }

        // In single mode only the first person is kept; with none, the empty list stays.
        if (selectionState.selectionMode === SelectionMode.SINGLE) {
            selectedIds.firstOrNull()?.let { first ->
                selectedTravellersLive.value = mutableListOf(first)
            }
        } else {
            selectedTravellersLive.value = selectedIds.toMutableList()
        }
        viewModelScope.launch {
            refreshTravellers()
        }
    }

    fun onTravellerSelected(traveller: Traveller) {
        val selection = requester as? MulticardSelection
        val multicard = selection?.multicard

        viewModelScope.launch { addTraveller(this@TravellerSelectionViewModel2, multicard, traveller) }
    }

    suspend fun refreshTravellers() {
        // Returns whether the data had expired, which forces a reload of the cache.
        val isExpired = travellerRepository.refreshTravellersIfExpired()
        if (travellers4 == null || isExpired) {
            travellers4 = travellerRepository.loadTravellers()
        }
        val travellers = travellerRepository.loadTravellers()
        // A traveller stays selected only if its uuid was selected and it is still selectable, or
        // it is the main traveller while keepMainTravellerSelected is set. With A and B selected
        // and B no longer selectable, only A remains; travellers the repository no longer returns
        // drop out.
        val res = travellers.mapNotNull {
            it.takeIf { t ->
                t.uuid in selectedTravellersLive.value.orEmpty().map { id -> id.uuid }
            }?.takeIf { s ->
                selectionState.isSelectable(s)
                || (selectionState.keepMainTravellerSelected && s.isMain())
            }
        }.toMutableList()

        // Set at once, so an addition that follows reads it and no later post overwrites that addition.
        selectedTravellersLive.value = res

        // Each item shares selectedTravellersLive, so toggling an item edits this same list;
        // selectability is evaluated once per refresh.
        items.postValue(travellers.map { t ->
            TravellerSelectionViewModel(t,
                selectionState.isSelectable(t),
                selectedTravellersLive,
                selectionState)
        })
    }

    /**
     * The cache is captured first and handed to the app-wide scope on the main context, so the
     * edit action runs outside this view model's own scope. The value is null if no refresh ever
     * completed.
     */
    override fun onCleared() {
        val travellers = travellers4
        CoroutineHelpers.appScope.launch(
            CoroutineHelpers.getMainContext(),
            block = { TravellerEditAction(travellers, travellerRepository)() }
        )
    }

}
