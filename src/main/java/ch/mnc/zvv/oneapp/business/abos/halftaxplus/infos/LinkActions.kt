package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

/**
 * Link clicks, handled by HalftaxPlusLinkAction for each action.
 */
typealias HalfTaxPlusLinkAction = HalftaxPlusLinkAction

typealias InfosLinkAction = HalftaxPlusLinkAction
