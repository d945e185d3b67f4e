/*
 * Passes the manager's visibility LiveData through a 350 ms debounce into refreshMarkers,
 * cancelling any refresh still running when a newer value arrives.
 */
package ch.mnc.zvv.oneapp.business.map.realtime

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

class DebouncedVisibilityCollector(private val manager: RealtimeVehicleMapManager) {
  suspend fun collectVisibility() {
    manager.isVisible
        .asFlow()
        .debounce(350L)
        .collectLatest { manager.refreshMarkers(it) }
  }
}
