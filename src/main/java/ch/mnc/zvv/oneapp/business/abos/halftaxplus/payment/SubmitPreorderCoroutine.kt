package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import ch.mnc.zvv.oneapp.models.PreorderContractResponse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Signals the preordered contract as paid; the summary then shows its confirmation. */
class SubmitPreorderCoroutine(
    private val activity: HalftaxPlusPurchaseSummaryActivity,
    private val response: PreorderContractResponse,
) : suspend (CoroutineScope) -> Unit {

    // Callers written against the compiled lambda pass its continuation as well; it is not needed.
    constructor(activity: HalftaxPlusPurchaseSummaryActivity, response: PreorderContractResponse, completion: Continuation<*>?) :
        this(activity, response)

    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.startPreorderContract(response) {
            HalftaxPlusPurchaseSummaryActivity.showConfirmation(activity)
        }
    }
}
