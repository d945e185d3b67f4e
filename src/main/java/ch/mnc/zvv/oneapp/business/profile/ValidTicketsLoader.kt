package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.models.Leistung
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads the traveller's current and future GA, known abo and half-fare Leistungen
 * into [_validTickets], or an empty list if loading fails.
 */
internal suspend fun TravellerViewModel.loadValidTickets() {
    val technicalId = traveller.technicalId ?: return
    val stateFlow = _validTickets

    try {
        stateFlow.value = otherRepositoryLazy.value.loadLeistungen(technicalId).filter {
            (it.validity == Leistung.Validity.Current || it.validity == Leistung.Validity.Future) &&
                    (it.isGa == true || it.isKnownAbo || it.isHalfFare == true)

        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        stateFlow.value = emptyList()
    }
}
