package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

/**
 * The overview screen's sheet actions, chosen by kind as in OverviewSheetAction.
 */
typealias OverviewAction = OverviewSheetAction
