// Stand-in for the parts of the SwissPass login SDK (ch.sbb.swisspass.mobile) that the tree's partial
// copy lacks; no registry serves the SDK. Only the members the copied SDK files call: request and
// result types of the login flow, the token store and its encryption. It contacts no service itself;
// the copied managers do the HTTP calls.
package ch.sbb.swisspass.mobile

import android.content.Context
import android.util.Base64
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.Lifecycle
import com.google.gson.Gson
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Locale
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/** Every outcome of the login flow reports an error code (0 for success), a message and a detail. */
typealias AuthResult = ErrorResult

/** A result with the given code (0: success), message and user message. */
fun AuthResult(errorCode: Int = 0, message: String? = "", userErrorMessage: String = ""): AuthResult =
    ErrorResponse2(errorCode, message, userErrorMessage)

/** The code, message and detail of another result. */
fun AuthResult(result: ErrorResult): AuthResult = ErrorResponse2(result)

typealias SwissPassRequest = AuthRequest

typealias ErrorResponse = ErrorResponse2

typealias SsoResponse = ErrorResponse2

typealias GetUserInfoResult = UserInfoResponse

typealias Scopes = ScopeSet

typealias CipherText = EncryptedPayload

typealias Response = ApiErrorResponse

/** The language sent to the login pages. */
val defaultLanguage: String
    get() = ApiUtils.getDefaultLanguage()

/** One request of the login flow; requestId is the state/param the login pages send back. */
data class AuthRequest(
    val requestType: AuthRequestType,
    val settings: Settings,
    val discoveryData: DiscoveryRepository.DiscoveryData,
    val scope: ScopeSet? = null,
    val forceRefresh: Boolean = false,
    val reauthenticationMethod: ReauthMethod? = null,
    val reauthenticationMessage: String? = null,
    val swisspassPage: SwissPassPage? = null,
    val openedDetailsId: String? = null,
    val code: String? = null,
    val requestId: String = UUID.randomUUID().toString(),
) {
    val sidSetting: Settings get() = settings
    val reauthenticateParameters: String get() = requestId
    val scopes: ScopeSet get() = scope ?: ScopeSet()
    val reauthMessage: String? get() = reauthenticationMessage
    val forcedReauth: Boolean get() = forceRefresh
    val swissPassPage: SwissPassPage? get() = swisspassPage
    val infoAboDetailsId: String? get() = openedDetailsId
}

/** The user info answer: info and its JSON on success, else the error. */
class UserInfoResponse(
    errorCode: Int = 0,
    message: String? = "",
    userErrorMessage: String = "",
    userInfo: UserInfo? = null,
    userInfoJson: String? = null,
) : ErrorResponse2(errorCode, message, userErrorMessage, userInfo, userInfoJson) {
    /** The user info, null on an error. */
    val d: UserInfo? get() = info
}

/** The logout URL that ends the SSO session and goes on to a page, or the error. */
class SsoLogoutResponse(
    errorCode: Int = 0,
    message: String? = "",
    val logoutUri: android.net.Uri? = null,
) : ErrorResponse2(errorCode, message)

/** The discovery document, or error 40009 with the reason. */
class DiscoveryDataResult(
    val errorCode: Int = 0,
    val errorMessage: String = "",
    val errorDescription: String = "",
    val data: DiscoveryRepository.DiscoveryData? = null,
)

class DiscoveryResultResponse(
    val discoveryData: DiscoveryRepository.DiscoveryData? = null,
    val message: String? = null,
)

/** The scopes every login asks for. */
object Scope {
    val customer: OAuthScope get() = OAuthScope.CUSTOMER
    val openid: OAuthScope get() = OAuthScope.OPENID
    val offline_access: OAuthScope get() = OAuthScope.OFFLINE_ACCESS
}

object CodeVerifierUtil {
    val logger: Logger = LoggerFactory.getLogger(CodeVerifierUtil::class.java)
}

object ApplicationUtils {
    val logger: Logger = LoggerFactory.getLogger(ApplicationUtils::class.java)
}

/** The token store of the manager, as the login client reads it. */
object TokenManager {
    val logger: Logger = LoggerFactory.getLogger(TokenManager::class.java)

    val tokenStorage: TokenStorage?
        get() = SwissPassAuthManager2.tokenStorage

    fun getToken(): Token? = if (tokenStorage == null) null else SwissPassAuthManager2.getStoredToken()
}

/**
 * Stores the token encrypted with AES keys that are themselves encrypted with the keystore key
 * [keyAlias]. Without a keystore the token is kept in memory only (the fallback token).
 */
