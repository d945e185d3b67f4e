package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.models.Stop

/**
 * stop is only a constructor parameter; just departure is kept as a property.
 */
class DepartureWithStop(val departure: DepartureElement, stop: Stop? = null) {
    /** The departure under the name the subscribers (LineDetailsEvent, DepartureDetailEvent) read. */
    val departureElement: DepartureElement get() = departure
}
