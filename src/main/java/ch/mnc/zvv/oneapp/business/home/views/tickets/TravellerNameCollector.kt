/*
 * Looks up the main traveller and emits their full name with the reduced or full fare on
 * detailsFlow, or null when none exists.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

suspend fun collectTravellerName(viewModel: TicketsViewModel) {
    val authRepository = viewModel.authRepo.value
    val mainTraveller = authRepository.findMainTraveller()
    viewModel.detailsFlow.emit(
        mainTraveller?.fullNameAndFare(mainTraveller.isReduced())
    )
}
