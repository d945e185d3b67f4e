package ch.mnc.zvv.oneapp.business.multicards

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * [submitManualRefund] as a block to launch.
 */
class MulticardRefundSubmitCoroutine(
    private val refundRequest: MulticardRefundRequest,
    private val iban: String,
    private val activity: MulticardRefundRequestIbanActivity,
    private val amount: Int
) : suspend (CoroutineScope) -> Unit {

    // Callers written against the compiled lambda pass its continuation as well; it is not needed.
    constructor(
        refundRequest: MulticardRefundRequest,
        iban: String,
        activity: MulticardRefundRequestIbanActivity,
        amount: Int,
        completion: Continuation<*>?
    ) : this(refundRequest, iban, activity, amount)

    override suspend fun invoke(scope: CoroutineScope) {
        submitManualRefund(refundRequest, iban, activity, amount)
    }
}