class TokenStorage(context: Context, val keyAlias: String) {
    val preferences = context.getSharedPreferences("swiss-pass-token-prefs", Context.MODE_PRIVATE)
    val tokenPrefKey = "token"
    val keysPrefKey = "token_keys"
    val userIdKey = "user_id"
    val newUserIdKey = "new_user_id"
    val discoveryKey = "discovery"
    private var fallbackToken: Token? = null
    private val crypto: KeyStoreCrypto? = try {
        KeyStoreCrypto().also { it.createKey(keyAlias) }
    } catch (e: Throwable) {
        logger.error("Keystore unavailable: " + e.message)
        null
    }

    companion object {
        val logger: Logger = LoggerFactory.getLogger(TokenStorage::class.java)
    }

    fun isKeystoreAvailable(): Boolean = crypto != null

    fun isInitialized(): Boolean = isKeystoreAvailable()

    fun keystore(): KeyStoreCrypto = crypto!!

    fun getFallbackToken(): Token? = fallbackToken

    @Synchronized
    fun saveToken(token: Token) {
        val json = Gson().toJson(token)
        if (isKeystoreAvailable()) {
            try {
                val keys = Encryption.generateKeys()
                preferences.edit()
                    .putString(tokenPrefKey, Encryption.encrypt(json, keys).toString())
                    .putString(keysPrefKey, keystore().encrypt(Encryption.keyString(keys), keyAlias))
                    .apply()
                fallbackToken = null
                return
            } catch (e: Exception) {
                logger.error("Could not encrypt token: " + e.message)
            }
        }
        fallbackToken = token
    }

    @Synchronized
    fun removeKeys() {
        preferences.edit().remove(keysPrefKey).apply()
    }

    @Synchronized
    fun clearStoredTokens(shouldRevokeToken: Boolean) {
        preferences.edit().remove(tokenPrefKey).apply()
        fallbackToken = null
    }

    @Synchronized
    fun clearDiscovery() {
        preferences.edit().remove(discoveryKey).apply()
    }
}

/** AES-CBC with an HMAC-SHA256 over iv and cipher text; the text form is iv:ciphertext:mac. */
object Encryption {
    class SecretKeys(val confidentialityKey: SecretKey, val integrityKey: SecretKey) {
        override fun toString(): String = keyString(this)
    }

    fun keysFromString(keysStr: String?): SecretKeys = keys(keysStr)

    fun generateKeys(): SecretKeys {
        val generator = KeyGenerator.getInstance("AES")
        generator.init(128)
        val confidentiality = generator.generateKey()
        val integrity = ByteArray(32).also { SecureRandom().nextBytes(it) }
        return SecretKeys(confidentiality, SecretKeySpec(integrity, "HmacSHA256"))
    }

    fun keyString(keys: SecretKeys): String =
        Base64.encodeToString(keys.confidentialityKey.encoded, Base64.NO_WRAP) + ":" +
            Base64.encodeToString(keys.integrityKey.encoded, Base64.NO_WRAP)

    fun keys(keysStr: String?): SecretKeys {
        val parts = keysStr!!.split(":")
        require(parts.size == 2) { "Cannot parse aesKey:hmacKey" }
        return SecretKeys(
            SecretKeySpec(Base64.decode(parts[0], Base64.NO_WRAP), "AES"),
            SecretKeySpec(Base64.decode(parts[1], Base64.NO_WRAP), "HmacSHA256"),
        )
    }

    fun encrypt(plainText: String, keys: SecretKeys): EncryptedPayload {
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, keys.confidentialityKey, IvParameterSpec(iv))
        val cipherText = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
        return EncryptedPayload(mac(iv, cipherText, keys), iv, cipherText)
    }

    fun decryptString(payload: EncryptedPayload, keys: SecretKeys): String {
        if (!MessageDigest.isEqual(mac(payload.iv, payload.ciphertext, keys), payload.mac)) {
            throw java.security.GeneralSecurityException("MAC stored in civ does not match computed MAC.")
        }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, keys.confidentialityKey, IvParameterSpec(payload.iv))
        return String(cipher.doFinal(payload.ciphertext), Charsets.UTF_8)
    }

    private fun mac(iv: ByteArray, cipherText: ByteArray, keys: SecretKeys): ByteArray {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(keys.integrityKey)
        return mac.doFinal(iv + cipherText)
    }
}

/** The user as the id token describes it. */
data class User(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val birthdate: String?,
    val userId: String?,
    val assuranceLevel: AssuranceLevel?,
)

/** Told the result of a logout. */
fun interface LogoutListener {
    fun onLogoutResult(result: ErrorResult)
}
