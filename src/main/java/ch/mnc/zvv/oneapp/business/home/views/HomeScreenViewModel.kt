package ch.mnc.zvv.oneapp.business.home.views

import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel

/** The home screen's own view model: the section view models and the first tab's badge. */
typealias HomeScreenViewModel = HomeScreen

/** The view model of the timetable tab (the pager's second page). */
typealias HomeOptionsViewModel = TimetableViewModel

typealias ProPage = HomeOptionsViewModel
