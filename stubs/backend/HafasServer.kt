/*
 * Stand-in for the timetable backend (HAFAS REST, the app's api/hafas/Api), which can't be had: a small
 * HTTP server on this machine that computes its answers from stubs/backend/network.json (Network):
 * location.name (stops whose name holds the typed words, or the stop of an id; a name that stands for several stops
 * is a refinable place where addresses are asked for, refined to its stops), location.nearbystops and addresslookup (the
 * nearest stops), location.boundingbox, departureBoard/arrivalBoard (the runs that call at a stop from
 * the asked time on), journeyDetail (one run's stops and its route), interval (journeys leaving in a time span),
 * lines, himsearch (messages from the data's incidents) and datainfo (the network's box and the zones'
 * and line network's tile overlays, whose tiles ZoneTiles.kt draws). It starts with
 * the ticketing stand-in, whose settings name it as hafasUrl, and sets the system property
 * zvv.hafas.baseUrl, which the app reads when no settings are stored.
 */
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

object HafasServer {

    /** The last request of each service name (what the app asked for). */
    val requests = ConcurrentHashMap<String, URI>()

    private val server: HttpServer by lazy {
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                val name = exchange.requestURI.path.removePrefix("/")
                requests[name] = exchange.requestURI
                val query = (exchange.requestURI.rawQuery ?: "").split('&').filter { '=' in it }
                    .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
                val body = runCatching { answer(name, query) }.onFailure { it.printStackTrace() }.getOrNull()?.let { it as? ByteArray ?: Gson().toJson(it).toByteArray() }
                exchange.responseHeaders.add("Content-Type", if (name.endsWith(".png")) "image/png" else "application/json")
                exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
                exchange.responseBody.use { out -> body?.let(out::write) }
            }
            start()
        }
    }

    /** The server's base URL (started on first use), also set as the system property zvv.hafas.baseUrl. */
    val url: String by lazy {
        "http://${server.address.hostString}:${server.address.port}/".also { System.setProperty("zvv.hafas.baseUrl", it) }
    }

    private fun answer(name: String, q: Map<String, String>): Any? {
        val data = Network.data
        val max = q["maxNo"]?.toIntOrNull()
        return when (name) {
            // a stop's id finds that stop, as it does in HAFAS; a refineId (a refinable place's id) keeps the stops of that place
            "location.name" -> {
                val place = q["refineId"]?.let { Regex("O=([^@]*)").find(it)?.groupValues?.get(1) }
                val found = q.getValue("input").toIntOrNull()?.let(Network::stop)?.let(::listOf) ?: Network.search(q.getValue("input"))
                locations(found.filter { place == null || it in placesOf(place) }.take(max ?: 10), refinable = place == null && q["type"] in ADDRESS_TYPES)
            }
            "location.nearbystops" -> locations(near(q, max ?: 10, q["r"]?.toDouble() ?: 2000.0))
            "addresslookup" -> mapOf("stopLocationOrCoordLocation" to near(q, max ?: 1, 500.0).map {
                mapOf("CoordLocation" to mapOf("name" to it.name, "id" to "A=4@O=${it.name}@L=${it.id}@", "lat" to it.lat, "lon" to it.lon, "type" to "POI"))
            })
            "location.boundingbox" -> locations(data.stops.filter {
                it.lat in q.getValue("llLat").toDouble()..q.getValue("urLat").toDouble() && it.lon in q.getValue("llLon").toDouble()..q.getValue("urLon").toDouble()
            })
            "departureBoard", "arrivalBoard" -> board(name == "departureBoard", q)
            "journeyDetail" -> Network.run(q.getValue("id"))?.let { run ->
                mapOf(
                    "Stops" to mapOf("Stop" to run.stops.indices.map { stop(run, it, arr = it > 0, dep = it < run.stops.lastIndex) }),
                    "Names" to mapOf("Name" to listOf(mapOf("Product" to product(run.line)))),
                    "Directions" to mapOf("Direction" to listOf(mapOf("value" to run.direction))),
                    "Messages" to messages(incidents(run.line.id)),
                    "PolylineGroup" to polyline(run, 0, run.stops.lastIndex),
                )
            }
            "interval" -> {
                val from = Network.stopOf(q["originId"]) ?: return null
                val to = Network.stopOf(q["destId"]) ?: return null
                val minute = Network.minute(q["date"], q["time"])
                mapOf("Trip" to Network.journeys(from.id, to.id, Network.stopOf(q["viaId"])?.id, minute, minute + (q["duration"]?.toLong() ?: 60), 1).map(::trip))
            }
            "lines" -> mapOf("Line" to data.lines.map { mapOf("lineId" to it.id, "lineName" to it.name, "lineNameShort" to it.name, "Product" to product(it)) })
            "himsearch" -> {
                val ids = q["himIds"]?.split(',')
                val lines = q["lines"]?.split(',')
                messages(data.incidents.filter { (ids == null || it.id in ids) && (lines == null || it.lines.any(lines::contains)) })
            }
            "datainfo" -> mapOf("MapInfo" to listOf(mapOf("OverlayMap" to ZoneTiles.overlays(url), "BaseMap" to listOf(mapOf("id" to "network", "InitialBoundingBox" to mapOf(
                "minLat" to data.stops.minOf { it.lat }, "minLon" to data.stops.minOf { it.lon }, "maxLat" to data.stops.maxOf { it.lat }, "maxLon" to data.stops.maxOf { it.lon },
            ))))))
            else -> ZoneTiles.tile(name)
        }
    }

    private fun near(q: Map<String, String>, max: Int, radius: Double): List<Network.Stop> {
        val lat = q.getValue("originCoordLat").toDouble()
        val lon = q.getValue("originCoordLong").toDouble()
        return Network.data.stops.filter { Network.metres(lat, lon, it) <= radius }.sortedBy { Network.metres(lat, lon, it) }.take(max)
    }

    /** The location types that take addresses, as a refinable place is one. */
    private val ADDRESS_TYPES = setOf("A", "SA", "AP", "ALL")

    /** The stops a name stands for: the stop of that name and those whose names extend it ("Küsnacht ZH (See)"). */
    private fun placesOf(name: String) = Network.data.stops.filter { it.name == name || it.name.startsWith("$name ") }

    /** Stops as HAFAS locations; where [refinable], a stop whose name stands for more than one place comes as that place,
     *  an address to refine (its stops come with the place's id as refineId). */
    private fun locations(stops: List<Network.Stop>, refinable: Boolean = false) = mapOf("stopLocationOrCoordLocation" to stops.map {
        if (refinable && placesOf(it.name).size > 1) mapOf("CoordLocation" to mapOf("name" to it.name, "id" to "A=2@O=${it.name}@", "lat" to it.lat, "lon" to it.lon, "type" to "ADR", "refinable" to true))
        else mapOf("StopLocation" to mapOf("name" to it.name, "extId" to "${it.id}", "id" to "A=1@O=${it.name}@L=${it.id}@", "lat" to it.lat, "lon" to it.lon, "products" to Network.products(it)))
    })

    /** The next departures (or arrivals) at a stop from the asked time on, towards `direction` and of the
     *  `products` classes (a bitmask of the lines' cls) when given. */
    private fun board(departures: Boolean, q: Map<String, String>): Any? {
        val stop = Network.stopOf(q.getValue("id")) ?: return null
        val direction = Network.stopOf(q["direction"])?.id
        val minute = Network.minute(q["date"], q["time"])
        val products = q["products"]?.toIntOrNull() ?: -1
        val calls = Network.runs(minute - 6 * 60, minute + 24 * 60).filter { it.line.cls and products != 0 }.mapNotNull { run ->
            val i = run.stops.indexOf(stop.id)
            val serves = if (departures) i in 0 until run.stops.lastIndex else i > 0
            val toward = direction == null || run.stops.indexOf(direction).let { if (departures) it > i else it in 0 until i }
            if (serves && toward && run.at(i) >= minute) run to i else null
        }.sortedBy { (run, i) -> run.at(i) }.take(q["maxJourneys"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20)
        return mapOf((if (departures) "Departure" else "Arrival") to calls.map { (run, i) ->
            mapOf(
                "name" to run.line.name, "type" to "ST", "stop" to stop.name, "stopExtId" to "${stop.id}",
                "time" to Network.time(run.at(i)), "date" to Network.date(run.at(i)),
                "direction" to run.direction, "origin" to Network.stop(run.stops.first())!!.name,
                "JourneyDetailRef" to mapOf("ref" to run.ref), "Product" to listOf(product(run.line)),
            )
        })
    }

    /** A line as the app's TripResponse.Product, with its colours. */
    fun product(line: Network.Line) = mapOf(
        "name" to line.name, "cls" to "${line.cls}", "line" to line.name, "catIn" to line.category, "catOut" to line.category,
        "internalName" to line.name, "lineId" to line.id,
        "icon" to mapOf("foregroundColor" to mapOf("hex" to line.foreground), "backgroundColor" to mapOf("hex" to line.background), "txt" to line.name),
    )

    /** The [i]th stop of [run] as a TripResponse.Stop, with its arrival and departure when asked. */
    private fun stop(run: Network.Run, i: Int, arr: Boolean, dep: Boolean): Map<String, Any?> {
        val s = Network.stop(run.stops[i])!!
        val at = run.at(i)
        return mapOf(
            "name" to s.name, "id" to "${s.id}", "extId" to "${s.id}", "didok" to "${s.id}", "lat" to s.lat, "lon" to s.lon, "type" to "ST",
            "time" to Network.time(at), "date" to Network.date(at),
            "arrTime" to Network.time(at).takeIf { arr }, "arrDate" to Network.date(at).takeIf { arr },
            "depTime" to Network.time(at).takeIf { dep }, "depDate" to Network.date(at).takeIf { dep },
        )
    }

    /** A journey as a TripResponse.Trip: one leg a ride; ctxRecon and uuid name its rides, zones are the tariff's. */
    fun trip(journey: Network.Journey) = mapOf(
        "Origin" to journey.rides.first().let { stop(it.run, it.from, arr = false, dep = true) },
        "Destination" to journey.rides.last().let { stop(it.run, it.to, arr = true, dep = false) },
        "LegList" to mapOf("Leg" to journey.rides.map { ride ->
            mapOf(
                "Origin" to stop(ride.run, ride.from, arr = false, dep = true),
                "Destination" to stop(ride.run, ride.to, arr = true, dep = false),
                "type" to "JNY", "duration" to "PT${ride.arr - ride.dep}M", "Product" to listOf(product(ride.run.line)),
                "Stops" to mapOf("Stop" to (ride.from..ride.to).map { stop(ride.run, it, arr = it > ride.from, dep = it < ride.to) }),
                "PolylineGroup" to polyline(ride.run, ride.from, ride.to),
                "name" to ride.run.line.name, "direction" to ride.run.direction, "JourneyDetailRef" to mapOf("ref" to ride.run.ref),
                "Messages" to messages(incidents(ride.run.line.id)),
            )
        }),
        "duration" to "PT${journey.arr - journey.dep}M", "cancelled" to false,
        "ctxRecon" to "$journey", "uuid" to "$journey", "transferCount" to journey.rides.size - 1,
        "createdAt" to System.currentTimeMillis(), "zones" to journey.zones,
    )

    /** The shape on the map of [run] from its [from]th to its [to]th stop: those stops, longitude before latitude. */
    private fun polyline(run: Network.Run, from: Int, to: Int) =
        mapOf("polylineDesc" to listOf(mapOf("crd" to (from..to).flatMap { Network.stop(run.stops[it])!!.let { s -> listOf(s.lon, s.lat) } }, "dim" to 2)))

    private fun incidents(lineId: String) = Network.data.incidents.filter { lineId in it.lines }

    /** Incidents as a TripResponse.MessageList, each with the lines it affects. */
    private fun messages(incidents: List<Network.Incident>) = mapOf("Message" to incidents.map { inc ->
        mapOf(
            "id" to inc.id, "head" to inc.name, "text" to inc.body, "sDate" to inc.from, "sTime" to "00:00:00", "eDate" to inc.until, "eTime" to "23:59:00",
            "products" to Network.data.lines.filter { it.id in inc.lines }.fold(0) { bits, line -> bits or line.cls },
            "affectedProduct" to Network.data.lines.filter { it.id in inc.lines }.map(::product),
        )
    })
}
