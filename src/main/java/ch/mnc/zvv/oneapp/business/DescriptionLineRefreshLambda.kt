/*
 * Suspend lambda that calls refresh on the given view model when launched.
 */
package ch.mnc.zvv.oneapp.business

import kotlinx.coroutines.CoroutineScope

class DescriptionLineRefreshLambda(private val viewModel: BaseViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refresh()
    }
}
