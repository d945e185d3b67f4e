/*
 * Holds the tickets and cico view models and publishes the quick tab index on quickSelectTabFlow;
 * its replay of 1 keeps the last index for collectors that subscribe later.
 */
package ch.mnc.zvv.oneapp.business.home.views

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.helpers.sharedPreferences
import app.util.AppHelpers
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsViewModel
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class HomeViewModel(
        val tickets: TicketsViewModel,
        val cico: CicoViewModel
    ): ViewModel() {

    val quickSelectTabFlow : MutableSharedFlow<Int> = MutableSharedFlow(replay = 1)

    init {
        AppHelpers.lazyResolve(TravellerRepository::class.java)
        // Publish the persisted quick tab selection
        val qritems = sharedPreferences().getInt("pref home ticket quick tab", 0)
        // The key read above is the same one HomeQuickTabs gives its IntPreference, with the same
        // default 0.
        viewModelScope.launch(block = {
            quickSelectTabFlow.emit(qritems)
        })
    }
}
