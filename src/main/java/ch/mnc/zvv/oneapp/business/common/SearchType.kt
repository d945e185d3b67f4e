package ch.mnc.zvv.oneapp.business.common

/**
 * The stop search request types.
 */
typealias SearchType = StopRequestType
