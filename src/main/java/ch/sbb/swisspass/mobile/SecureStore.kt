/*
 * A base class for stores that use the private "sid_prefs" SharedPreferences and a KeyStoreCrypto
 * key under the given alias. The constructor checks its arguments, opens the preferences and then
 * runs initEncryption. That method records in initialized whether key setup worked. When setup
 * fails, encryption is never assigned and reading it throws, so callers should check
 * isKeyStoreAvailable first. Per-value AES and HMAC keys, encryption and decryption are all handed
 * straight to Encryption.
 */
package ch.sbb.swisspass.mobile

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import org.slf4j.LoggerFactory

abstract class SecureStore(context: Context?, val keyStoreAlias: String) {
    @JvmField val context: Context
    val sharedPreferences: SharedPreferences
    private var initialized: Boolean = false
    lateinit var encryption: KeyStoreCrypto

    companion object {
        val LOGGER = LoggerFactory.getLogger(SecureStore::class.java)
        val GSON = Gson()

        @JvmField
        val gson: Gson = GSON
    }

    init {
        // A null context or an empty alias fails at once with IllegalArgumentException, so every
        // store that gets built has both.
        if (context == null || keyStoreAlias.isEmpty()) {
            LOGGER.error("Store IllegalArgumentException")
            throw java.lang.IllegalArgumentException("Parameters invalid for initializing Store")
        }

        this.context = context
        sharedPreferences = context.getSharedPreferences("sid_prefs", Context.MODE_PRIVATE)
        initEncryption()
    }

    /** The store's preferences, under the name the storage classes use. */
    @JvmField
    val preferences: SharedPreferences = sharedPreferences

    fun initEncryption() {
        try {
            val crypto = KeyStoreCrypto()
            // A SecurityException from createKey gets one retry. A second failure goes to
            // handleFailure, and if that also throws a SecurityException, the outer catch marks
            // the store as uninitialized.
            try {
                crypto.createKey(keyStoreAlias)
            } catch (e: SecurityException) {
                // Retry the key access once before giving up
                try {
                    crypto.createKey(keyStoreAlias)
                } catch (retryException: SecurityException) {
                    crypto.handleFailure(keyStoreAlias, retryException)
                }
            }
            // This is reached only when no SecurityException escapes the key steps, so encryption
            // and initialized are set together.
            encryption = crypto
            initialized = true
        } catch (e: SecurityException) {
            initialized = false
            LOGGER.error(
                "Set Keystore unavailable" +
                    "message: " + e.message +
                    ", cause: " + e.cause
            )
        }
    }

    val keyAlias: String
        get() = keyStoreAlias

    fun isKeyStoreAvailable(): Boolean = isInitialized()

    fun keyStoreCrypto(): KeyStoreCrypto = encryption

    /** A new pair of AES and HMAC keys for one stored value. */
    fun generateKey(): Encryption.SecretKeys = Encryption.generateKeys()

    fun encrypt(plainText: String, keys: Encryption.SecretKeys): EncryptedPayload = Encryption.encrypt(plainText, keys)

    fun decrypt(payload: EncryptedPayload, keys: Encryption.SecretKeys): String = Encryption.decryptString(payload, keys)

    @Synchronized
    fun isInitialized(): Boolean {
        return initialized
    }
}
