/*
 * Keeps a device's activation state for a mobile card service. It registers the device over HTTP,
 * fetches and refreshes a security element, deactivates the device, and stores the card id and the
 * element encrypted in shared preferences. init creates the storage and HTTP client that the other
 * instance methods dereference, so it must run first. Network methods suspend on an OkHttp call
 * through Call.await, map HTTP codes to AuthResult or AuthErrorInfo codes, and on some rejections
 * deactivate the device. Storage access locks on the storage object, and onChangeListener hears of
 * each save of an element and each deactivation request.
 */
package ch.sbb.swisspass.mobile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color.BLACK
import android.graphics.Color.WHITE
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.encoder.QRCode
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import ch.sbb.swisspass.mobile.ApiUtils.getErrorCodeFromException
import ch.sbb.swisspass.mobile.ApiUtils.getErrorCodeFromResponse

/**
 * Used through the eagerly created companion instance; the companion also offers static helpers
 * that need no initialised state.
 */
class SwissPassMobileManager {

    /**
     * Starts as false and becomes true only when init posts it, so observers can wait for setup
     * before calling methods that need storage.
     */
    private val readyData: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Read-only view of readyData. postValue delivers on the main thread, so the value turns true
     * asynchronously after init returns.
     */
    val ready: LiveData<Boolean> = readyData

    /**
     * if card or security element changed, listener is called and data (card/security element) are read from manager
     */
    var onChangeListener: ((cardChanged: Boolean) -> Unit)? = null

    /**
     * Set by init. It is used to read the localized error strings, so error paths throw if it is
     * still null.
     */
    var context: Context? = null
    /**
     * Set by init. When non-null, it is sent as a client_id header on security element and
     * deactivation requests.
     */
    var clientId: String? = null

    /**
     * Null until init. Nearly every instance method applies !! to it, so calling them before init
     * throws a NullPointerException.
     */
    private var swissPassStorage: SwissPassStorage? = null

    /**
     * Read-only access to the storage created by init, or null before init.
     */
    val securityStorage: SwissPassStorage?
        get() = swissPassStorage

    /**
     * lateinit, so any network method called before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var httpClient: OkHttpClient

    companion object {

        /**
         * Shared by the instance methods and companion helpers for all logging of this class.
         */
        val logger: Logger = LoggerFactory.getLogger(SwissPassMobileManager::class.java)

        /**
         * Parses the server's JSON bodies. Stored elements are instead handled by
         * PreferencesStorage.gson.
         */
        private val gson = Gson()

        /**
         * Lower bounds in pixels for the QR output matrix in createQrBitmap. Larger codes keep
         * their own size.
         */
        private const val MIN_WIDTH = 200
        private const val MIN_HEIGHT = 200

        // one day in milliseconds
        private const val SECURITY_ELEMENT_UPDATE_INTERVAL = 86400000L

        // Singleton
        val instance: SwissPassMobileManager = SwissPassMobileManager()

        // the client's entry points; SwissPassMobileManager2 holds the settings and the login client
        fun init(context: Context, settings: SwissPassMobileSettings, swissPassLogin: SwissPassClient) =
            SwissPassMobileManager2.init(context, settings, swissPassLogin)

        suspend fun checkStatus(): AuthErrorInfo? = SwissPassMobileManager2.checkStatus()

        suspend fun activate(): AuthResult = SwissPassMobileManager2.activate()

        suspend fun deactivate(): AuthResult = SwissPassMobileManager2.deactivate()

        /**
         * Forwards straight to the singleton's instance deactivate with the same arguments.
         */
        suspend fun deactivate(authSettings: SwissPassMobileSettings?, accessToken: String, shouldClearOnFailure: Boolean): AuthResult =
            instance.deactivate(authSettings, accessToken, shouldClearOnFailure)

        /** The settings given at init, null before. */
        val settings: SwissPassMobileSettings?
            get() = SwissPassMobileManager2.currentSettings()

