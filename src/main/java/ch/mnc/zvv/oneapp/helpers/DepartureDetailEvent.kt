package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.api.hafas.DepartureElement

/** Asks the map to show the details of a departure. */
class DepartureDetailEvent(val departureElement: DepartureElement)
