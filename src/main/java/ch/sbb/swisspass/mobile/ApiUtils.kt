/*
 * Helper functions for the OAuth client: they join and split space-separated scope strings, pick a
 * UI language from the device locales, and turn exceptions and HTTP responses into the SDK's
 * numeric error codes. getErrorCodeFromResponse hands 400 and 401 responses to getOAuthErrorCode,
 * which reads the "error" field of the JSON body. One Gson instance and one logger live in the
 * object and serve all calls.
 */
package ch.sbb.swisspass.mobile

import android.os.LocaleList
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.io.IOException
import com.google.gson.Gson
import okhttp3.Response
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object ApiUtils {
    /**
     * getDefaultLanguage matches the device locale list against these codes and only ever returns
     * one of them.
     */
    private val supportedLanguages = arrayOf("de", "fr", "it", "en")
    private val logger: Logger = LoggerFactory.getLogger(ApiUtils::class.java)
    private val gson = Gson()

    /**
     * Joins scope values with single spaces and no leading or trailing space; a null set or null
     * scopes list gives an empty string. Example: scopes openid and profile give "openid profile".
     */
    fun joinScopes(scopeSet: ScopeSet?): String {
        val builder = StringBuilder()
        scopeSet?.scopes?.map { it.value }?.forEach {
            if (builder.toString().isEmpty()) {
                builder.append(it)
            } else {
                builder.append(" ").append(it)
            }
        }

        return builder.toString()
    }

    /**
     * Splits on each single space without trimming, so an empty string gives one scope with an
     * empty value, and "a  b" gives a, an empty scope and b.
     */
    fun parseScopes(scopes: String) = ArrayList(scopes.split(" ").map { OAuthScope(it) })

    /**
     * IO failures and Gson parse failures get their own codes; every other exception gives 20000.
     */
    fun getErrorCodeFromException(exception: Exception): Int {
        return when (exception) {
            is IOException -> 20009
            is JsonIOException, is JsonSyntaxException -> 20008
            else -> 20000
        }
    }

    fun getErrorCodeFromResponse(response: Response): Int {
        val statusCode = response.code
        return when {
            // The body decides the code here. For a 400, the invalid_grant code 30003 is reported
            // as 30002, while a 401 keeps 30003.
            statusCode == 400 || statusCode == 401 -> {
                val errorCode = getOAuthErrorCode(response)
                if (statusCode == 400 && errorCode == 30003) {
                    30002
                } else {
                    errorCode
                }
            }
            statusCode == 402 -> 30002
            statusCode == 403 -> 30013
            // 503 is checked before the general 5xx branch, so it gets 20009 and not 20010.
            statusCode == 503 -> 20009
            // Any other status whose text starts with 5, such as 500 or 502, gives 20010; a status
            // like 404 falls to 20000.
            statusCode.toString().startsWith("5") -> 20010
            else -> 20000
        }
    }

    fun getDefaultLanguage(): String {
        // getFirstMatch picks the best device locale for the supported codes; takeIf drops a match
        // whose language is not in the list, and "de" covers both that case and no match.
        return LocaleList.getDefault()
            .getFirstMatch(supportedLanguages)?.language?.takeIf { it in supportedLanguages } ?: "de"
    }

    /**
     * The body is read with string(), so it can't be read again after this call. A known error
     * value returns its mapped code. A missing or unknown value, a null map, or a parse or read
     * failure falls back to 20007 for status 400 and 30002 for any other status.
     */
    fun getOAuthErrorCode(response: Response): Int {
        if (response.body != null) {
            try {
                val map = gson.fromJson(
                    response.body!!.string(),
                    object : TypeToken<HashMap<String, String>>() {}.type
                ) as HashMap<*, *>?
                if (map != null && map.containsKey("error")) {
                    val errorCode = map["error"] as String?
                    if (errorCode != null) {
                        // Maps the OAuth "error" value to the SDK's error code
                        when (errorCode) {
                            "invalid_request_uri" -> return 40004
                            "consent_required" -> return 40003
                            "login_required" -> return 40001
                            "registration_not_supported" -> return 40008
                            "server_error" -> return 30009
                            "invalid_scope" -> return 30008
                            "interaction_required" -> return 40000
                            "account_selection_required" -> return 40002
                            "unauthorized_client" -> return 30005
                            "invalid_request_object" -> return 40005
                            "access_denied" -> return 30006
                            "invalid_request" -> return 30004
                            "temporarily_unavailable" -> return 30010
                            "unsupported_response_type" -> return 30007
                            "invalid_client" -> return 30011
                            "request_uri_not_supported" -> return 40007
                            "unsupported_grant_type" -> return 30012
                            "invalid_grant" -> return 30003
                            "request_not_supported" -> return 40006
                        }
                    }
                    // Reached for an unknown error value or a null "error" entry; this uses the
                    // same status-based fallback as the end of the method.
                    return if (response.code == 400) {
                        20007
                    } else {
                        30002
                    }
                }
            } catch (e: JsonSyntaxException) {
                // Parse and read failures are only logged, and control goes on to the fallback
                // below.
                logger.error("response json conversion failed: ", e)
            } catch (e: IOException) {
                logger.error("response json conversion failed: ", e)
            }
        }
        return if (response.code == 400) {
            20007
        } else {
            30002
        }
    }

    /**
     * The empty check comes first because parseScopes("") still yields one scope with an empty
     * value; after it, the result depends on ScopeSet's scopes list not being empty.
     */
    fun hasScopes(scope: String) = scope.isEmpty().not() && ScopeSet(parseScopes(scope)).scopes.isEmpty().not()
}
