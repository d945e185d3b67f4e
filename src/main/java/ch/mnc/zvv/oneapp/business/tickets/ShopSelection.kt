package ch.mnc.zvv.oneapp.business.tickets

/**
 * What the traveller selection sheet selects travellers for (a multicard, a ticket shop offer, a
 * check-in …). One base with CicoLimitBase, which TravellerSelectionViewModel2 and its Koin
 * definition name.
 */
typealias ShopSelection = CicoLimitBase
