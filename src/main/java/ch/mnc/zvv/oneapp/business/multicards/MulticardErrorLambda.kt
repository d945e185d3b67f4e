/*
 * Handles API errors for a multicard view model. An obsolete phone-number token clears the stored
 * number and token, while a cancellation marks the multicard canceled and reloads it. It returns
 * false for every error type.
 */
package ch.mnc.zvv.oneapp.business.multicards

import ch.mnc.zvv.oneapp.api.ApiError
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.getMainContext
import kotlinx.coroutines.launch

class MulticardErrorLambda(private val viewModel: MulticardViewModel2) : suspend (ApiError) -> Boolean {

    override suspend operator fun invoke(apiError: ApiError): Boolean {

        when (apiError.type) {

            "phonenumbertokenobsolete" -> {
                viewModel.clearRegisteredPhoneNumber()
                viewModel.clearPhoneNumberToken()
            }

            "canceled" -> {
                viewModel.multicard.isCanceled = true
                // The reload is launched on the main context without being awaited, so this
                // handler returns before the reload ends.
                appScope.launch(getMainContext()) { MulticardReloader(viewModel).reload() }
            }
        }

        return false
    }
}
