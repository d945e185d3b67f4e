package ch.mnc.zvv.oneapp.business.abos

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.NovaLeistungRepository
import ch.mnc.zvv.oneapp.repository.TicketRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AboViewModel(val traveller: Traveller) : ViewModel() {

    val travellerState = MutableStateFlow<Traveller?>(null)

    init {
        val ticketRepository: Lazy<TicketRepository> =
            org.koin.java.KoinJavaComponent.inject(TicketRepository::class.java)
        val novaLeistungRepository: Lazy<NovaLeistungRepository> =
            org.koin.java.KoinJavaComponent.inject(NovaLeistungRepository::class.java)

        // Both repositories are resolved lazily, so neither is created until this coroutine first
        // reads its value.
        viewModelScope.launch {
            // This shadows the constructor's traveller, so drawer products load for the registered
            // phone number's traveller. If there is none, travellerState stays null.
            val traveller =
                ticketRepository.value.loadRegisteredPhoneNumber() ?: return@launch
            travellerState.value = traveller
            novaLeistungRepository.value.loadDrawerProducts(traveller)
        }
    }

    companion object {

        /**
         * Returns true if [otherAbos] contains a different abo of the same kind that
         * starts after [abo] ends and is still valid.
         */
        @JvmStatic
        fun hasOverlappingAbo(
            abo: Leistung,
            otherAbos: List<Leistung>
        ): Boolean {
            // All conditions must hold. The id check keeps an abo from matching itself, and >=
            // counts an abo starting exactly when this one ends (both 1000).
            return otherAbos.any {
                it.leistungsId != abo.leistungsId &&
                        it.customerValidFromTime >= abo.lastValidTime &&
                        it.durationUnit == abo.durationUnit &&
                        it.descriptionLines == abo.descriptionLines &&
                        it.lastValidTime > DateUtils2.createCalendar().timeInMillis
            }
        }
    }
}
