/*
 * Packs one departure's display state into Koin parameters each time it is invoked, so it can
 * serve as a parameter supplier.
 */
package ch.mnc.zvv.oneapp.business.departureboard

import org.koin.core.parameter.parametersOf
import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.models.Stop

class DepartureContentAction(
        val expanded: Boolean,
        val stop: Stop,
        val position: Int,
        val previousDeparture: DepartureElement?,
        val departure: DepartureElement
) : () -> Any {
    override fun invoke(): Any {
        // The position is reduced to a flag that is true only for position 0.
        return parametersOf(expanded, stop, position == 0, previousDeparture, departure)
    }
}
