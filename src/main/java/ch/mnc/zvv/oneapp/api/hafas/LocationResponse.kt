/*
 * Holds a location search response read through Gson's field-name mapping. Each element carries a
 * stop location, a coordinate location or both, and the wrapper's getters read the stop's value
 * first and the coordinate's value otherwise. A stop turns its products value into one transport
 * means, and a coordinate location builds its search id from its type.
 */
package ch.mnc.zvv.oneapp.api.hafas

import ch.mnc.zvv.oneapp.models.TransportMeans
import com.google.gson.annotations.SerializedName

data class LocationResponse(
    @SerializedName(value = "stopLocationOrCoordLocation")
    val elements: List<StopLocationOrCoordLocation>?
) {
    data class StopLocationOrCoordLocation(
        @SerializedName(value = "StopLocation")
        val stopLocation: StopLocation? = null,
        @SerializedName(value = "CoordLocation")
        val coordLocation: CoordLocation? = null
    ) {
        /**
         * The result is null only when both halves are null; the three getters below use the same
         * stop-first fallback.
         */
        val hafasId get() = stopLocation?.extId ?: coordLocation?.id
        val lat get() = stopLocation?.lat ?: coordLocation?.lat
        val lon get() = stopLocation?.lon ?: coordLocation?.lon
        val name get() = stopLocation?.name ?: coordLocation?.name
    }

    data class StopLocation(
        val name: String,
        val extId: String,
        val lat: Double,
        val lon: Double,
        private val products: Int?
    ) {
        /**
         * A null products value gives null without checking anything. The list order decides ties,
         * so a value that matches both Train and Bus gives Train, and a value that matches none
         * gives null.
         */
        fun getTransport(): TransportMeans? {
            val prd = products ?: return null
            return listOf(
                TransportMeans.Train,
                TransportMeans.Tram,
                TransportMeans.Bus,
                TransportMeans.Mountain,
                TransportMeans.Boat,
                TransportMeans.Night
            ).firstOrNull { it.isPartOfTransportMean(prd) }
        }
    }

    data class CoordLocation(
        val name: String,
        val id: String,
        val lat: Double,
        val lon: Double,
        var type: CoordLocationType? = null,
        val refinable: Boolean = false
    ) {
        /**
         * The raw id is used when type is null or when searchIdFromType returns null.
         */
        val searchId get() = type?.searchIdFromType(id, name, lat, lon) ?: id
    }
}
