/*
 * Stores a token and discovery data in shared preferences, each as a Gson JSON string encrypted
 * under a freshly generated key, with that key saved alongside after being encrypted under the key
 * store alias. The constructor moves token entries kept under "default_user"-prefixed keys into
 * this format through saveToken, then deletes those entries. When the store is not initialized,
 * saveToken may keep the token only in memory in sessionKey and encryptedToken, which decryptToken
 * reads back. Methods that touch the preferences lock on the instance.
 */
package ch.sbb.spc

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import ch.sbb.swisspass.mobile.DiscoveryDataPersistence
import ch.sbb.swisspass.mobile.EncryptedPayload
import ch.sbb.swisspass.mobile.Encryption.SecretKeys
import ch.sbb.swisspass.mobile.SecureStore
import ch.sbb.swisspass.mobile.Token
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * <h1>Manages Sessions</h1>
 *
 * This Manager is responsible for managing a session. It is used to save & load the session data
 * from persistent storage
 *
 * @constructor
 *
 * @param context A context to save preferences
 * @param keyStoreAlias An alias for the keyStore entry
 *
 */

class SessionManager(context: Context, keyStoreAlias: String) : SecureStore(context, keyStoreAlias) {
    /**
     * In-memory copy of the token and its key, set by saveToken only when the store is not
     * initialized; decryptToken needs both non-null, and clearStoredTokens(true) or a failed save
     * resets them.
     */
    var sessionKey: SecretKeys? = null
    var encryptedToken: EncryptedPayload? = null
    /**
     * Preference key names; the entries read in init prepend "default_user", so "default_user" +
     * "access_token" gives the key "default_useraccess_token".
     */
    val accessTokenKey = "access_token"
    val refreshTokenKey = "refresh_token"
    val tokenMetadataKey = "token_metadata"
    val oidcTokenKey = "oidc_token"
    val cipherKeyKey = "cipher_key"
    val loggedInSubjectKey = "logged_in_subject"
    val tokenPrefixKey = "token_prefix"
    val discoveryKey = "discovery"
    val discoveryMaterialKey = "discovery_key"

    /** The emulator score of [isRunningOnEmulator], -1 until it is computed. */
    private var defaultCode = -1

    /**
     * Runs in a fixed order: read the prefixed entries under the lock, re-save a complete token in
     * the current format, then delete the prefixed entries whether or not anything was moved.
     */
    init {
        // Load tokens stored under the "default_user" keys
        var token: Token? = null
        synchronized(this) {
            try {
                // When the store is not initialized nothing is read, the token stays an empty
                // Token() and the prefixed entries are still deleted below.
                if (isInitialized()) {
                    val metaData = sharedPreferences!!.getString("default_user" + tokenMetadataKey, null)
                    if (metaData != null && !metaData.isEmpty()) {
                        var accessToken: String? = sharedPreferences!!.getString("default_user" + accessTokenKey, null)
                        // Access and refresh tokens are stored encrypted under the key store
                        // alias, while the metadata is plain JSON; the decrypted strings are
                        // copied into the parsed metadata object.
                        accessToken = encryption.decrypt(accessToken, this.keyStoreAlias!!)
                        // The refresh token is only read when a non-empty access token was
                        // decrypted.
                        if (accessToken != null && !accessToken.isEmpty()) {
                            var refreshToken: String? = sharedPreferences!!.getString("default_user" + refreshTokenKey, null)
                            refreshToken = encryption.decrypt(refreshToken, this.keyStoreAlias!!)
                            try {
                                val t = GSON.fromJson(metaData, Token::class.java)
                                if (t != null) {
                                    token = t.copy(accessToken = accessToken, refreshToken = refreshToken)
                                }
                            } catch (e: JsonSyntaxException) {
                                // Malformed metadata leaves token null, so it becomes an empty
                                // Token() at the null check below.
                                LOGGER.error("Unable to load token: json conversion", e)
                            }
                        }
                    }
                }
            } catch (e: SecurityException) {
                // A SecurityException resets the encryption and wipes both the in-memory and the
                // persisted token.
                LOGGER.error("Loading of tokens failed: ", e)
                // reset token store if needed
                initEncryption()
                clearStoredTokens(true)
            }
            if (token == null) {
                token = Token()
            }
        }
        val loadedToken = token!!
        // Only a token with both tokens non-empty is re-saved; for example, an access token with a
        // null refresh token is dropped together with the prefixed entries.
        if (!loadedToken.accessToken.isNullOrEmpty() && !loadedToken.refreshToken.isNullOrEmpty()) {
            saveToken(loadedToken)
        }
        // the "default_user" entries are always dropped
        synchronized(this) {
            sharedPreferences!!.edit()
                    .remove("default_user" + tokenMetadataKey)
                    .remove("default_user" + accessTokenKey)
                    .remove("default_user" + refreshTokenKey)
                    .apply()
        }
    }

