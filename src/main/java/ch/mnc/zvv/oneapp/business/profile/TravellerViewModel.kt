/*
 * Holds one Traveller together with repository lazies that receiveOfferCoroutine reads to save and
 * sync edits. Loading of valid tickets starts as soon as the view model is built.
 */
package ch.mnc.zvv.oneapp.business.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.AppHelpers
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.UserProfileRepository
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import ch.mnc.zvv.oneapp.repository.NovaLeistungRepository
import ch.mnc.zvv.oneapp.models.Leistung
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TravellerViewModel(val traveller: Traveller): ViewModel() {
    /**
     * Callers read each repository through .value, as receiveOfferCoroutine does.
     */
    val travellerRepositoryLazy: Lazy<TravellerRepository> = AppHelpers.lazyResolve(TravellerRepository::class.java)
    val settingsRepositoryLazy: Lazy<UserProfileRepository> = AppHelpers.lazyResolve(UserProfileRepository::class.java)
    val otherRepositoryLazy: Lazy<NovaLeistungRepository> = AppHelpers.lazyResolve(NovaLeistungRepository::class.java)

    /**
     * Starts as null until a traveller is published.
     */
    val stateFlow: MutableStateFlow<Traveller?> = MutableStateFlow(null)

    /** The traveller's valid GA, abo and half-fare Leistungen; empty until loaded or when loading fails. */
    val _validTickets: MutableStateFlow<List<Leistung>> = MutableStateFlow(emptyList())

    init {
        // Runs in viewModelScope, so the load is cancelled when the view model is cleared.
        viewModelScope.launch {
            loadValidTickets()
        }
    }

}
