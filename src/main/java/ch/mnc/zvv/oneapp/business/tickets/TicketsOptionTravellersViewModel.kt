/*
 * Keeps a traveller selection whose rules depend on the requester. uiConfig is chosen once from it
 * and supplies the canSelect check, which is used both when adding a traveller and when marking
 * the loaded list. init seeds selectedTravellersLive with the persons from selectedTravellersList
 * and starts a reload. selectTraveller checks the limits, puts the traveller at the front and
 * reloads again. Each reload loads travellers from repository, flags each one as selected or
 * forbidden, and stores the result in selectedTravellers, which onCleared hands to
 * repository.saveTravellers.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import kotlinx.coroutines.launch

class TicketsOptionTravellersViewModel(
    application: Application,
    val selectedTravellersList: List<Traveller>,
    val travellerList: List<Traveller>?,
    val productOptions: ProductOptionsClass?,
    val periodSegment: PeriodSegment?,
    val multicard: Multicard?,
    val requester: TravellerRequester
) : AbstractViewModel(application) {

    val travellerCountLive = MutableLiveData<Any?>()

    /**
     * init fills this with the preselected persons.
     */
    val selectedTravellersLive = MutableLiveData<List<Traveller>?>(emptyList<Traveller>().toMutableList())

    /**
     * Counted once from the constructor list when the view model is built; dogCountLive below
     * works the same way.
     */
    val bikeCountLive = MutableLiveData(selectedTravellersList.count { it.isBike() })
    val dogCountLive = MutableLiveData(selectedTravellersList.count { it.isDog() })

    /**
     * Emits the number of selected travellers, or 0 when the selection is null.
     */
    val selectionSummaryLive = selectedTravellersLive.map { list ->
        list?.size ?: 0
    }

    /**
     * Built during construction, before init runs, so init can already read selectionMode.
     */
    val uiConfig =
        when (requester) {
            TravellerRequester.TRAVELCARD ->
                UiConfig(
                    TravellerRequester.TRAVELCARD,
                    selectionMode = 2,
                    isExtended = true,
                    showDetails = true,
                    extraFilter = TravellerFilter.travelcardExtra,
                    canSelect = TravellerFilter.travelcardCheck,
                    displayFilter = TravellerFilter.travelcardFilter)
            // Needs non-null productOptions and periodSegment; otherwise the !! operators throw
            // NullPointerException while the view model is being constructed.
            TravellerRequester.TICKETSHOP ->
                UiConfig(
                    TravellerRequester.TICKETSHOP,
                    extraDataHandler = TravellerFilter.ticketshopDefault,
                    canSelect = PriceOptionsFilter(travellerList ?: emptyList(), productOptions!!, periodSegment!!),
                    displayFilter = ValidityOptionsFilter(travellerList ?: emptyList(), productOptions, periodSegment))
            // Needs a non-null multicard, whose availableTickets also caps the selection in
            // selectTraveller.
            TravellerRequester.MULTICARD ->
                UiConfig(
                    TravellerRequester.MULTICARD,
                    maxSelection = multicard!!.availableTickets,
                    canSelect = MulticardLimitFilter(multicard),
                    displayFilter = MulticardCheckFilter(multicard))
            TravellerRequester.CICO ->
                UiConfig(
                    TravellerRequester.CICO,
                    isCico = true,
                    canSelect = TravellerFilter.cicoCheck,
                    displayFilter = TravellerFilter.cicoFilter)
            TravellerRequester.TIMETABLE ->
                UiConfig(
                    TravellerRequester.TIMETABLE,
                    extraDataHandler = TravellerFilter.timetableDefault,
                    canSelect = TravellerFilter.timetableCheck,
                    displayFilter = TravellerFilter.timetableFilter)
        }

    init {
        val persons = selectedTravellersList.filter { it.isPerson() }
        // Selection mode 2 keeps only the first person
        if (uiConfig.selectionMode == 2) {
            // If there are no persons, the selection stays the empty list set at declaration.
            persons.firstOrNull()?.let { selectedTravellersLive.value = mutableListOf(it) }
        } else {
            selectedTravellersLive.value = persons.toMutableList()
        }

        reloadSelectionState()
    }


    fun selectTraveller(traveller: Traveller) {
        multicard?.let {
            if (!canSelectTraveller(traveller)) return
            // Allows adding only while availableTickets exceeds the current size: with 3 tickets
            // and 2 selected, 3 - 2 - 1 = 0 passes, but with 3 selected the result is -1 and the
            // call returns.
            if (it.availableTickets - (selectedTravellersLive.value ?: emptyList()).size - 1 < 0) return
        } ?: run {
            if (!canSelectTraveller(traveller)) return
            // Rejects the call once 10 travellers are selected, so at most 10 can be chosen
            // without a multicard.
            if ((selectedTravellersLive.value ?: emptyList()).size > 9) return
        }

        // Prepends the new traveller to the selection; if the selection is null, it stays null.
        selectedTravellersLive.value = selectedTravellersLive.value?.let { (listOf(traveller) + it).toMutableList() }
        reloadSelectionState()
    }

    fun canSelectTraveller(traveller: Traveller): Boolean = uiConfig.canSelect(traveller)

    fun reloadSelectionState() {
        viewModelScope.launch {
            (selectedTravellersLive.value ?: emptyList()).let {
                // Marks each loaded traveller as selected when an equal one is in the selection
                // read at launch, and as forbidden when uiConfig.canSelect rejects it.
                repository.loadTravellers().map { p ->
                    val forbidden = !uiConfig.canSelect(p)
                    p.copy(
                        selected = p in it,
                        isForbidden = forbidden
                    )
                }
            }.toList().apply {
                // Assigned only when the coroutine finishes, so it stays null until a first reload
                // has completed.
                selectedTravellers = this
            }

        } // end launch
    } // end reloadSelectionState

    var selectedTravellers: List<Traveller>? = null

    override fun onCleared() {
        // Saves the result of the last completed reload, which can be null if no reload has
        // finished yet.
        repository.saveTravellers(selectedTravellers)
    }

}
