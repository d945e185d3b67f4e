package ch.mnc.zvv.oneapp.business.cico

import android.os.Bundle
import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Submits the travellers sheet's result ([travellers], with the dog and bike counts in [bundle])
 * as the check-in's companions. [completion] is the caller's continuation slot and is not used.
 */
class UpdateTravellersCoroutine(
    private val viewModel: CicoViewModel,
    private val travellers: ArrayList<*>,
    private val bundle: Bundle,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.checkAndSubmitTravellers(travellers as ArrayList<Traveller>, bundle)
    }
}
