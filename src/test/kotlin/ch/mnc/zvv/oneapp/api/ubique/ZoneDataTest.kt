/*
 * Loads a GeoJSON FeatureCollection through UbiqueApi with Retrofit and Gson. An OkHttp
 * interceptor returns the same body for every request, so no network is used. The test checks that
 * each feature's property type is mapped and that its rings are flattened into one list of points.
 * Polygon and MultiPolygon geometries both end up as a single LatLng list.
 */
package ch.mnc.zvv.oneapp.api.ubique

import android.app.Application
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZoneDataTest {

    /**
     * Coordinates are GeoJSON pairs of longitude then latitude. The first feature is one ring of
     * three points. The second is a MultiPolygon of two polygons with one ring each, holding two
     * points and one point.
     */
    private val zonesJson = """
        {"type": "FeatureCollection", "features": [
          {"type": "Feature",
           "properties": {"type": "polygon", "ZONE": 110, "FARBE_PLAN": "#00a0e1"},
           "geometry": {"type": "Polygon", "coordinates": [[[8.5, 47.3], [8.6, 47.3], [8.6, 47.4]]]}},
          {"type": "Feature",
           "properties": {"type": "centroid", "ZONE": 120, "FARBE_PLAN": "#e2001a"},
           "geometry": {"type": "MultiPolygon", "coordinates": [[[[8.7, 47.5], [8.8, 47.5]]], [[[8.9, 47.6]]]]}}
        ]}
    """.trimIndent()

    @Test
    fun loadsTheZonesAndFlattensTheirRings() {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("OK")
                    .body(zonesJson.toResponseBody("application/json".toMediaType()))
                    .build()
            }
            .build()
        // The base URL only has to be well formed, since the interceptor answers without calling
        // chain.proceed.
        val api = Retrofit.Builder()
            .baseUrl("https://zones.transit.example/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(UbiqueApi::class.java)

        val zones = runBlocking { api.getZoneData("zones.json") }

        assertEquals(2, zones.features.size)
        // The lowercase property value "polygon" is expected to map to PointType.POLYGON.
        assertEquals(PointType.POLYGON, zones.features[0].properties.type)
        val polygon = zones.features[0].getAllLatLngs()
        assertEquals(3, polygon.size)
        // The pair [8.5, 47.3] must become latitude 47.3 and longitude 8.5, so the coordinate
        // order is swapped when read.
        assertEquals(47.3, polygon[0].latitude, 0.0)
        assertEquals(8.5, polygon[0].longitude, 0.0)
        val multiPolygon = zones.features[1].getAllLatLngs()
        // Both polygons' rings are joined in order: 8.7 and 8.8 come from the first, then 8.9 from
        // the second.
        assertEquals(listOf(8.7, 8.8, 8.9), multiPolygon.map { it.longitude })
    }
}
