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

    val person: Traveller get() = traveller

    /** The drawer's products, a DrawerProductTicket or DrawerProductLeistung each; null until loaded. */
    val drawerProducts = MutableStateFlow<List<Any>?>(null)

    init {
        val ticketRepository: Lazy<TicketRepository> =
            org.koin.java.KoinJavaComponent.inject(TicketRepository::class.java)
        val novaLeistungRepository: Lazy<NovaLeistungRepository> =
            org.koin.java.KoinJavaComponent.inject(NovaLeistungRepository::class.java)

        // Both repositories are resolved lazily, so neither is created until this coroutine first
        // reads its value.
        viewModelScope.launch {
            // Drawer products load for the constructor's traveller, the person of the tickets
            // matched below.
            val traveller =
                person
            travellerState.value = traveller
            LoadDrawerProductsSuspendLambda(this@AboViewModel, ticketRepository, novaLeistungRepository)(this)
        }
    }

    companion object {

        @JvmStatic
        fun relatedLeistungen(abo: Leistung, otherAbos: List<Leistung>): Boolean =
            hasOverlappingAbo(abo, otherAbos)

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
