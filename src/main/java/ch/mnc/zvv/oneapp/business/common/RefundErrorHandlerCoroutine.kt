/*
 * Decides whether an API error from a refund call is handled here. It returns true when the error
 * is handled and false so the caller treats it another way.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.api.ApiError
import ch.mnc.zvv.oneapp.models.Multicard
import androidx.databinding.ObservableField

class RefundErrorHandlerCoroutine(private val viewModel: RefundViewModel,
                                  private val handleRefundError: (() -> Any)?,
                                  private val needRetry: ObservableField<ApiError>) : suspend (ApiError) -> Boolean {
    fun run(it: ApiError): Boolean {
        // For a Multicard product the last call time is reset to zero first, whatever the error
        // type.
        if (viewModel.product is Multicard) viewModel.lastApiCall = 0L
        return when {
            // A "refunderror" goes to the custom handler only when one is given; without a handler
            // it falls through to false.
            handleRefundError != null && it.type == "refunderror" -> {
                handleRefundError()
                true
            }
            it.type == "checkerror.retryable" -> {
                needRetry.set(it)
                true
            }
            else -> {
                false
            }
        }
    }

    override suspend fun invoke(error: ApiError): Boolean = run(error)
}
