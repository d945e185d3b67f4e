package ch.mnc.zvv.oneapp.business.common

/** A row of the stop history: a stop with its distance, as the stop lists show it. */
typealias StopHistoryItem = StopDistanceViewModel
