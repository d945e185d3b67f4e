package ch.mnc.zvv.oneapp.business.cico

/**
 * Check-in manager callbacks; kind 3 syncs the payment method alias of the manager.
 */
typealias CicoManagerAction = CicoActionLambda
