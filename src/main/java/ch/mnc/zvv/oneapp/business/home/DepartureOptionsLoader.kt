package ch.mnc.zvv.oneapp.business.home

/**
 * The saved departure options, or the defaults when none are saved.
 */
fun DepartureOptions.Companion.loadDepartureOptions(): DepartureOptions =
    DepartureOptionsStorage.loadDepartureOptions()
