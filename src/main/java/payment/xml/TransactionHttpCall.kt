/*
 * Opens an HTTPS connection to the gateway's mobile transactions endpoint. It sends a bearer
 * token, an idempotency key and client info as headers. It returns whatever the gateway's
 * readResponse makes of the reply body. checkErrorResponse runs before the body is read. The
 * thread's interrupt status is checked between the setup steps, so a cancelled call stops before
 * the next step.
 */
package payment.xml

import payment.xml.PaymentGateway as DatatransGateway
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import network.checkErrorResponse
import network.sslSocketFactory
import network.throwIfInterrupted

class TransactionHttpCall(private val client: DatatransGateway, private val authToken: String, private val idempotencyKey: String) : () -> Any? {
    override fun invoke(): Any? {
        val urls = this.client.urls
        // apiUrl() returns String; concatenate to base endpoint
        val url = URL(urls.apiUrl() + "v1/transactions/mobile/")
        val bearerToken = "Bearer " + this.authToken
        val clientInfo = this.client.clientInfoProvider.clientInfo()
        val headers = mapOf(
            "Authorization" to bearerToken,
            "Idempotency-Key" to this.idempotencyKey,
            "Client-Info" to clientInfo
        )
        throwIfInterrupted()
        val httpsUrlConnection = url.openConnection() as HttpsURLConnection
        val socketFactory = sslSocketFactory
        // The connection keeps its default socket factory when none is configured.
        if (socketFactory != null) {
            httpsUrlConnection.sslSocketFactory = socketFactory
        }
        throwIfInterrupted()
        for ((key, value) in headers) {
            httpsUrlConnection.setRequestProperty(key, value)
        }
        // Both timeouts are 30000 ms, that is 30 seconds each.
        httpsUrlConnection.connectTimeout = 30000
        httpsUrlConnection.readTimeout = 30000
        throwIfInterrupted()
        httpsUrlConnection.checkErrorResponse()
        return this.client.readResponse(httpsUrlConnection.inputStream)
    }
}
