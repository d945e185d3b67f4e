/*
 * Runs CancelCall against a throwaway HTTP server on the loopback interface, so both what the call
 * sends and how it reads the reply can be checked. Before each test a server starts on a free
 * port. It records the path and body of every request and answers with whatever `answer` holds.
 * Each test sets `answer` first, then builds a gateway whose URLs point at that server and invokes
 * the call.
 */
package payment.xml

import android.app.Application
import ch.datatrans.payment.exception.BackendException
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.cancel.CancelServiceRequest

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CancelCallTest {

    private lateinit var server: HttpServer
    private var answer = ""
    private var received = ""
    private var receivedPath = ""

    @Before
    fun startBackend() {
        // Port 0 lets the system pick a free port; gateway() reads it back from server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The root context catches every path, so receivedPath shows whichever path the call
        // chose.
        server.createContext("/") { exchange ->
            receivedPath = exchange.requestURI.path
            received = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            // `answer` is read when the request arrives, so a test must assign it before invoking
            // the call.
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopBackend() = server.stop(0)

    private fun gateway(): PaymentGateway {
        // With this base, the XML endpoint is expected under /upp/jsp/, as the path assertion in
        // the first test shows.
        val base = "http://127.0.0.1:${server.address.port}/"
        return PaymentGateway(PaymentUrls(base + "upp/jsp/", base), mapOf("lang" to "de"))
    }

    private val request = CancelServiceRequest("1100007006", "230101", "R-1", "R2", null, 1250, "CHF")

    @Test
    fun cancelPostsThePaymentServiceXmlAndReturnsTheResponseCode() {
        answer = "<paymentService><body><transaction><response><responseCode>01</responseCode>" +
            "</response></transaction></body></paymentService>"

        val code = CancelCall(gateway(), request).invoke()

        assertEquals("01", code)
        // Expected path: the first PaymentUrls entry (base + "upp/jsp/") followed by
        // XML_processor.jsp.
        assertEquals("/upp/jsp/XML_processor.jsp", receivedPath)
        assertTrue(received.contains("<uppTransactionId>230101</uppTransactionId>"))
        // The "lang" entry from the gateway's map is expected in the posted body, next to the
        // request's own fields.
        assertTrue(received.contains("<lang>de</lang>"))
    }

    @Test(expected = BackendException::class)
    fun aBackendErrorIsThrown() {
        // A reply with an error element instead of a response element is expected to make invoke()
        // throw.
        answer = "<paymentService><body><transaction><error><errorCode>1002</errorCode>" +
            "<errorMessage>declined</errorMessage></error></transaction></body></paymentService>"

        CancelCall(gateway(), request).invoke()
    }
}
