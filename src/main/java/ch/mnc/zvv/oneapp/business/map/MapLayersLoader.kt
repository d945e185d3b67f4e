package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.api.hafas.Service
import java.util.Objects
import java.util.concurrent.CancellationException
import utils.ContextUtils

class MapLayersLoader(val owner: MapViewModel2) {
    suspend fun load() {
        // Any exception other than cancellation is caught here. The overlays are switched off and a
        // message is shown, and only cancellation is rethrown.
        try {
            // postValue can be called from any thread.
            owner.mapLayers.postValue(owner.dataInfoRepository.getMapLayers())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Without map layers the network and tariff zone overlays are switched off
            owner.mapPreferences.setNetworkPref(false)
            owner.mapPreferences.setTariffZonesPref(false)
            ContextUtils.showMessage(2131952797)
            Objects.toString(Service.getError(e))
        }
    }
}
