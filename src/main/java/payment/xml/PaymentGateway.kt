package payment.xml

import ch.datatrans.payment.PaymentService
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * The payment backend's HTTP client: posts a request body to one of its [urls] and returns the
 * response text. [parameters] are the values every request carries (merchant, language, …).
 */
class PaymentGateway(val urls: PaymentUrls, private val parameters: Map<String, String>) {

    fun baseParams(): LinkedHashMap<String, String> = LinkedHashMap(parameters)

    fun baseParameters(): LinkedHashMap<String, String> = baseParams()

    fun defaultParameters(): LinkedHashMap<String, String> = baseParams()

    /**
     * Throws [PaymentException] when the backend answers with an HTTP error.
     */
    fun postXml(url: URL, body: String, contentType: String): String {
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = 30000
            connection.readTimeout = 30000
            connection.setRequestProperty("Content-Type", "$contentType; charset=UTF-8")
            connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            val code = connection.responseCode
            if (code >= 400) {
                throw PaymentException("The payment backend answered HTTP $code for $url")
            }
            return readResponse(connection.inputStream)
        } finally {
            connection.disconnect()
        }
    }

    fun sendRequest(url: URL, body: String, contentType: String): String = postXml(url, body, contentType)

    fun post(url: URL, body: String, contentType: String): String = postXml(url, body, contentType)

    /** Runs [call] against the backend; [message] says what it asked for when it fails. */
    fun <T> execute(call: () -> T, message: String): T = PaymentService.execute(call, message)

    fun readResponse(input: InputStream): String = input.bufferedReader(Charsets.UTF_8).use { it.readText() }
}
