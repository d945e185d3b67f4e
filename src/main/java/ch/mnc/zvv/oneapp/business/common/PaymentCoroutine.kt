package ch.mnc.zvv.oneapp.business.common

import kotlinx.coroutines.CoroutineScope

/**
 * Submits the preorder with the payment method the activity holds.
 */
class PaymentCoroutine(private val activity: PreorderBaseActivity) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = activity.submitPreorder(activity.paymentMethodLiveData.value)
}
