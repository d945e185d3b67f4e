/*
 * Stand-in for the operator's ticketing backend (the app's Retrofit API, app/api/ApiEndpoints), which
 * can't be had: a small HTTP server on this machine for runs and tests. getSettings answers the
 * settings with this server's clock as their time and the fingerprint of its stop list, which
 * getAllStops serves with the local networks (getLokalnetz) and short distances (getKurzstrecke);
 * this server holds none of them, and no messages, links or cancelled cards to send. The selling and
 * account calls are TicketingShop's (customers, offers, orders, tickets and the rest: TicketingShop.kt
 * and the files beside it). Every other call is answered 404, which the app handles as an API error,
 * unless a test put an answer for it in answers.
 */
package backend

import ch.mnc.zvv.oneapp.models.Settings
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest

object TicketingBackend {

    /** The stop list, as getAllStops sends it; local networks and short distances are as empty. */
    private val stops = "[]"

    private val stopsFingerprint = MessageDigest.getInstance("SHA-1").digest(stops.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * Starts the server on a free local port and points the app at it (zvv.ticketing.baseUrl); later
     * calls give the running server.
     */
    fun start(): HttpServer = server

    /** The last form each call was sent with, by call name (what the app asked for). */
    val received = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** Answers (JSON) a test gives to other calls, by call name. */
    val answers = java.util.concurrent.ConcurrentHashMap<String, String>()

    private val server: HttpServer by lazy {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/api/") { exchange ->
            val call = exchange.requestURI.path.removePrefix("/api/")
            received[call] = exchange.requestBody.readBytes().decodeToString()
            if (TicketingShop.serve(exchange, call, received.getValue(call))) return@createContext
            val body = when (call) {
                "getSettings" -> Gson().toJson(Settings(time = System.currentTimeMillis(), allStopsFingerprint = stopsFingerprint, allowStartRalderelConversation = true)).toByteArray()
                "getAllStops", "getLokalnetz", "getKurzstrecke" -> stops.toByteArray()
                else -> answers[call]?.toByteArray()
            }
            if (body != null) exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            exchange.responseBody.use { out -> body?.let(out::write) }
        }
        server.start()
        System.setProperty("zvv.ticketing.baseUrl", "http://${server.address.hostString}:${server.address.port}/api/")
        server
    }
}