    /**
     * clears the currently stored discovery data
     */
    @Synchronized
    fun clearDiscovery() {
        // The payload and its encrypted key are removed together, since neither is usable without
        // the other.
        with(sharedPreferences!!.edit()){
            remove(discoveryKey)
            remove(discoveryMaterialKey)
            apply()
        }
    }

    /**
     * clears the currently stored token data
     */
    @Synchronized
    fun clearStoredTokens(clearMemory: Boolean){
        // With clearMemory false, only the persisted entries are removed and the in-memory copy
        // survives.
        if(clearMemory) {
            encryptedToken = null
            sessionKey = null
        }

        sharedPreferences!!.edit()
                .remove(oidcTokenKey)
                .remove(cipherKeyKey)
                .apply()
    }

    /**
     * Decrypts the token kept in memory
     *
     * @return decrypted Token, or null if none is kept or decryption fails
     **/
    fun decryptToken(): Token? {
        try {
            // The fields are copied to locals so the null check and the decryption use the same
            // pair of values.
            val encryptedToken = this@SessionManager.encryptedToken
            val key = this@SessionManager.sessionKey
            if (encryptedToken != null && key != null) {
                val result = decrypt(encryptedToken, key)
                val token = Gson().fromJson(result, Token::class.java)
                return token
            }
        } catch (e: UnsupportedEncodingException) {
            // decryption failures yield no token
        } catch (e: GeneralSecurityException) {
            // decryption failures yield no token
        }

        return null
    }

