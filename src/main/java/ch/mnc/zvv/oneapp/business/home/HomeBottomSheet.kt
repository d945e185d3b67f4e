package ch.mnc.zvv.oneapp.business.home

/** The home screen's ticket drawer sheet, under the name its close button's click handler uses. */
typealias HomeBottomSheet = HomeDrawerSheet
