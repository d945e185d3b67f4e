package ch.mnc.zvv.oneapp.models

/**
 * The offers the backend returns to renew an abo; callers use it as the list of offers.
 */
class PostNovaOffersRenewalUrlResponse : ArrayList<NovaOffer>()
