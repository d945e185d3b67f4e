package ch.mnc.zvv.oneapp.helpers

/** Asks to show the line details of a departure: the event a departure row posts. */
typealias LineDetailsEvent = DepartureWithStop
