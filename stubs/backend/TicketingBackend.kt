/*
 * Stand-in for the operator's ticketing backend (the app's Retrofit API, app/api/ApiEndpoints), which
 * can't be had: a small HTTP server on this machine for runs and tests. getSettings answers the
 * settings with this server's clock as their time, the fingerprint of the network data and the links
 * of the timetable stand-in (hafasUrl) and of the zone map (mapZones), and help's topic groups
 * (stubs/backend/help.json); the network's calls (stops,
 * local networks, short distances, trips, incidents ...) are NetworkCalls', computed from
 * stubs/backend/network.json. The selling and account calls are TicketingShop's (customers, offers,
 * orders, tickets and the rest: TicketingShop.kt and the files beside it). This server has no messages
 * or cancelled cards to send. Every other call is answered 404, which the app handles as an API error.
 */
package backend

import ch.mnc.zvv.oneapp.models.Settings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

object TicketingBackend {

    /**
     * Starts the server on a free local port and points the app at it (zvv.ticketing.baseUrl); later
     * calls give the running server.
     */
    fun start(): HttpServer = server

    /** Help and contact's topic groups, which getSettings sends: stubs/backend/help.json. */
    private val helpGroups: ArrayList<Settings.InteractionCenterGroup> by lazy {
        Gson().fromJson(File("stubs/backend/help.json").readText(), object : TypeToken<ArrayList<Settings.InteractionCenterGroup>>() {}.type)
    }

    /** The last form each call was sent with, by call name (what the app asked for). */
    val received = java.util.concurrent.ConcurrentHashMap<String, String>()

    private val server: HttpServer by lazy {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val baseUrl = "http://${server.address.hostString}:${server.address.port}/api/"
        server.createContext("/api/") { exchange ->
            val call = exchange.requestURI.path.removePrefix("/api/")
            received[call] = exchange.requestBody.readBytes().decodeToString()
            if (TicketingShop.serve(exchange, call, received.getValue(call))) return@createContext
            val body = when (call) {
                "getSettings" -> Gson().toJson(Settings(time = System.currentTimeMillis(), allStopsFingerprint = NetworkCalls.fingerprint, allowStartRalderelConversation = true, urls = NetworkCalls.urls(baseUrl), interactionCenterGroups = helpGroups)).toByteArray()
                else -> NetworkCalls.answer(call, exchange.requestURI.rawQuery ?: received[call]!!)?.toByteArray()
            }
            if (body != null) exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            exchange.responseBody.use { out -> body?.let(out::write) }
        }
        server.start()
        System.setProperty("zvv.ticketing.baseUrl", baseUrl)
        HafasServer.url
        server
    }
}
