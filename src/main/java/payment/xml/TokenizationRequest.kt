/*
 * Posts a JSON payload to the tokenizations endpoint with signature headers filled from the
 * gateway's idMap, the current time, the URL's host and path, and the payload bytes. It returns
 * whatever the gateway reads from the response.
 */
package payment.xml

import app.model.SignatureHeaders
import http.postJson
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Sends the JSON request to tokenize the payload.
 *
 * @constructor Create a new TokenizationRequest.
 */
internal class TokenizationRequest(
    private val gateway: PaymentGateway,
    private val payload: String
) : () -> Any {
    
    override fun invoke(): Any {
        val url: URL = URL(gateway.urls.apiUrl() + "v1/tokenizations/")
        val headerParams = SignatureHeaders()
        // The same byte array is set as the header body and sent as the request body, so the two
        // always match.
        val bytes = payload.toByteArray()
        val signature = gateway.idMap["1"]
        val digestSignature = gateway.idMap["2"]
        val signatureTimestamp = gateway.idMap["3"]
        val host = url.host
        val path = url.path
        headerParams.signature = signature
        headerParams.digestSignature = digestSignature
        headerParams.signatureTimestamp = signatureTimestamp
        // Locale.US keeps the day and month names in English, and the zone is set to GMT before
        // formatting, so the text follows the pattern "EEE, dd MMM yyyy HH:mm:ss GMT".
        headerParams.date = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US).let {
                    val cal = Calendar.getInstance()
                    it.timeZone = TimeZone.getTimeZone("GMT")
                    it.format(cal.time)
                }
        headerParams.host = host
        headerParams.path = path
        headerParams.body = bytes
        return postJson(url, null, "application/json", bytes, gateway.buildHeaders(headerParams))
            .let { gateway.readResponse(it) }
    }
}
