/*
 * The ticketing stand-in's network calls (TicketingBackend hands them here), computed from
 * stubs/backend/network.json (Network): the stops and their fingerprint, local networks, short
 * distances, boat cruises, bike stations in a box, unresolved incidents, promotions, a trip's zones,
 * the trip search (getTrips: the next departures or last arrivals around the asked time on the
 * allowed product classes, paged with scrB/scrF) and a trip rebuilt from its ctxRecon (getRecon), and
 * the zone GeoJSON of the settings' mapZones link. Prices are the tariff's: each trip carries its
 * zones for it, and price stays unset here.
 */
package backend

import com.google.gson.Gson
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.LocalDate

object NetworkCalls {

    /** The stops as getAllStops sends them, in the shape of the app's Stop. */
    private val stops: String by lazy {
        Gson().toJson(Network.data.stops.map { s ->
            mapOf(
                "didok" to s.id, "name" to s.name, "latitude" to s.lat, "longitude" to s.lon, "isZvv" to true, "isZpass" to false,
                "isZone110" to (110 in s.zones), "isZone120" to (120 in s.zones), "nameWithoutAccents" to s.name, "hafasId" to "${s.id}",
                "transportMeans" to Network.means(s),
            )
        })
    }

    /** The fingerprint of the network data, which getSettings sends as allStopsFingerprint. */
    val fingerprint: String by lazy { MessageDigest.getInstance("SHA-1").digest(Network.file.readBytes()).joinToString("") { "%02x".format(it) } }

    /** The settings' links: the HAFAS stand-in, and this server's zone GeoJSON; and the half-fare plus details. */
    fun urls(base: String) = mapOf("hafasUrl" to HafasServer.url, "mapZones" to base + "mapZones") +
        ("htaPlusDetails" to ShopTariff.htaPlusDetails())

    /** The answer to [call] with its form or query [params] (URL-encoded), or null (404) when it is not a network call or fails. */
    fun answer(call: String, params: String): String? {
        val p = params.split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val data = Network.data
        val gson = Gson()
        return runCatching { when (call) {
            "getAllStops" -> stops
            "getLokalnetz" -> gson.toJson(data.localNetworks.map { mapOf("name" to it.name, "didoks" to it.stops) })
            "getKurzstrecke" -> gson.toJson(data.shortDistances.groupBy { it.from }.map { (from, to) -> mapOf("didokFrom" to from, "didokTos" to to.map { it.to }) })
            "getBoatCruiseList" -> gson.toJson(data.boatCruises)
            "getPublibike" -> gson.toJson(data.bikeStations.filter {
                it.lat in p.getValue("latStart").toDouble()..p.getValue("latEnd").toDouble() && it.lon in p.getValue("lngStart").toDouble()..p.getValue("lngEnd").toDouble()
            }.map { mapOf("id" to it.id, "name" to it.name, "address" to it.address, "latitude" to it.lat, "longitude" to it.lon, "bikes" to it.bikes, "ebikes" to it.ebikes, "backendType" to it.backend) })
            "getUnresolvedIncidents" -> gson.toJson(data.incidents.map { mapOf("id" to it.id, "name" to it.name, "body" to it.body, "createdAt" to it.createdAt) })
            "getPromotions" -> gson.toJson(data.promotions.map {
                mapOf("id" to it.id, "title" to it.title, "body" to it.body, "validFrom" to it.from?.let(::millis), "validTo" to it.until?.let { d -> millis(d) + 86_400_000 - 1 })
            })
            "listHafasTripZones" -> Network.journey(p["tripId"] ?: "")?.let { gson.toJson(it.zones) }
            "getTrips" -> trips(p)
            "getRecon" -> Network.journey(p["ctxRecon"] ?: "")?.let { gson.toJson(mapOf("Trip" to listOf(HafasServer.trip(it)))) }
            "mapZones" -> gson.toJson(mapOf("type" to "FeatureCollection", "features" to data.zones.flatMap { z ->
                val props = { type: String -> mapOf("type" to type, "ZONE" to z.zone, "FARBE_PLAN" to z.color) }
                listOf(
                    mapOf("type" to "Feature", "properties" to props("polygon"), "geometry" to mapOf("type" to "Polygon", "coordinates" to listOf(z.area + listOf(z.area.first())))),
                    mapOf("type" to "Feature", "properties" to props("centroid"), "geometry" to mapOf("type" to "Point", "coordinates" to listOf(z.area.map { it[0] }.average(), z.area.map { it[1] }.average()))),
                )
            }))
            else -> null
        } }.onFailure { it.printStackTrace() }.getOrNull()
    }

    private fun millis(date: String) = LocalDate.parse(date).atStartOfDay(Network.zurich).toInstant().toEpochMilli()

    /**
     * The trip search: up to four journeys leaving from the asked time on (or arriving by it), or, with a
     * context from an earlier answer, the page before ("B:minute", leaving by it) or after ("F:minute",
     * leaving from it). maxChanges 0 asks for direct journeys only.
     */
    private fun trips(p: Map<String, String>): String? {
        val from = Network.stopOf(p["from"]) ?: return null
        val to = Network.stopOf(p["to"]) ?: return null
        val via = p["via"]?.let { Network.stopOf(it)?.id }
        val context = p["context"]?.takeIf { ':' in it }
        val minute = context?.substringAfter(':')?.toLong() ?: (p.getValue("time").toLong() / 60_000)
        val changes = if (p["maxChanges"] == "0") 0 else 1
        // ttTypes: the product classes the options allow (all when absent)
        val classes = p["ttTypes"]?.toIntOrNull() ?: -1
        fun journeys(start: Long, end: Long) = Network.journeys(from.id, to.id, via, start, end, changes, classes)
        val found = when {
            context?.startsWith("F") ?: (p["isDepartureTime"] != "false") -> journeys(minute, minute + 6 * 60).take(4)
            context != null -> journeys(minute - 6 * 60, minute).takeLast(4)
            else -> journeys(minute - 6 * 60, minute).filter { it.arr <= minute }.takeLast(4)
        }
        return Gson().toJson(mapOf(
            "Trip" to found.map(HafasServer::trip),
            "scrB" to (found.firstOrNull()?.let { "B:${it.dep - 1}" } ?: ""),
            "scrF" to (found.lastOrNull()?.let { "F:${it.dep + 1}" } ?: ""),
        ))
    }
}
