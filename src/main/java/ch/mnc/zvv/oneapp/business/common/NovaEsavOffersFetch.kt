package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.models.GetNovaEsavOffersResponse
import kotlin.coroutines.Continuation

/**
 * The request of [novaEsavOffersFetchCoroutine] as a block for callWithApiErrors.
 */
class NovaEsavOffersFetchCoroutine(
    private val leistungId: String,
    private val lastValidityDate: Long?
) : suspend () -> GetNovaEsavOffersResponse? {

    // Callers written against the compiled lambda pass its continuation as well; it is not needed.
    constructor(leistungId: String, lastValidityDate: Long?, completion: Continuation<*>?) :
        this(leistungId, lastValidityDate)

    override suspend fun invoke(): GetNovaEsavOffersResponse? =
        novaEsavOffersFetchCoroutine(leistungId, lastValidityDate)
}
