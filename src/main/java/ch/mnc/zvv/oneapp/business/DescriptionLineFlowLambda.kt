/*
 * Reloads a view model's traveller on every login-state value by collecting the login LiveData as
 * a flow. The call suspends until its coroutine is cancelled.
 */
package ch.mnc.zvv.oneapp.business

import androidx.lifecycle.asFlow
import ch.mnc.zvv.oneapp.helpers.LoginMethod
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import kotlinx.coroutines.CoroutineScope

class DescriptionLineFlowLambda(private val viewModel: BaseViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LoginStateHolder.loginState.asFlow().collect { viewModel.loadTraveller(it as LoginMethod, null) }
    }
}
