package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.api.hafas.DepartureElement

/** Asks to show the line details of a departure. */
class LineDetailsEvent(val departureElement: DepartureElement)
