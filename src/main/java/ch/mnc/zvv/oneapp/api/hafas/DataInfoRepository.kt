/*
 * Caches map data info from the API and derives the map's starting bounds and layers from it;
 * until reloadDataInfo succeeds, bounds use a fixed box and each layer request fetches again.
 */
package ch.mnc.zvv.oneapp.api.hafas

import ch.mnc.zvv.oneapp.models.DataInfo
import ch.mnc.zvv.oneapp.models.MapDataLayers

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class DataInfoRepository {

    private var dataInfo: DataInfo? = null

    private var defaultMapBoundingBox: LatLngBounds = LatLngBounds(
        LatLng(47.365028, 8.533267), LatLng(47.386297, 8.550336)
    )

    private suspend fun getDataInfo(): DataInfo {
        return Service.api().getDataInfo()
    }

    fun getMapInitialBounding(): LatLngBounds {
        // The fixed box is also used when the loaded info yields no initial bounding box.
        return this.dataInfo?.getInitialBoundingBox()?.bounds ?: defaultMapBoundingBox
    }

    suspend fun getMapLayers(): MapDataLayers {
        // A freshly fetched DataInfo is used only for this call and not cached
        return MapDataLayers.from(this.dataInfo ?: getDataInfo())
    }

    /**
     * If the API call throws, the assignment is skipped and the cached value stays.
     */
    suspend fun reloadDataInfo() {
        dataInfo = getDataInfo()
    }
}
