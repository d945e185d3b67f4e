package ch.mnc.zvv.oneapp.helpers

/** Asks the map to show the details of a departure: the event a departure row posts. */
typealias DepartureDetailEvent = DepartureWithStop
