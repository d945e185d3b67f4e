/*
 * Stand-in for the realtime aggregator (the VIADI SDK's routing and realtime hosts under ch/ubique),
 * which can't be had: okhttp's MockWebServer on this machine, computing its answers from
 * stubs/backend/network.json (Network). v1/aggregator/situationsForConnections gives each connection
 * the incidents in force today on the lines of its legs' runs; v1/aggregator/fahrtreconstruction
 * finds each leg's run (leaving its origin at its departure, reaching its destination at its arrival)
 * and answers its route (the run's stops as a polyline, the leg's section on it); v1/polyline/map
 * answers the routes of runs by id (Run.ref); the websocket vehicles/update (?vehicles=ids, or
 * ?all=true with the bounding box the app sends) places the asked runs, or all runs under way in the
 * box, on their routes from the current time: sent on open, on each box and every 10 seconds. It sets
 * the system properties viadi.baseUrl and viadi.realtimeUrl, which SdkEnvironment and
 * realtimeEnvironment read before their constant hosts.
 */
package backend

import ch.ubique.viadi.sdk.core.model.LatLong
import ch.ubique.viadi.sdk.core.util.PolylineUtil
import ch.ubique.viadi.sdk.hafas.model.SituationsForConnectionRequest
import ch.ubique.viadi.sdk.hafas.model.TripReconstructionInfo
import ch.ubique.viadi.sdk.realtime.model.BoundingBoxFilter
import ch.ubique.viadi.sdk.realtime.model.LatLng
import ch.ubique.viadi.sdk.realtime.model.VehicleRouteInformation
import ch.ubique.viadi.sdk.realtime.model.VehicleTrackingInformation
import com.google.gson.Gson
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.time.LocalDate
import java.util.Base64
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

object Realtime {

    fun start(): MockWebServer = server

    private val gson = Gson()
    private val ticks = Executors.newSingleThreadScheduledExecutor { Thread(it, "realtime").apply { isDaemon = true } }

