/*
 * Delegates offer loading, with optional new valid-from millis and similarity check, to the view
 * model.
 */
package ch.mnc.zvv.oneapp.business.tickets

suspend fun fetchTicketOptionsOffers(activity: TicketOptionsActivity, newValidFrom: Long?, checkNewOffersSimilarity: Boolean) =
        activity.viewModel.loadNovaOffers(newValidFrom, checkNewOffersSimilarity)
