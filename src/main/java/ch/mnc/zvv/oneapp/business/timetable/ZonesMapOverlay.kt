/*
 * Draws fare-zone data from a ZonesResponse on a Google map. The constructor splits the features
 * by PointType into one polygon layer and four point layers, keeping only those whose ZONE passes
 * the optional filter. Polygons are styled by FARBE_PLAN and points get a bitmap of the zone name.
 * Layers start off the map: refreshZoomLayers adds them, and onCameraMove swaps point layers when
 * the DistanceRadius category changes.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.DisplayMetrics
import android.util.TypedValue
import ch.mnc.zvv.oneapp.api.ubique.PointType
import ch.mnc.zvv.oneapp.api.ubique.ZonesResponse
import ch.mnc.zvv.oneapp.models.isNightMode
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.Gson
import com.google.maps.android.data.geojson.GeoJsonLayer
import com.google.maps.android.data.geojson.GeoJsonPointStyle
import com.google.maps.android.data.geojson.GeoJsonPolygonStyle
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Shows TZ-zone (fare zone) information on the map.
 * @param mapRef reference to google map
 * @param metrics display metrics from context
 * @param zones zones response from the zones API
 * @param filter when not null, lambda should return true for included zones
 */
class ZonesMapOverlay(
    val mapRef: WeakReference<*>,
    val metrics: DisplayMetrics,
    val zones: ZonesResponse,
    val filter: ((String) -> Boolean)? = null,
) : GoogleMap.OnCameraMoveListener {

    /**
     * Style caches, so features with the same key share one style object.
     */
    val polygonStyles = hashMapOf<String, GeoJsonPolygonStyle>()
    val pointStyles = hashMapOf<String, GeoJsonPointStyle>()
    val polygonLayer: GeoJsonLayer
    val centroidLayer: GeoJsonLayer
    val point4000Layer: GeoJsonLayer
    val point2000Layer: GeoJsonLayer
    val point1000Layer: GeoJsonLayer

    /**
     * Last category applied by onCameraMove; null until the first move, so that move always
     * applies layers.
     */
    var currentZoom: DistanceRadius? = null

    init {

        //create with polygons with default style
        polygonLayer = GeoJsonLayer(mapRef.get() as GoogleMap?, JSONObject(
            Gson().toJson(zones.copy(features = zones.features.filter {
                // When a filter is set, a feature without ZONE is dropped; with no filter it is
                // kept.
                it.properties.type == PointType.POLYGON &&
                        (filter == null || it.properties.ZONE != null && filter(it.properties.ZONE.toString()))
            })))
        )

        polygonLayer.features.forEach { pol ->

            val fariName = pol.getProperty("FARBE_PLAN")
            // One style per FARBE_PLAN value; a missing property gives a null key, which the
            // HashMap accepts and the when below maps to transparent.
            var st = polygonStyles[fariName]
            if (st == null) {
                st = GeoJsonPolygonStyle()

                // isNightMode is read only here, at construction, so a later mode switch leaves
                // these styles unchanged.
                val fillColor = when (fariName) {
                    "1" -> if (isNightMode()) 0x90ffffff.toInt() else 0x80ffffff.toInt()
                    "2" -> if (isNightMode()) 0x608ec486 else 0x808ec486.toInt()
                    "3" -> if (isNightMode()) 0x60f08e6c else 0x80f08e6c.toInt()
                    "4" -> if (isNightMode()) 0x60ffdc87 else 0x80ffdc87.toInt()
                    "5" -> if (isNightMode()) 0x60a4ccea else 0x80a4ccea.toInt()

                    else -> Color.TRANSPARENT
                }
                st.fillColor = fillColor
                st.strokeColor = if (isNightMode()) Color.BLACK else Color.WHITE
                // 3dp converted to pixels with the given metrics, e.g. 9px at density 3.
                st.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, metrics)

                polygonStyles[fariName] = st
            }
            pol.polygonStyle = st
        }

        centroidLayer = buildPointLayer(zones, PointType.CENTROID, filter)
        point4000Layer = buildPointLayer(zones, PointType.POINT_4000, filter)
        point2000Layer = buildPointLayer(zones, PointType.POINT_2000, filter)
        point1000Layer = buildPointLayer(zones, PointType.POINT_1000, filter)
    }


    /**
     * Adds the polygon layer, then the point layer for the map's current zoom. It does not set
     * currentZoom, so the next camera move may apply the same category again.
     */
    fun refreshZoomLayers() {
        polygonLayer.addLayerToMap()
        (mapRef.get() as GoogleMap?)?.cameraPosition?.let {
            showLayersForZoom(DistanceRadius.getDistanceCategory(it.zoom))
        }
    }

    /**
     * Builds a layer of one point type, filtered like the polygons, and gives each feature a
     * centered icon showing its zone name.
     */
    fun buildPointLayer(zones: ZonesResponse, type: PointType, filter: ((String) -> Boolean)?): GeoJsonLayer {
        val layer = GeoJsonLayer(
            mapRef.get() as GoogleMap?, JSONObject(
            Gson().toJson(zones.copy(features = zones.features.filter {
                it.properties.type == type && (filter == null || it.properties.ZONE != null && filter(it.properties.ZONE.toString()))
            }))
        ))
        for (pol in layer.features) {
            // style point with Zone Name
            val zoneName = pol.getProperty("ZONE")
            val textColor = 0x40000000
            // The key is the zone name followed by the decimal digits of textColor; with textColor
            // fixed, this gives one cached style per zone name.
            val styleHash = zoneName + textColor
            var st = pointStyles[styleHash]
            if (st == null) {
                st = GeoJsonPointStyle()
                val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                val tp = Paint().apply {
                    textSize = 80f
                    textAlign = Paint.Align.CENTER
                    isFakeBoldText = true
                    color = textColor
                }
                // Text is centered horizontally at x 100 in the 200x200 bitmap. ascent() is
                // negative, so the baseline sits below the middle by half of it; an ascent of -74
                // puts it at y 137.
                canvas.drawText(
                    zoneName,
                    100f,
                    100f - (tp.ascent() / 2),
                    tp
                ) // center

                st.icon = BitmapDescriptorFactory.fromBitmap(bitmap)
                st.setAnchor(0.5f, 0.5f)
                pointStyles[styleHash] = st
            }
            pol.pointStyle = st
        }

        return layer
    }

    /** switches all point layers off and shows the one for the given zoom category */
    fun showLayersForZoom(dst: DistanceRadius) {
        // Every point layer is removed first, so at most one remains afterwards; ROUGH_BASE shows
        // no point layer.
        listOf(centroidLayer, point4000Layer, point2000Layer, point1000Layer).forEach {
            it.removeLayerFromMap()
        }
        when (dst) {
            DistanceRadius.ROUGH_BASE -> {
            }
            DistanceRadius.ROUGH_CENTROID -> {
                centroidLayer.addLayerToMap()
            }
            DistanceRadius.ROUGH_4000 -> {
                point4000Layer.addLayerToMap()
            }
            DistanceRadius.ROUGH_2000 -> {
                point2000Layer.addLayerToMap()
            }
            DistanceRadius.ROUGH_1000 -> {
                point1000Layer.addLayerToMap()
            }
        }
    }

    fun zoomToZones() {
        val builder = LatLngBounds.Builder()
        // Set once any coordinate is included, because LatLngBounds.Builder.build() throws when no
        // point was added.
        var hasZoone = false

        val dataFilteredLocal = zones.features.filter {
            it.properties.type == PointType.POLYGON &&
                    (filter == null || it.properties.ZONE != null && filter(it.properties.ZONE.toString()))
        }

        // 1) find bounds
        dataFilteredLocal.forEach { zone ->
            zone.getAllLatLngs().forEach {
                builder.include(it)
                hasZoone = true
            }
        }
        // 2) animate if any zone point was found
        if (hasZoone) {
            // Padding of 100 pixels keeps zone edges off the map border; nothing happens if the
            // map is gone.
            builder.build().let {
                (mapRef.get() as GoogleMap?)?.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(it, 100)
                )
            }
        }
    }

    /**
     * Re-layers only when the zoom crosses into another DistanceRadius category, not on every
     * camera move.
     */
    override fun onCameraMove() {
        (mapRef.get() as GoogleMap?)?.let {
            val newZoom = DistanceRadius.getDistanceCategory(it.cameraPosition.zoom)
            if (newZoom != currentZoom) {
                showLayersForZoom(newZoom)
                currentZoom = newZoom
            }
        }
    }
}
