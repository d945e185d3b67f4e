package ch.mnc.zvv.oneapp.business.timetable

/**
 * Loads the main traveller from the repository and stores it on the activity.
 */
suspend fun TimetableTripActivity.LoadTravellerJob() {
    // Reading value creates the repository on first access, and traveller is replaced on every
    // call.
    traveller = travellerRepositoryLazy.value.findMainTraveller()
}
