package ch.mnc.zvv.oneapp.business.map

import android.content.res.Resources
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.business.timetable.DistanceRadius
import ch.mnc.zvv.oneapp.business.timetable.ZonesMapOverlay
import ch.mnc.zvv.oneapp.repository.ZonesHolder
import com.google.android.gms.maps.GoogleMap
import di.lazyResolve
import java.lang.ref.WeakReference

/** The fare zones drawn over the map, limited to the zones a filter names. */
class ZoneLayer {
    var mapReference: WeakReference<GoogleMap>? = null
    private val zonesHolder by lazyResolve(ZonesHolder::class.java)
    private var overlay: ZonesMapOverlay? = null

    /** Replaces the drawn zones with those [filter] lets through; nothing is drawn before the zones are loaded. */
    fun show(filter: MapZonesFilter) {
        val map = mapReference ?: return
        val zones = zonesHolder.zones ?: return
        setVisible(false)
        overlay = ZonesMapOverlay(
            map,
            Resources.getSystem().displayMetrics,
            zones,
            when (filter) {
                is MapZonesFilter.Filtered -> { zone: String -> zone.toIntOrNull() in filter.zones }
                else -> null
            },
        ).also { it.refreshZoomLayers() }
    }

    fun setVisible(visible: Boolean) {
        overlay?.run {
            if (visible) {
                refreshZoomLayers()
            } else {
                polygonLayer.removeLayerFromMap()
                showLayersForZoom(DistanceRadius.ROUGH_BASE)
            }
        }
    }
}
