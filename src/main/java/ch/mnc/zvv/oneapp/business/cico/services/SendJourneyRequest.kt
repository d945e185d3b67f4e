/*
 * Posts one journey report as JSON to the URL of a request template and turns the outcome into a
 * Result. The template's headers are set after the fixed JSON headers, so a template header with
 * the same name replaces them. A host that cannot be resolved gives the localized no-network
 * message. Any other exception is logged and wrapped in a failure.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import app.context.AppUtils.appContext
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.CommonUtils
import com.zalririx.sdk.api.services.http.ZalririxApiRequestTemplate
import com.google.gson.Gson
import timber.log.Timber
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException

class SendJourneyRequest(private val request: ZalririxApiRequestTemplate, private val journeyId: String, private val requesterEmail: String, private val subject: String, private val description: String) {



    suspend fun execute(): Result<Unit?> = try {
        val url = URL(request.url)
        with(url.openConnection() as HttpURLConnection) {
            requestMethod = "POST"  // optional default is GET

            setRequestProperty("Content-Type", "application/json; utf-8");
            setRequestProperty("Accept", "application/json");
            doOutput = true

            request.headers.forEach { (key, value) -> setRequestProperty(key, value) }

            val userPayload = this.outputStream
            // The description is sent under the key body, next to journeyId, requesterEmail and
            // subject, in one flat JSON object.
            val bodyJsonObject = Gson().toJson(mapOf(
                    "journeyId" to journeyId,
                    "requesterEmail" to requesterEmail,
                    "subject" to subject,
                    "body" to description
            ))

            bodyJsonObject.toByteArray(Charsets.UTF_8).let {
                userPayload.write(it)
            }

            connect()

            // Only 200 counts as success. A 204 reply, for example, gives a failure whose message
            // is the code and the reason phrase, such as "204 No Content".
            if (responseCode == HttpURLConnection.HTTP_OK) {
                Result.success(null)
            } else {
                Result.failure(Exception("$responseCode $responseMessage"))
            }
        }
    } catch (e: UnknownHostException) {
        Result.failure(Exception(appContext.getString(R.string.error_no_network)))
    } catch (error: Exception) {
        Timber.e(CommonUtils.formatError("unexpected failure: ", error))
        Result.failure(Exception(CommonUtils.formatError("Unexpected failure - ", error)))

    }
}
