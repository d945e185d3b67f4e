/*
 * Posts the DATE_CVV retry event, first waiting 200 ms when needsDelay is true.
 */
package app.payment.ui

import kotlinx.coroutines.delay

internal suspend fun delayedCvvPromptCoroutine(
    needsDelay: Boolean,
    viewModel: PaymentViewModel,
) {
    if (needsDelay) delay(200)
    viewModel.retryEvent.postValue(PaymentOption.DATE_CVV)
}