    private val server: MockWebServer by lazy {
        MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse =
                    runCatching { answer(request) }.onFailure { it.printStackTrace() }.getOrElse { MockResponse().setResponseCode(500) }
            }
            start(InetAddress.getLoopbackAddress(), 0)
            System.setProperty("viadi.baseUrl", url("/").toString())
            System.setProperty("viadi.realtimeUrl", url("/").toString().replaceFirst("http", "ws").removeSuffix("/"))
        }
    }

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val body: Any? = when (url.encodedPath) {
            "/v1/aggregator/situationsForConnections" -> gson.fromJson(request.body.readUtf8(), SituationsForConnectionRequest::class.java)
                .connections.map { legs -> mapOf("messages" to situations(legs)) }
            "/v1/aggregator/fahrtreconstruction" -> url.queryParameter("reconstructionInfos").orEmpty().split(',').filter { it.isNotEmpty() }
                .mapNotNull { ride(gson.fromJson(String(Base64.getDecoder().decode(it)), TripReconstructionInfo::class.java)) }
                .map { route(it.run, it.from, it.to) }
            "/v1/polyline/map" -> url.queryParameterValues("vehicleIds").mapNotNull { Network.run(it.orEmpty()) }.map { route(it) }
            "/vehicles/update" -> return MockResponse().withWebSocketUpgrade(Vehicles(url.queryParameter("vehicles")?.split(',')))
            else -> null
        }
        return if (body == null) MockResponse().setResponseCode(404)
        else MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body))
    }

    /** The ride of a leg: the run that leaves its origin at its departure and reaches its destination at its arrival. */
    private fun ride(leg: TripReconstructionInfo): Network.Ride? {
        val a = Network.stopOf(leg.originId)?.id ?: return null
        val b = Network.stopOf(leg.destinationId)?.id ?: return null
        val dep = leg.departureTime / 60_000
        return Network.runs(dep - 6 * 60, dep).firstNotNullOfOrNull { run ->
            val i = run.stops.indexOf(a)
            val j = run.stops.indexOf(b)
            if (i in 0 until j && run.at(i) == dep && run.at(j) == leg.arrivalTime / 60_000) Network.Ride(run, i, j) else null
        }
    }

    /** The incidents in force today on the line of one of the connection's rides, as HAFAS HIM messages. */
    private fun situations(legs: List<TripReconstructionInfo>): List<Map<String, Any>> {
        val today = LocalDate.now(Network.zurich).toString()
        val lines = legs.mapNotNull(::ride).map { it.run.line.id }
        return Network.data.incidents.filter { inc -> inc.from <= today && today <= inc.until && inc.lines.any { it in lines } }.map { inc ->
            mapOf(
                "id" to inc.id, "head" to inc.name, "text" to inc.body, "sDate" to inc.from, "sTime" to "00:00:00", "eDate" to inc.until, "eTime" to "23:59:00",
                "products" to Network.data.lines.filter { it.id in inc.lines }.fold(0) { bits, line -> bits or line.cls },
            )
        }
    }

    /** The relative position (0..1, by distance) of each stop of [run] along its route. */
    private fun relative(run: Network.Run): List<Double> {
        val stops = run.stops.map { Network.stop(it)!! }
        var length = 0.0
        val at = stops.mapIndexed { i, s -> if (i > 0) length += Network.metres(stops[i - 1].lat, stops[i - 1].lon, s); length }
        return at.map { it / length }
    }

    /** The route of [run], with the section from its stop index [from] to [to]. */
    private fun route(run: Network.Run, from: Int = 0, to: Int = run.stops.lastIndex): VehicleRouteInformation {
        val line = run.line
        val rel = relative(run)
        return VehicleRouteInformation(
            run.ref, line.name, run.direction, line.background.removePrefix("#"), line.foreground.removePrefix("#"),
            when (line.category) { "B" -> 2; "BAT" -> 3; "T" -> 4; else -> 1 }, if (line.category == "S") 4 else 2,
            PolylineUtil.encode(run.stops.map { Network.stop(it)!!.let { s -> LatLong(s.lat, s.lon) } }), rel, rel[from], rel[to],
        )
    }

    /** The index of the stop that [run] last left at [now] (epoch ms), or null before its start or after its end. */
    private fun section(run: Network.Run, now: Long): Int? =
        (0 until run.stops.lastIndex).firstOrNull { now >= run.at(it) * 60_000 && now < run.at(it + 1) * 60_000 }

    /** Where [run] is at [now]: between the stops of its [section], moving on to the next at the speed the timetable gives. */
    private fun tracking(run: Network.Run, i: Int, now: Long): VehicleTrackingInformation {
        val rel = relative(run)
        val left = run.at(i) * 60_000
        val velocity = (rel[i + 1] - rel[i]) / (run.at(i + 1) * 60_000 - left)
        return VehicleTrackingInformation(run.ref, rel[i] + velocity * (now - left), velocity, now, rel[i + 1], now + 30_000)
    }

    /** One websocket of vehicles/update: the asked [vehicles], or all under way in the box the app sends. */
    private class Vehicles(val vehicles: List<String>?) : WebSocketListener() {
        @Volatile var box: BoundingBoxFilter? = null
        var task: ScheduledFuture<*>? = null

        override fun onOpen(webSocket: WebSocket, response: Response) {
            task = ticks.scheduleAtFixedRate({ send(webSocket) }, 0, 10, TimeUnit.SECONDS)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            box = gson.fromJson(text, BoundingBoxFilter::class.java)
            send(webSocket)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            task?.cancel(false)
            webSocket.close(1000, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            task?.cancel(false)
        }

        fun send(webSocket: WebSocket) {
            val now = System.currentTimeMillis()
            val box = box
            if (vehicles == null && box == null) return
            val runs = vehicles?.mapNotNull { Network.run(it) } ?: Network.runs(now / 60_000 - 3 * 60, now / 60_000)
            webSocket.send(gson.toJson(runs.mapNotNull { run ->
                section(run, now)?.takeIf { i ->
                    box == null || run.stops.subList(i, i + 2).map { Network.stop(it)!! }.any { box.contains(LatLng(it.lat, it.lon)) }
                }?.let { tracking(run, it, now) }
            }))
        }
    }
}
