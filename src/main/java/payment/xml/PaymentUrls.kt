package payment.xml

import java.net.URL

/**
 * Where the payment backend's endpoints are: the XML services under [serviceBase] and the JSON API
 * under [apiBase] (both ending with a slash).
 */
class PaymentUrls(private val serviceBase: String, private val apiBase: String) {

    fun buildUrl(path: String): URL = URL(serviceBase + path)

    fun serviceUrl(path: String): URL = buildUrl(path)

    fun apiUrl(): String = apiBase
}
