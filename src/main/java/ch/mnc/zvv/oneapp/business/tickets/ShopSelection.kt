package ch.mnc.zvv.oneapp.business.tickets

/** What the traveller selection sheet selects travellers for: a multicard or a ticket shop offer. */
abstract class ShopSelection
