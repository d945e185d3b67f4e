/*
 * Stand-in for the SwissPass sign-in service (OpenID Connect), which can't be had: a small HTTP server
 * on this machine that the SwissPass login SDK (ch.sbb.swisspass.mobile) talks to. Sign-in is not
 * rebuilt: authorize shows no login form and signs in the first customer of customers.json at once,
 * redirecting to the app's redirect_uri with a code and the given state. It serves the discovery
 * document, token (authorization_code with its PKCE verifier checked, refresh_token), userinfo (the
 * customer as SwissPass claims: ckmNumber is the customerNumber, postalCode the zip), revoke and
 * sso_ticket. Access and id tokens are JWTs signed with this server's key (HS256) whose `sub` is the
 * customer's technicalId; customerOf gives the customer of a valid access token.
 * start() points the SDK at it (the system property zvv.swisspass.host, read by Settings).
 */
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object SwissPassLogin {

    private val gson = Gson()
    private val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private const val EXPIRES_IN = 3600L

    /** A sign-in: the customer (by technicalId), the client and the scope it was granted for. */
    private data class Grant(val user: String, val clientId: String, val scope: String, val challenge: String? = null, val redirectUri: String? = null)

    private val codes = ConcurrentHashMap<String, Grant>()
    private val refreshTokens = ConcurrentHashMap<String, Grant>()
    private val revoked = ConcurrentHashMap.newKeySet<String>()

    /** The customers of the ticketing stand-in; the first one is the user who signs in. */
    private fun customers(): List<Map<String, Any?>> =
        gson.fromJson<List<Map<String, Any?>>>(File("stubs/backend/customers.json").readText(), List::class.java)

    /** Starts the server on a free local port and points the SDK at it; later calls give the running server. */
    fun start(): HttpServer = server

    /** The customer whose valid (signed, unexpired, not revoked) access token [accessToken] is, else null. */
    fun customerOf(accessToken: String?): Map<String, Any?>? {
        val parts = accessToken?.split('.')?.takeIf { it.size == 3 && it[2] == sign("${it[0]}.${it[1]}") && accessToken !in revoked } ?: return null
        val claims = gson.fromJson(String(Base64.getUrlDecoder().decode(parts[1])), Map::class.java)
        if ((claims["exp"] as Double).toLong() < System.currentTimeMillis() / 1000) return null
        return customers().firstOrNull { it["technicalId"] == claims["sub"] }
    }

    private val server: HttpServer by lazy {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val host = "http://${server.address.hostString}:${server.address.port}"
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val form = (exchange.requestURI.rawQuery.orEmpty() + "&" + exchange.requestBody.readBytes().decodeToString()).split('&')
                .filter { it.contains('=') }.associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            when {
                path.endsWith("/.well-known/openid-configuration") -> (host + path.substringBefore("/.well-known/")).let { issuer -> send(exchange, 200, mapOf(
                    "issuer" to issuer, "authorization_endpoint" to "$issuer/authorize", "token_endpoint" to "$issuer/token",
                    "userinfo_endpoint" to "$issuer/userinfo", "revocation_endpoint" to "$issuer/revoke")) }
                path.endsWith("/authorize") -> authorize(exchange, form)
                path.endsWith("/token") -> token(exchange, form, host + path.removeSuffix("/token"))
                path.endsWith("/userinfo") -> userinfo(exchange)
                path.endsWith("/revoke") -> {
                    form["token"]?.let { refreshTokens.remove(it); revoked.add(it) }
                    send(exchange, 200, null)
                }
                path.endsWith("/resources/sso_ticket") ->
                    if (customerOf(bearer(exchange)) == null) send(exchange, 401, mapOf("error" to "invalid_token"))
                    else send(exchange, 200, mapOf("sso_ticket" to UUID.randomUUID().toString()))
                else -> send(exchange, 404, null)
            }
        }
        server.start()
        System.setProperty("zvv.swisspass.host", host)
        server
    }

    /** Signs the first customer in at once: a redirect to redirect_uri with a new code and the state. */
    private fun authorize(exchange: HttpExchange, form: Map<String, String>) {
        val redirectUri = form["redirect_uri"]
        val clientId = form["client_id"]
        if (redirectUri == null || clientId == null || form["response_type"] != "code" || form["code_challenge_method"] != "S256" || form["code_challenge"] == null) {
            return send(exchange, 400, mapOf("error" to "invalid_request"))
        }
        val code = UUID.randomUUID().toString()
        codes[code] = Grant(customers().first()["technicalId"] as String, clientId, form["scope"].orEmpty(), form["code_challenge"], redirectUri)
        val query = "code=$code" + (form["state"]?.let { "&state=" + URLEncoder.encode(it, "UTF-8") } ?: "")
        exchange.responseHeaders.add("Location", redirectUri + (if (redirectUri.contains('?')) "&" else "?") + query)
        exchange.sendResponseHeaders(302, -1)
        exchange.close()
    }

    private fun token(exchange: HttpExchange, form: Map<String, String>, issuer: String) {
        val grant = when (form["grant_type"]) {
            "authorization_code" -> codes.remove(form["code"].orEmpty())?.takeIf {
                val verifier = form["code_verifier"].orEmpty().toByteArray(Charsets.ISO_8859_1)
                it.clientId == form["client_id"] && it.redirectUri == form["redirect_uri"] &&
                    it.challenge == base64(MessageDigest.getInstance("SHA-256").digest(verifier))
            }
            "refresh_token" -> refreshTokens[form["refresh_token"].orEmpty()]?.takeIf { it.clientId == form["client_id"] }
            else -> return send(exchange, 400, mapOf("error" to "unsupported_grant_type"))
        } ?: return send(exchange, 400, mapOf("error" to "invalid_grant"))
        val customer = customers().first { it["technicalId"] == grant.user }
        val exp = System.currentTimeMillis() / 1000 + EXPIRES_IN
        val refreshToken = UUID.randomUUID().toString()
        refreshTokens[refreshToken] = grant.copy(challenge = null, redirectUri = null)
        send(exchange, 200, mapOf(
            "access_token" to jwt(mapOf("iss" to issuer, "sub" to grant.user, "aud" to grant.clientId, "exp" to exp, "scope" to grant.scope, "jti" to refreshToken)),
            "token_type" to "Bearer", "expires_in" to EXPIRES_IN, "refresh_token" to refreshToken, "scope" to grant.scope,
            "id_token" to jwt(mapOf("iss" to issuer, "sub" to grant.user, "aud" to grant.clientId, "exp" to exp,
                "givenname" to customer["firstname"], "sn" to customer["name"], "authenEmail" to customer["email"], "birthdate" to customer["birthdate"]))))
    }

    private fun userinfo(exchange: HttpExchange) {
        val customer = customerOf(bearer(exchange)) ?: return send(exchange, 401, mapOf("error" to "invalid_token"))
        send(exchange, 200, mapOf(
            "sub" to customer["technicalId"], "tkid" to customer["technicalId"], "ckmNumber" to customer["customerNumber"],
            "givenname" to customer["firstname"], "sn" to customer["name"], "gender" to customer["gender"], "birthdate" to customer["birthdate"],
            "contactEmail" to customer["email"], "authenEmail" to customer["email"], "street" to customer["street"],
            "contactMobilePhoneNumber" to customer["mobile"],
            "postalCode" to customer["zip"], "l" to customer["city"], "c" to customer["country"]))
    }

    private fun bearer(exchange: HttpExchange) = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")

    private fun base64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun sign(content: String) = base64(Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(content.toByteArray()))

    private fun jwt(claims: Map<String, Any?>): String {
        val content = base64("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + base64(gson.toJson(claims).toByteArray())
        return content + "." + sign(content)
    }

    private fun send(exchange: HttpExchange, status: Int, json: Map<String, Any?>?) {
        val body = json?.let { gson.toJson(it).toByteArray() }
        if (body != null) exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, body?.size?.toLong() ?: -1)
        exchange.responseBody.use { out -> body?.let(out::write) }
    }
}
