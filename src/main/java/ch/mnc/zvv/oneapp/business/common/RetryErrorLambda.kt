/*
 * Decides whether an API error is handled here and returns true if so. A ticketsnotyetavailable
 * error flags an automatic retry while the next delay is at most 8000 ms, and otherwise posts a
 * checkout-availability error on the EventBus. Types starting with networkerror or HTTP set the
 * network-error flag. Any other error returns false.
 */
package ch.mnc.zvv.oneapp.business.common

import androidx.databinding.ObservableBoolean
import org.greenrobot.eventbus.EventBus
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.api.ApiError
import ch.mnc.zvv.oneapp.helpers.ApiErrorHolder
import app.context.AppUtils
import kotlin.jvm.internal.Ref

data class RetryErrorLambda(
	private val nextDelayDuration: Long,
	private val automatedRetry: Ref.BooleanRef,
	private val networkError: ObservableBoolean
) {
	suspend operator fun invoke(error: ApiError): Boolean {
		val handleError = when {
			error.type == "ticketsnotyetavailable" -> {
				// A delay of 8000 sets the retry flag; 8001 posts the error event instead.
				if (nextDelayDuration <= 8000L) {
					automatedRetry.element = true
				} else {
					EventBus.getDefault().post(ApiErrorHolder(error = ApiError(type = error.type, message = AppUtils.getAppContext().getString(R.string.activity_importico_checkout_availability_check_failed))))
				}
				true
			}
			error.type?.startsWith(prefix = "networkerror", ignoreCase = false) == true ||
				error.type?.startsWith(prefix = "HTTP", ignoreCase = false) == true -> {
				networkError.set(true)
				true
			}
			else -> {
				false
			}
		}
		return handleError
	}
}
