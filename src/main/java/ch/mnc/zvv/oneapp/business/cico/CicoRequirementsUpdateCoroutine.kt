package ch.mnc.zvv.oneapp.business.cico

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend function object that runs model.loadSelectedPaymentMethod() when invoked.
 */
internal class CicoRequirementsUpdateCoroutine(private val model: CicoRequirementsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.loadSelectedPaymentMethod()
    }
}