    /**
     * Scores the build properties for typical emulator values and caches the score.
     *
     * @return true if the score stays below 5 and the app is not debuggable
     */
    val isRunningOnEmulator: Boolean
        get() {
            // The score is computed once and cached in defaultCode; each of the seven property
            // groups below adds at most 1, so the score lies in 0..7.
            if (defaultCode < 0) {
                var counter = 0
                run {
                    val details = Build.PRODUCT
                    // A product name containing any listed substring adds one point; for example,
                    // "sdk_gphone" matches "sdk".
                    val compare = details.contains("sdk") || details.contains("Andy") || details.contains("ttVM_Hdragon") || details.contains("google_sdk") || details.contains("Droid4X") || details.contains("nox") || details.contains("sdk_x86") || details.contains("sdk_google") || details.contains("vbox86p")
                    if (compare) counter++
                }
                run {
                    val details = Build.MANUFACTURER
                    val compare = details == "unknown" || details == "Genymotion"
                    if (compare) {
                        counter++
                    } else if (details.contains("Andy") || details.contains("MIT") || details.contains("nox") || details.contains("Google") || details.contains("TiantianVM")) {
                        counter++
                    }
                }
                run {
                    val details = Build.BRAND
                    val compare = details == "generic" || details == "generic_x86" || details == "TTVM" || details == "google"
                    if (compare) {
                        counter++
                    } else {
                        if (details.contains("Andy")) counter++
                    }
                }
                run {
                    val details = Build.DEVICE
                    val compare = details.contains("generic") || details.contains("generic_x86") || details.contains("Andy") || details.contains("ttVM_Hdragon") || details.contains("Droid4X") || details.contains("nox") || details.contains("generic_x86_64") || details.contains("vbox86p")
                    if (compare) counter++
                }
                run {
                    val details = Build.MODEL
                    val compare = details == "sdk" || details == "google_sdk"
                    if (compare) {
                        counter++
                    } else {
                        if (details.contains("Droid4X") || details.contains("TiantianVM") || details.contains("Andy") || details == "Android SDK built for x86_64" || details == "Android SDK built for x86")
                            counter++
                    }
                }
                run {
                    val details = Build.HARDWARE
                    val compare = details == "goldfish" || details == "vbox86"
                    if (compare) {
                        counter++
                    } else {
                        if (details.contains("nox") || details.contains("ranchu") || details.contains("ttVM_x86")) counter++
                    }
                }
                run {
                    val details = Build.FINGERPRINT
                    val compare = (details.contains("generic/sdk/generic")
                            || details.contains("generic_x86/sdk_x86/generic_x86")
                            || details.contains("Andy")
                            || details.contains("ttVM_Hdragon")
                            || details.contains("generic_x86_64")
                            || details.contains("generic/google_sdk/generic")
                            || details.contains("vbox86p")
                            || details.contains("generic/vbox86p/vbox86p"))
                    if (compare) counter++
                }
                defaultCode = counter
            }
            // Returns true only when the score is below 5 and FLAG_DEBUGGABLE is not set; for
            // example, a score of 3 on a non-debuggable build gives true, a score of 6 gives
            // false, and any debuggable build gives false.
            return defaultCode < 5 && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) == 0
        }

    /**
     * saves the current discovery data
     *
     * @param discovery DiscoveryDataPersistence to save
     */
    @Synchronized
    internal fun saveDiscovery(discovery: DiscoveryDataPersistence) {
        // Encrypted like a token, but when the store is not initialized the payload is discarded
        // and nothing is kept in memory.
        val discoveryJson = Gson().toJson(discovery)
        val masterKey = generateKey()
        val payload = encrypt(discoveryJson, masterKey)

        if (isInitialized()) {
            sharedPreferences!!.edit()
                    .putString(discoveryKey, payload.toString())
                    .putString(discoveryMaterialKey, encryption.encrypt(masterKey.toString(), keyStoreAlias!!))
                    .apply()
        }
    }

    /**
     * saves the current token
     *
     * @param token Token to save
     */
    @Synchronized
    fun saveToken(token: Token) {
        try {
            val tokenJson = Gson().toJson(token)
            // A new key is generated on each save, so a later read needs the payload together with
            // the matching key stored in the same edit.
            val masterKey = generateKey()
            val payload = encrypt(tokenJson, masterKey)

            if (isInitialized()) {
                sharedPreferences!!.edit()
                        .putString(oidcTokenKey, payload.toString())
                        .putString(cipherKeyKey, encryption.encrypt(masterKey.toString(), keyStoreAlias!!))
                        .apply()
            } else if (isRunningOnEmulator) {
                LOGGER.warn("KeyStore not available. Only able to keep token temporarily.")
                sessionKey = masterKey
                encryptedToken = payload
            } else {
                LOGGER.error("KeyStore not available. In memory store is not safe. Cannot save tokens")
                encryptedToken = null
                sessionKey = null
            }
        } catch (e: Exception) {
            // Only security and encoding failures reset the store; any other exception is rethrown
            // to the caller.
            if (e is SecurityException || e is GeneralSecurityException || e is UnsupportedEncodingException) {
                LOGGER.error("Unable to save tokens: " + e.message)
                // reset token store if needed
                initEncryption()
                clearStoredTokens(true)
            } else {
                throw e
            }
        }
    }

    companion object {
        /**
         * JvmField exposes LOGGER to Java as a static field of SessionManager.
         */
        @JvmField
        val LOGGER: Logger = LoggerFactory.getLogger(SessionManager::class.java)
    }
}
