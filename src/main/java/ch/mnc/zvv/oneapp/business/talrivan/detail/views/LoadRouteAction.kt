/*
 * Runs one of two route actions in the view model's scope, picked by index: 0 runs loadRouteAction
 * with the context. Any other index saves the route and, when saving returns nothing or throws,
 * shows the pause message.
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail.views

import android.content.Context
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.business.talrivan.detail.loadRouteAction
import ch.mnc.zvv.oneapp.business.talrivan.detail.saveRoute
import ch.mnc.zvv.oneapp.business.talrivan.detail.showPauseMessage
import kotlinx.coroutines.launch

class LoadRouteAction(
    private val viewModel: CommuterRouteDetailViewModel,
    private val context: Context,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> viewModel.viewModelScope.launch { loadRouteAction(viewModel, context) }
            else -> viewModel.viewModelScope.launch {
                viewModel.saveRoute { viewModel.showPauseMessage(context) }
            }
        }
    }
}
