package backend

import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.util.concurrent.ConcurrentHashMap

/**
 * The timetable backend (HAFAS) can't be had in tests: this local server answers each request name
 * with the JSON a test puts in [answers] (404 without), and keeps the last request of each name.
 */
object HafasBackend {

    val answers = ConcurrentHashMap<String, String>()

    val requests = ConcurrentHashMap<String, URI>()

    private val server: HttpServer by lazy {
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                val name = exchange.requestURI.path.removePrefix("/")
                requests[name] = exchange.requestURI
                val body = answers[name]?.toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
                exchange.responseBody.use { out -> body?.let(out::write) }
            }
            start()
        }
    }

    /** Stores settings naming this server as the app's hafasUrl, which the next HAFAS call reads. */
    fun use() = runBlocking {
        val url = "http://${server.address.hostString}:${server.address.port}/"
        KoinJavaComponent.get<SettingsRepository>(SettingsRepository::class.java).insert(Settings(time = System.currentTimeMillis(), allStopsFingerprint = "", urls = mapOf("hafasUrl" to url)))
        Service.api = null
    }
}
