package ch.mnc.zvv.oneapp.business.abos

/**
 * Lädt die Angebote für ein neues Gültigkeitsdatum über das ViewModel der [AboOptionsActivity].
 */
suspend fun validFromCoroutine(activity: AboOptionsActivity, newValidFrom: Long?, checkNewOffersSimilarity: Boolean)
{
    // A null date and the similarity flag are passed to the view model unchanged.
    activity.viewModel.loadOffers(newValidFrom, checkNewOffersSimilarity)
}
