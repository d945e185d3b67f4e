/*
 * Reloads offers through loadOffers, passing null and false as its two arguments.
 */
package ch.mnc.zvv.oneapp.business.abos

suspend fun AboOffersViewModel.refreshOffersSuspend() {
    loadOffers(
        null,
        false
    )
}
