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

/** A home list item (ticket, multicard or Leistung), as the home product list calls it. */
typealias ProductViewModel = BaseViewModel

/** The purchase or sell time the home list is sorted by. */
val BaseViewModel.date: Long? get() = timestamp

/** The cutoff of the home product list: products valid in the last six months. */
val ch.mnc.zvv.oneapp.repository.LeistungRepository.source: Long get() = sixMonthsAgo

suspend fun ch.mnc.zvv.oneapp.repository.LeistungRepository.getLeistungen(since: Long) = getLeistungenSince(since)
