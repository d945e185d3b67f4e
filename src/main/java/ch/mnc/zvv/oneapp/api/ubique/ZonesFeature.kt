/*
 * Holds one zone feature and flattens its geometry into a plain list of map points. getAllLatLngs
 * reads geometry.type without regard to case and walks the nested coordinate arrays, turning each
 * pair into a LatLng.
 */
package ch.mnc.zvv.oneapp.api.ubique

import com.google.android.gms.maps.model.LatLng

/**
 *
 * Polygon Zones Feature Data
 *
 */
data class ZonesFeature(
        val type: String,
        val properties: ZonesProperties,
        val geometry: ZonesGeometry
){
    fun getAllLatLngs(): List<LatLng> {
        val latLngs = mutableListOf<LatLng>()
        // Types other than polygon and multipolygon match no branch, so the result is an empty
        // list.
        when (geometry.type.lowercase()) {
            "polygon" -> {
                // Polygon: coordinates is a List<List<Coordinate>>
                val polygonCoords = geometry.coordinates

                polygonCoords.forEach { ring ->
                    val coordinates = ring.asJsonArray.map {
                        // Index 0 is longitude and index 1 is latitude, so the pair [8.5, 47.4]
                        // becomes LatLng(47.4, 8.5).
                        val lng = it.asJsonArray[0].asDouble
                        val lat = it.asJsonArray[1].asDouble
                        LatLng(lat, lng)
                    }
                    latLngs.addAll(coordinates)
                }
            }
            "multipolygon" -> {
                // MultiPolygon: coordinates is a List<List<List<Coordinate>>>
                val multiPolyCoords = geometry.coordinates

                multiPolyCoords.forEach { multiPoly ->
                    multiPoly.asJsonArray.forEach { ring ->
                        val coordinates = ring.asJsonArray.map {
                            val lng = it.asJsonArray[0].asDouble
                            val lat = it.asJsonArray[1].asDouble
                            LatLng(lat, lng)
                        }
                        // All rings of every polygon are appended in order to one flat list, with
                        // no marker where one ring ends and the next begins.
                        latLngs.addAll(coordinates)
                    }
                }
            }
        }
        return latLngs
    }
}
