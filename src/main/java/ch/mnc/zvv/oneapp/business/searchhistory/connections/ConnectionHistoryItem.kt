package ch.mnc.zvv.oneapp.business.searchhistory.connections

/** A row of the connection history. */
typealias ConnectionHistoryItem = ConnectionViewModel
