package ch.mnc.zvv.oneapp.business.home

/** The repositories and flows of [BaseViewModel] under the names the item loaders use. */
val BaseViewModel.travellerRepository get() = ticketRepository

val BaseViewModel.tripRepository get() = validityRepository

/** Person name of the item's traveller. */
val BaseViewModel.personNameFlow get() = routeFlow

/** Client number of the item's traveller. */
val BaseViewModel.clientNumberFlow get() = stopFlow

val TicketViewModel.thirdParty get() = isThirdParty

/** Loads the card's tickets and publishes its validity; the card is the view model's own. */
suspend fun MulticardTicketViewModel.initValidityState(multicard: ch.mnc.zvv.oneapp.models.Multicard) =
    LoadValidityStateCoroutine(this).run()
