package ch.mnc.zvv.oneapp.business.home.views.main

/** The main section of the home screen's first tab (saved trips and tickets). */
typealias MainSectionViewModel = HomeViewModel
