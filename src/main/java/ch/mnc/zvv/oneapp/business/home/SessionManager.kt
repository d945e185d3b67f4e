package ch.mnc.zvv.oneapp.business.home

/** The saved-trip view model as the trip screens and the commuter route screen resolve it. */
typealias SessionManager = TripSubscriptionViewModel