        /**
         * Same result as isActivated, kept as a second public name.
         */
        fun isActive(securityElement: SwissPassMobileSecurityElement?, virtualCard: VirtualCard?): Boolean =
            isActivated(securityElement, virtualCard)

        /**
         * A null element is never reported as expired. The check is strict, so a validity exactly
         * equal to the current time counts as not expired.
         */
        fun isSecurityElementExpired(securityElement: SwissPassMobileSecurityElement?): Boolean {
            val now = Date(System.currentTimeMillis())

            return if (securityElement != null && now.after(securityElement.getTokenValidity())) {
                logger.warn("isSecurityElementExpired true")
                true
            } else {
                logger.info("isSecurityElementExpired false")
                false
            }
        }

        /**
         * Needs both a non-empty card id and a non-null element. Expiry of the element is not
         * checked here.
         */
        fun isActivated(
            securityElement: SwissPassMobileSecurityElement?,
            virtualCard: VirtualCard?
        ): Boolean {
            return hasVirtualCard(virtualCard) && securityElement != null
        }

        fun isValidUrl(url: String?): Boolean {
            return if (url.isNullOrEmpty()) {
                logger.error("SwissPassMobile isValidUrl false")
                false
            } else {
                url.toHttpUrlOrNull() != null
            }
        }

        /**
         * Treats a null card, a null id and an empty id alike as no card, logging which case was
         * taken.
         */
        private fun hasVirtualCard(virtualCard: VirtualCard?): Boolean {
            return if (virtualCard?.cardId.isNullOrEmpty()) {
                logger.warn("virtualCard does not exists")
                false
            } else {
                logger.info("virtualCard exists")
                true
            }
        }

        /**
         * Builds a new Mac for each call and returns the 20-byte HMAC-SHA1 of value. A missing
         * algorithm or a rejected key gives null instead of throwing.
         */
        fun hmacSha1(value: ByteArray, keyBytes: ByteArray): ByteArray? {
            return try {
                val signingKey = SecretKeySpec(keyBytes, "HmacSHA1")
                val mac = Mac.getInstance("HmacSHA1")
                mac.init(signingKey)
                mac.doFinal(value)
            } catch (e: NoSuchAlgorithmException) {
                logger.error("calculateRFC2104HMAC failed message: " + e.message + ", cause: " + e.cause, e)
                null
            } catch (e: InvalidKeyException) {
                logger.error("calculateRFC2104HMAC failed message: " + e.message + ", cause: " + e.cause, e)
                null
            }
        }

        /**
         * Scales each QR module to a square block of at least MIN_WIDTH by MIN_HEIGHT pixels.
         * Example: a 25x25 matrix gives qrWidth 200 and pixels = 200/25 = 8, so each dark module
         * becomes an 8x8 black block. A 33x33 matrix gives 200/33 = 6, which fills only 198 pixels
         * and leaves the rest unset. A 250x250 matrix keeps 250 and pixels 1.
         */
        fun createQrBitmap(code: QRCode): Bitmap {
            val input = code.matrix

            // The matrix is assumed present; a QRCode without a matrix throws here.
            val qrWidth = max(MIN_WIDTH, input!!.width)
            val qrHeight = max(MIN_HEIGHT, input.height)

            // make sure we have have at least MIN_WIDTH x MIN_HEIGHT:
            val pixels = min(qrWidth / input.width, qrHeight / input.height)

            val output = BitMatrix(qrWidth, qrHeight)
            var outputY = 0

            // place input pixels onto output matrix:
            for (y in 0 until input.height) {
                var outputX = 0
                for (x in 0 until input.width) {
                    // ByteMatrix cells hold 1 for a dark module. Any other value leaves the block
                    // unset, which later renders white.
                    if (input[x, y].toInt() == 1) {
                        output.setRegion(outputX, outputY, pixels, pixels)
                    }

                    // The output position advances by one block per module whether it was drawn or
                    // not, so light modules keep their space.
                    outputX += pixels
                }

                // The next input row starts one block lower. outputX is reset at the top of each
                // row.
                outputY += pixels
            }

            // Returns left, top, width and height of the set bits. Only width and height are used,
            // which trims the unused right and bottom margin, such as the 2-pixel strip left in
            // the 33x33 example.
            val rectangle = output.enclosingRectangle

            val outWidth = rectangle[2]
            val outHeight = rectangle[3]

            // One ARGB int per pixel in row-major order, filled from the output's top-left corner.
            val pixelArray = IntArray(outWidth * outHeight)

            for (y in 0 until outHeight) {
                val offset = y * outWidth
                for (x in 0 until outWidth) {
                    pixelArray[offset + x] = if (output[x, y]) BLACK else WHITE
                }
            }

            // The bitmap is sized to the trimmed area, so its size is a multiple of the block size
            // rather than exactly 200x200.
            val bitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixelArray, 0, outWidth, 0, 0, outWidth, outHeight)

