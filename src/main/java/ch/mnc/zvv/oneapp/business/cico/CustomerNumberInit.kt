/*
 * Runs as a coroutine body and only asks the view model to fetch the customer number.
 */
package ch.mnc.zvv.oneapp.business.cico

import kotlinx.coroutines.CoroutineScope

class CustomerNumberInit(private val viewModel: CicoViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchCustomerNumber()
    }
}
