package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

/**
 * Click actions that open the screen of a kind, as HalftaxPlusInfoLauncher does.
 */
typealias ContextAction = HalftaxPlusInfoLauncher

typealias ContextClickAction = HalftaxPlusInfoLauncher

typealias OpenLinkAction = HalftaxPlusInfoLauncher