            return bitmap
        }

        /**
         * Prefers the number from the element's card. It falls back to the virtual card id, and to
         * an empty string when that id is null.
         */
        fun getCardNumber(securityElement: SwissPassMobileSecurityElement, virtualCard: VirtualCard): String {
            return if (securityElement.card != null) {
                securityElement.card!!.sNumber
            } else {
                virtualCard.cardId ?: ""
            }
        }
    }

    // asks the host to show the terms at the given url and waits for the answer
    suspend fun acceptAgb(url: String): Boolean {
        // An earlier acceptance short-circuits the prompt and is written again as true.
        if (swissPassStorage!!.isAgbAccepted()) {
            setAgbAccepted(true)
        } else {
            val agbAcceptance = AgbAcceptance.instance
            // Any prompt still waiting from an earlier call is cancelled, so its awaiting caller
            // gets a CancellationException and only the newest request receives the answer.
            agbAcceptance.result?.cancel(null)
            agbAcceptance.result = CompletableDeferred()
            AgbAcceptance.host!!.acceptAgb.launch(url)

            // Only an explicit true counts as accepted. False, or a null answer, stores false.
            setAgbAccepted(agbAcceptance.result!!.await() == true)
        }

        // The result is read back from storage rather than taken from the answer.
        return swissPassStorage!!.isAgbAccepted()
    }

    /**
     * Handles the GET for a security element. It parses and saves a 200 body. For 409, 403, 404
     * and 429 it first deactivates without deleting stored data (shouldClearOnFailure false), then
     * returns codes 50004, 50001, 50002 and 50003. Any other status, or any exception, yields an
     * error code from ApiUtils.
     */
    private suspend fun sendSecurityElementRequest(
        authSettings: SwissPassMobileSettings?,
        accessToken: String,
        request: Request
    ): AuthResult {
        try {
            // use closes the response even on the non-local returns inside the when. The
            // deactivate calls below therefore run while this response is still open.
            httpClient.newCall(request).await().use { response ->
            val code = response.code
            logger.info("Got SecurityElement response code $code")

            when (response.code) {
                200 -> {
                    val securityElement =
                        gson.fromJson(response.body!!.charStream(), SwissPassMobileSecurityElement::class.java)
                    // Saving also fires onChangeListener(true).
                    saveSecurityElement(securityElement)
                    return AuthResult()
                }

                409 -> {
                    deactivate(authSettings, accessToken, false)
                    return AuthResult(
                            50004, "SecurityElement update failed $code",
                            context!!.resources.getString(R.string.error_spm_register_409, code.toString())
                    )
                }

                403 -> {
                    deactivate(authSettings, accessToken, false)
                    return AuthResult(
                            50001, "SecurityElement update failed $code",
                            context!!.resources.getString(R.string.error_spm_register_403)
                    )
                }

                404 -> {
                    deactivate(authSettings, accessToken, false)
                    return AuthResult(
                            50002, "SecurityElement update failed $code",
                            context!!.resources.getString(R.string.error_spm_register_404)
                    )
                }

                429 -> {
                    deactivate(authSettings, accessToken, false)

                    return AuthResult(
                            50003, "SecurityElement update failed $code",
                            context!!.resources.getString(R.string.error_spm_register_429)
                    )
                }
            }

            // Reached for any status not handled above, such as 500. The error code comes from the
            // response.
            return AuthResult(
                    getErrorCodeFromResponse(
                            response
                    ), "SecurityElement update " + response.code + " " + response.message,
                    context!!.resources.getString(R.string.error_spm_update_invalid)
            )
            }
        } catch (e: Exception) {
            // The catch also covers failures from JSON parsing, saving and the nested deactivate
            // calls, not only network errors.
            logger.error("Request SecurityElement failed: message: " + e.message + ", cause: " + e.cause, e)

            return AuthResult(
                    getErrorCodeFromException(
                            e
                    ), "SecurityElement update " + e.message, context!!.resources.getString(R.string.error_spm_update_invalid)
            )
        }
    }

    /**
     * The response is closed at once, and its status only decides what is logged. Whatever the
     * outcome, including exceptions, the finally block either deletes all stored data or only
     * marks it inactive. The listener is then told with false, and the result is always success.
     * Exceptions other than IOException and JsonParseException still run the finally block but
     * then propagate, skipping the listener.
     */
    private suspend fun sendDeactivateRequest(clearOnFailure: Boolean, request: Request): AuthResult {
        try {
            val response = httpClient.newCall(request).await()
            response.close()
            if (response.code == 200) {
                logger.info("Got deactivate mobile response")
            } else {
                logger.error("Request deactivate mobile failed: {}", response.code)
            }
        } catch (e: IOException) {
            logger.error("Request deactivate mobile failed: message: " + e.message + ", cause: " + e.cause, e)
        } catch (e: JsonParseException) {
            logger.error("Request deactivate mobile failed: message: " + e.message + ", cause: " + e.cause, e)
        } finally {
            if (clearOnFailure) {
                swissPassStorage!!.deleteData()
            } else {
                swissPassStorage!!.inactivate()
            }
        }

        onChangeListener?.invoke(false)

        return AuthResult()
    }

    /**
     * Returns success without a network call when an element is stored and was fetched within the
     * update interval. Otherwise it GETs a fresh element for the stored card. Both an invalid base
     * URL and a missing card id return code 20007.
     */
    suspend fun refreshSecurityElement(authSettings: SwissPassMobileSettings, accessToken: String): AuthResult {
        logger.info("update security element")

        if (!isValidUrl(authSettings.swissPassMobileBaseUrl)) {
            return AuthResult(20007, "Invalid url")
        }

        val virtualCard = loadVirtualCard()

        if (virtualCard.cardId.isNullOrEmpty()) {
            return AuthResult(20007, "Device is not registered to SwissPass Mobile")
        }

        val securityElement = loadSecurityElement()

        if (securityElement != null && !isSecurityElementUpdateNeeded()) {
            return AuthResult()
        }
        // Sends the stored photo id, or "0" when no element or photo is stored.
        val photoId = securityElement?.photo?.photoId ?: "0"
        // Example: base "…/api", card "123" and no stored photo give
        // "…/api/123/securityelement?photoId=0".
        val url = authSettings.swissPassMobileBaseUrl + "/" + virtualCard.cardId + "/securityelement?photoId=" + photoId

        val builder = Request.Builder().url(url)
        builder
                .addHeader("Authorization", "Bearer $accessToken")
                .addHeader("auth-idp", "SwissPass")
        clientId?.let { builder.addHeader("client_id", it) }
        return sendSecurityElementRequest(authSettings, accessToken, builder.get().build())
    }

    /**
     * Same rule as the companion isActivated, applied to what is stored. Loading may reset storage
     * on a SecurityException, after which this returns false.
     */
    fun isActive(): Boolean {
        val securityElement = loadSecurityElement()
        val card = loadVirtualCard()
        return hasVirtualCard(card) && securityElement != null
    }

    /**
     * Must run before every other instance method. The context must be non-null: this.context is
     * assigned first, but storage creation then throws, leaving storage and client unset. The
     * storage name is clientId followed by SwissPassStorage.SWISSPASS_MOBILE_PREFIX, so each
     * client id gets its own storage. Calling init again replaces the storage and the client.
     */
    fun init(context: Context?, clientId: String) {
        val newHttpClient = OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build()
        this.context = context
        swissPassStorage = SwissPassStorage(context!!, clientId + SwissPassStorage.SWISSPASS_MOBILE_PREFIX)
        httpClient = newHttpClient
        this.clientId = clientId
        readyData.postValue(true)
    }

    /**
     * The element is read through storage.getSecurityElement(), not loadSecurityElement. Example:
     * a timestamp T means no update is needed while now ≤ T + 86,400,000. A missing element always
     * needs an update.
     */
    fun isSecurityElementUpdateNeeded(): Boolean {
        val securityElement = swissPassStorage!!.getSecurityElement()
        return if (securityElement != null && securityElement.timestamp + SECURITY_ELEMENT_UPDATE_INTERVAL >= System.currentTimeMillis()) {
            logger.info("isSecurityElementUpdateNeeded false")
            false
        } else {
            logger.info("isSecurityElementUpdateNeeded true")
            true
        }
    }

    /**
     * Like the other preference writes, the key carries the "default_user" prefix and runs under
     * the storage lock. apply() persists asynchronously.
     */
    fun setAgbAccepted(isAccepted: Boolean) {
        val storage = swissPassStorage!!
        synchronized(storage) {
            storage.preferences.edit().putBoolean("default_user" + SwissPassStorage.KEY_AGB_ACCEPTED, isAccepted).apply()
        }
    }

    /**
     * Needs both the encrypted element and its encrypted keys; if either is missing or empty, the
     * result is null. The inner catch returns null, without resetting, for encoding, crypto and
     * argument errors. A SecurityException is not in that list, so it is rethrown to the outer
     * catch, which resets storage. Any other exception propagates to the caller.
     */
    fun loadSecurityElement(): SwissPassMobileSecurityElement? {
        val storage = swissPassStorage!!
        synchronized(storage) {
            val encryptedElement = storage.preferences.getString("default_user" + SwissPassStorage.KEY_SECURITY_ELEMENT, null)
            val encryptedKeys = storage.preferences.getString("default_user" + SwissPassStorage.KEY_SECURITY_ELEMENT_KEYS, null)
            if (!encryptedElement.isNullOrEmpty() && !encryptedKeys.isNullOrEmpty()) {
                try {
                    if (!storage.isKeyStoreAvailable()) {
                        SwissPassStorage.logger.error("KeyStore not available, load securityElement failed")
                        return null
                    }
                    try {
                        // the element is encrypted with its own keys, which are encrypted with the key store
                        val keys = AesCrypto.keysFromString(storage.keyStoreCrypto().decrypt(encryptedKeys, storage.keyAlias))
                        val json = AesCrypto.decryptString(CipherText(encryptedElement), keys)
                        val securityElement = PreferencesStorage.gson.fromJson(json, SwissPassMobileSecurityElement::class.java)
                        // Photo data is kept apart from the encrypted JSON and is put back
                        // together here. The photo id comes from the stored JSON, and the photo's
                        // data comes from storage.loadPhoto().
                        val photoData = storage.loadPhoto()
                        securityElement.photo = SwissPassMobileImage(securityElement.photo?.photoId, photoData)
                        return securityElement
                    } catch (e: Exception) {
                        if (e is UnsupportedEncodingException || e is GeneralSecurityException || e is IllegalArgumentException) {
                            SwissPassStorage.logger.error(
                                "Could not decrypt token: message: " + e.message + ", cause: " + e.cause, e
                            )
                            return null
                        }
                        throw e
                    }
                } catch (e: SecurityException) {
                    SwissPassStorage.logger.error(
                        "Could not load securityElement: message: " + e.message + ", cause: " + e.cause, e
                    )
                    storage.reset()
                    return null
                }
            }
            SwissPassStorage.logger.info("Load securityElement empty input")
            return null
        }
    }

    /**
     * Mutates the element passed in: afterwards its photo carries no data. The listener is called
     * with true after the lock is released. This happens even when the key store was unavailable
     * or storage was reset, but not when an exception is rethrown.
     */
    fun saveSecurityElement(securityElement: SwissPassMobileSecurityElement) {
        val storage = swissPassStorage!!
        synchronized(storage) {
            SwissPassStorage.logger.info("Saving securityElement")
            if (securityElement.photo != null) {
                // the photo data is stored separately
                storage.savePhoto(securityElement.photo!!.photoData)
                // The copy without photo data keeps the large data out of the encrypted JSON;
                // loadSecurityElement reattaches it.
                securityElement.photo = securityElement.photo!!.copy(photoData = null)
            } else {
                // keep the photo id of the stored element
                val storedElement = storage.getSecurityElement()!!
                if (storedElement.photo != null) {
                    securityElement.photo = SwissPassMobileImage(storedElement.photo?.photoId)
                }
            }
            try {
                if (storage.isKeyStoreAvailable()) {
                    val storageGson = PreferencesStorage.gson
                    val json = storageGson.toJson(securityElement)
                    // Fresh keys are generated on each save. The keys are stored encrypted with
                    // the key store beside the element, so the two entries must always be written
                    // together.
                    val keys = AesCrypto.generateKeys()
                    val cipherText = AesCrypto.encrypt(json, keys)
                    // the full element is only stored if it has customer data
                    if (securityElement.customer != null) {
                        val editor = storage.preferences.edit()
                        editor.putString("default_user" + SwissPassStorage.KEY_SECURITY_ELEMENT, cipherText.toString())
                        editor.putString(
                            "default_user" + SwissPassStorage.KEY_SECURITY_ELEMENT_KEYS,
                            storage.keyStoreCrypto().encrypt(keys.toString(), storage.keyAlias)
                        )
                        editor.apply()
                    }
                    // The metadata is written in its own edit whenever the key store is available,
                    // whether or not the full element was written.
                    val metadata = securityElement.copyOnlyMetadata()
                    storage.preferences.edit()
                        .putString("default_user" + SwissPassStorage.KEY_SECURITY_ELEMENT_METADATA, storageGson.toJson(metadata))
                        .apply()
                } else {
                    SwissPassStorage.logger.error("KeyStore is not available, cannot save securityelement")
                }
            } catch (e: Exception) {
                // Only these security and encoding failures reset storage. Other exceptions, such
                // as JSON errors, propagate without reset.
                if (e is SecurityException || e is GeneralSecurityException || e is UnsupportedEncodingException) {
                    SwissPassStorage.logger.error(
                        "Saving of securityElement failed: message: " + e.message + ", cause: " + e.cause, e
                    )
                    storage.reset()
                } else {
                    throw e
                }
            }
        }

        onChangeListener?.invoke(true)
    }


    /**
     * Never returns null. A missing id, an unavailable key store, or a SecurityException (which
     * also resets storage) all give VirtualCard(null), which hasVirtualCard treats as no card.
     */
    fun loadVirtualCard(): VirtualCard {
        val storage = swissPassStorage!!
        synchronized(storage) {
            try {
                val encryptedCardId = storage.preferences.getString("default_user" + SwissPassStorage.KEY_VIRTUAL_CARD_ID, null)
                if (!encryptedCardId.isNullOrEmpty() && storage.isKeyStoreAvailable()) {
                    return VirtualCard(storage.keyStoreCrypto().decrypt(encryptedCardId, storage.keyAlias))
                }
                // Logged both when no id is stored and when the key store is unavailable.
                SwissPassStorage.logger.error("KeyStore not available, cannot load virtualcard")
            } catch (e: SecurityException) {
                SwissPassStorage.logger.error(
                    "Could not decrypt virtualCardId: message: " + e.message + ", cause: " + e.cause, e
                )
                storage.reset()
            }
            return VirtualCard(null)
        }
    }

    /**
     * The card id is encrypted with the key store under storage.keyAlias. Nothing is written when
     * the key store is unavailable, and a SecurityException resets storage instead.
     */
    fun saveVirtualCard(virtualCard: VirtualCard) {
        val storage = swissPassStorage!!
        synchronized(storage) {
            SwissPassStorage.logger.info("Store virtualCardId")
            try {
                if (storage.isKeyStoreAvailable()) {
                    val encryptedCardId = storage.keyStoreCrypto().encrypt(virtualCard.cardId, storage.keyAlias)
                    storage.preferences.edit()
                        .putString("default_user" + SwissPassStorage.KEY_VIRTUAL_CARD_ID, encryptedCardId)
                        .apply()
                } else {
                    SwissPassStorage.logger.error("KeyStore not available, cannot store virtualcard")
                }
            } catch (e: SecurityException) {
                SwissPassStorage.logger.error(
                    "Saving of virtualCardId failed: message: " + e.message + ", cause: " + e.cause, e
                )
                storage.reset()
            }
        }
    }

    /**
     * Maps the status response to an account status (200, 403, 404, 429) or to an error (409 gives
     * code 50004). Any other code, or an exception, gets an error code from ApiUtils. Unlike
     * activate, nothing is stored or cleared.
     */
    suspend fun checkAccountStatus(request: Request): AuthErrorInfo {
        try {
            httpClient.newCall(request).await().use { response ->
            logger.info("Got status check mobile response code + " + response.code)
            when (response.code) {
                200 -> return AuthErrorInfo(AccountStatus.ACTIVATION_POSSIBLE)
                403 -> return AuthErrorInfo(AccountStatus.ACCOUNT_BLOCKED)
                404 -> return AuthErrorInfo(AccountStatus.NO_SWISSPASSCARD)
                409 -> return AuthErrorInfo(
                        50004,
                        "AccountStatus technical error, medium id already in use",
                        context!!.resources.getString(
                                R.string.error_spm_register_409,
                                Integer.toString(response.code)
                        )
                )

                429 -> return AuthErrorInfo(AccountStatus.TOO_MANY_ACTIVATION)
                else -> return AuthErrorInfo(
                        getErrorCodeFromResponse(
                                response
                        ), "AccountStatus http error " + Integer.toString(response.code),
                        context!!.resources.getString(
                                R.string.error_spm_register_409, Integer.toString(
                                response.code
                        )
                        )
                )
            }
            }
        } catch (e: Exception) {
            logger.error("Request status check mobile failed: message: " + e.message + ", cause: " + e.cause, e)

            return AuthErrorInfo(getErrorCodeFromException(e), "AccountStatus error " + e.message,
                    context!!.resources.getString(R.string.error_spm_register_409, ""))
        }
    }

    /**
     * Registers the device. On a 200, the body is parsed as a VirtualCard and saved, and
     * refreshSecurityElement then supplies the final result. That call returns success without a
     * request if a stored element is still fresh. Errors from this step return at once with codes
     * 50001 to 50004 or an ApiUtils code, and the element is not fetched.
     */
    suspend fun activate(authSettings: SwissPassMobileSettings, accessToken: String, request: Request): AuthResult {
        val result = try {
            httpClient.newCall(request).await().use { response ->
            val httpCode = response.code

            logger.info("Request activate mobile, response: {}", httpCode)

            when (httpCode) {
                200 -> {
                    val virtualCard = gson.fromJson(response.body!!.charStream(), VirtualCard::class.java)
                    saveVirtualCard(virtualCard)
                    AuthResult()
                }

                409 -> AuthResult(
                        50004, "Activate " + httpCode + " " + response.message,
                        context!!.resources.getString(R.string.error_spm_register_409, Integer.toString(response.code))
                )

                429 -> AuthResult(
                        50003, "Activate " + httpCode + " " + response.message,
                        context!!.resources.getString(R.string.error_spm_register_429)
                )

                403 -> AuthResult(
                        50001, "Activate " + httpCode + " " +
                        response.message, context!!.resources.getString(R.string.error_spm_register_403)
                )

                404 -> AuthResult(
                        50002, "Activate " + httpCode + " " +
                        response.message, context!!.resources.getString(R.string.error_spm_register_404)
                )

                else -> AuthResult(
                        getErrorCodeFromResponse(response),
                        "Activate " + httpCode + " " + response.message,
                        context!!.resources.getString(R.string.error_spm_register_409, "")
                )
            }
            }
        } catch (e: Exception) {
            logger.error("Request activate mobile failed: message: " + e.message + ", cause: " + e.cause, e)

            // Exceptions yield no localized message, only the exception text.
            AuthResult(getErrorCodeFromException(e), e.message ?: e.toString())
        }

        // An errorCode of 0 marks success, as produced by AuthResult().
        if (result.errorCode != 0) {
            return result
        }

        return refreshSecurityElement(authSettings, accessToken)
    }

    /**
     * The acceptance and optional flags are cleared before any check, so they are cleared even
     * when the URL turns out invalid. With no stored card or an empty token, only local data is
     * cleared and success is returned. Otherwise a DELETE is sent for the card id, and
     * sendDeactivateRequest clears the data whatever the server answers.
     */
    suspend fun deactivate(authSettings: SwissPassMobileSettings?, accessToken: String, shouldClearOnFailure: Boolean): AuthResult {
        logger.info("deactivate SwissPassMobile")

        setAgbAccepted(false)
        setOptionalFlag(false)

        val virtualCard = loadVirtualCard()

        if (!hasVirtualCard(virtualCard) || accessToken.isEmpty()) {
            // true deletes all stored data; false only marks it inactive through
            // storage.inactivate().
            if (shouldClearOnFailure) {
                swissPassStorage!!.deleteData()
            } else {
                swissPassStorage!!.inactivate()
            }

            return AuthResult()
        }

        if (!isValidUrl(authSettings?.swissPassMobileBaseUrl)) {
            logger.error("base url not valid, cannot deactivate")

            return AuthResult(20007, "Invalid url")
        }

        // Reads the card again from storage for the URL: the base URL, "/" and the card id.
        val url = authSettings?.swissPassMobileBaseUrl + "/" + loadVirtualCard().cardId
        val requestBuilder = Request.Builder().url(url)
        requestBuilder
                .addHeader("Authorization", "Bearer $accessToken")
                .addHeader("auth-idp", "SwissPass")
        clientId?.let { requestBuilder.addHeader("client_id", it) }

        return sendDeactivateRequest(shouldClearOnFailure, requestBuilder.delete().build())
    }

    /** Deactivates the device and deletes its SwissPass Mobile data. */
    suspend fun clearLoginState() {
        clearLoginStateContinuation()
    }

    /**
     * Stored under the "default_user" prefix and the storage lock, like the acceptance flag.
     * deactivate resets it to false.
     */
    fun setOptionalFlag(accepted: Boolean) {
        val storage = swissPassStorage!!
        synchronized(storage) {
            storage.preferences.edit().putBoolean("default_user" + SwissPassStorage.KEY_OPTIONAL_FLAG, accepted).apply()
        }
    }
}

// suspends until the call has a response; cancelling the coroutine cancels the call
private suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
    val callback = object : Callback, (Throwable?) -> Unit {
        // The response is handed to the caller open, so callers must close it, as use and close do
        // above.
        override fun onResponse(call: Call, response: Response) {
            continuation.resume(response)
        }

        // Network failures, including the one OkHttp raises after cancel(), arrive here. A resume
        // after cancellation is ignored by the cancellable continuation.
        override fun onFailure(call: Call, e: IOException) {
            continuation.resumeWithException(e)
        }

        // Called on coroutine cancellation and cancels the OkHttp call. That is why the callback
        // object also implements the function type.
        override fun invoke(cause: Throwable?) {
            this@await.cancel()
        }
    }
    // The call is enqueued before the cancellation handler is registered. A coroutine cancelled
    // before this point still has the call cancelled, because invokeOnCancellation runs the
    // handler at once.
    enqueue(callback)
    continuation.invokeOnCancellation(callback)
}
