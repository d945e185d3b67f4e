package ch.mnc.zvv.oneapp.business.common

/**
 * The eSAV offers request of a leistung for a last validity date.
 */
typealias LeistungRequest = NovaEsavOffersFetchCoroutine
