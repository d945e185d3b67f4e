/*
 * Fills the ticket view model's flows in turn: first validity, then the holder's display name and
 * client number, then the loading flag, which depends on the matching stored traveller.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.extensions.DateUtils

suspend fun TicketViewModel.loadHomeState() {
    validityStateFlow.emit(ticket.validityState)

    val mainTraveller = travellerRepository.value.findMainTraveller()
    selectedValue = mainTraveller?.customerNumber

    val person = ticket.person
    // For example, first name A and last name B give "A B". A birthday appends ", " and the
    // localized date. With no person the name is null.
    val name = person?.let {
        "${it.firstName} ${it.lastName}${it.birthday?.let { bd -> ", " + DateUtils.createLocalizedFormat().format(bd) }.orEmpty()}"
    }
    personNameFlow.emit(name)
    clientNumberFlow.emit(ticket.person?.clientNumber)

    val travellers =
        travellerRepository.value.getTravellers()
    traveller = travellers.firstOrNull { ticket.person?.clientNumber == it.customerNumber }
    // Emits false only when validity is invalid, the ticket is third-party and no traveller
    // matches. In every other case it emits true.
    loadingFlow.emit(!(isValidityInvalid() && thirdParty && traveller == null))
}
