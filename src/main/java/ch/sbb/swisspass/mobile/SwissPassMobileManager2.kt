/*
 * Drives activation, deactivation and status checks of SwissPassMobile on top of
 * SwissPassMobileManager.instance. init must run first, because it fills the lateinit client and
 * settings that activate, deactivate and checkStatus read. activate and checkStatus stop with an
 * error result when the token's errorCode is nonzero, while deactivate then goes on with an empty
 * token. Activation stores an encrypted random carrierId, POSTs a device payload through the
 * manager and, on success, enqueues a daily WorkManager job. Deactivation cancels that job before
 * calling the manager.
 */
package ch.sbb.swisspass.mobile

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit

object SwissPassMobileManager2 {
    /**
     * Set only by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var swissPassLoginClient: SwissPassClient
    private lateinit var settings: SwissPassMobileSettings

    /**
     * Returns a default AuthResult without requesting a token when the manager is already active
     * or the AGB is declined; the daily job is scheduled only when the private activate reports
     * errorCode 0.
     */
    suspend fun activate(): AuthResult {
        val mgr = SwissPassMobileManager.instance
        if (mgr.isActive()) {
            return AuthResult()
        }
        val agbAccepted = mgr.acceptAgb(getSettings().swissPassMobileAgbUrl)
        if (!agbAccepted) {
            return AuthResult()
        }
        // A nonzero errorCode ends activation here and is wrapped as is; token.token is
        // dereferenced only after this check.
        val token = swissPassLoginClient.requestToken()
        if (token.errorCode != 0) {
            return AuthResult(token)
        }
        val settings = getSettings()
        val result = activate(settings, token.token!!)

        if (result.errorCode == 0) {
            val settings = getSettings()
            val context = mgr.context!!
            DailyUpdateScheduler.logger.info("start daily update")

            // create json inline out of settings
            val json = Gson().toJson(settings)
            // Work input data carries only simple values, so the settings go in as one Gson JSON
            // string next to force_update set to true.
            val data = workDataOf("force_update" to true, "settings_json" to json)

            // start periodic job, once a day
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            // Repeats every 24 hours and, through the constraints, runs only while a network is
            // connected.
            val updateRequest = PeriodicWorkRequestBuilder<SwissPassMobileUpdater>(24, TimeUnit.HOURS)
                .setInputData(data)
                .setConstraints(constraints)
                .addTag(DailyUpdateScheduler.dailyUpdateJobTag)
                .build()
            // KEEP leaves an already enqueued job of the same unique name untouched, so activating
            // again does not restart the schedule, and that job keeps the settings JSON it was
            // first given.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                DailyUpdateScheduler.dailyUpdateJobTag,
                ExistingPeriodicWorkPolicy.KEEP,
                updateRequest
            )
        }
        return result
    }

    /**
     * Checks run in a fixed order, each with its own code: no keystore or no security storage
     * gives 50005, an active manager gives a default AuthResult, an invalid base URL gives 20007
     * and an unaccepted AGB gives 50000. Only when all of them pass is a carrierId stored and the
     * server called.
     */
    private suspend fun activate(settings: SwissPassMobileSettings, token: String): AuthResult {
        SwissPassMobileManager.logger.info("activate SwissPassMobile")

        var result: AuthResult
        val secStore = SwissPassMobileManager.instance.securityStorage
        val isKeyAvailable = secStore?.isKeyStoreAvailable() ?: false
        if (!isKeyAvailable) {
            val errorText = "SwissPassMobile cannot be activated because Keystore is not available"
            SwissPassMobileManager.logger.warn(errorText)
            result = AuthResult(50005, errorText)

        } else if (SwissPassMobileManager.instance.isActive()) {
            result = AuthResult()

        } else if (!SwissPassMobileManager.isValidUrl(settings.swissPassMobileBaseUrl)) {
            result = AuthResult(20007, "Invalid url")

        } else {
            val securityStorage = SwissPassMobileManager.instance.securityStorage!!
            if (!securityStorage.isAgbAccepted)
                result = AuthResult(50000, "AGB was not accepted")
            else {
                // A new random UUID per activation; it is saved before the server call, and
                // nothing here removes it if that call fails.
                val carrierId = CarrierId(UUID.randomUUID().toString())
                var carrierIdStored = false
                // Locking on the storage object serialises this write with other code that
                // synchronizes on the same instance; keystore availability is checked again inside
                // the lock.
                synchronized(securityStorage) {
                    SecurityStorage.logger.info("Store carrierId")
                    try {
                        if (securityStorage.isKeyStoreAvailable()) {
                            val encryptedCarrierId =
                                securityStorage.cryptoHelper().encrypt(carrierId.value(), securityStorage.keyAlias)
                            securityStorage.preferences.edit()
                                .putString("default_user" + SecurityStorage.userKeySuffix, encryptedCarrierId)
                                .apply()
                            carrierIdStored = true
                        } else {
                            SecurityStorage.logger.error("KeyStore not available, cannot save carrierid")
                        }
                    } catch (e: SecurityException) {
                        SecurityStorage.logger.error(
                            "Saving of carrierId failed: message: " + e.message + ", cause: " + e.cause, e
                        )
                        securityStorage.resetKeyStore()
                    }
                }
                if (!carrierIdStored) {
                    return AuthResult(50005, "SwissPassMobile cannot be activated because carrierId could not be stored")
                }

                val httpBuilder: Request.Builder
                val payloadSettings = HashMap<String, String?>()
                payloadSettings["carrierId"] = carrierId.value()
                // Manufacturer, model and Android release, joined by single spaces.
                payloadSettings["deviceName"] = Build.MANUFACTURER + " " + Build.MODEL + " " +
                        Build.VERSION.RELEASE

                val context = SwissPassMobileManager.instance.context!!
                val packageManager = context.packageManager
                // A NameNotFoundException is logged and makes the app name Unknown instead of
                // stopping activation.
                val applicationInfo: ApplicationInfo? = try {
                    packageManager.getApplicationInfo(context.applicationInfo.packageName, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    ApplicationUtils.logger.error(
                        "getApplicationName failed message: " + e.message + ", cause: " + e.cause, e
                    )
                    null
                }
                payloadSettings["appName"] = (if (applicationInfo != null)
                    packageManager.getApplicationLabel(applicationInfo) else "Unknown") as String

                val jsonObject = JSONObject(payloadSettings as Map<*, *>?)
                val JSON = "application/json; Charset=UTF-8".toMediaTypeOrNull()
                val body = RequestBody.create(JSON, jsonObject.toString())

                // The request POSTs to the base URL itself, with the bearer token and the auth-idp
                // header.
                httpBuilder = Request.Builder()
                    .url(settings.swissPassMobileBaseUrl!!)
                    .addHeader("Authorization", "Bearer $token")
                    .addHeader("Content-Type", "text/json; Charset=UTF-8")
                    .addHeader("auth-idp", "SwissPass")

                // client_id is sent only when the manager has a client id.
                SwissPassMobileManager.instance.clientId?.let {
                    httpBuilder.addHeader("client_id", it)
                }
                httpBuilder.post(body)

                // perform activation
                result = SwissPassMobileManager.instance.activate(settings, token, httpBuilder.build())
            }
        }
        return result
    }

    /**
     * The daily job is cancelled before the token is requested, so it stops even when deactivation
     * later fails; without a token the manager is still called, with an empty string.
     */
    suspend fun deactivate(): AuthResult {
        val mgr = SwissPassMobileManager.instance
        val context = mgr.context!!
        DailyUpdateScheduler.logger.info("stop daily update")
        WorkManager.getInstance(context).cancelUniqueWork(DailyUpdateScheduler.dailyUpdateJobTag)

        val token = swissPassLoginClient.requestToken()
        val deactivateResult = if (token.errorCode != 0) {
            mgr.deactivate(settings, "", true)
        } else {
            mgr.deactivate(settings, token.token!!, true)
        }
        return AuthResult(deactivateResult)
    }

    /**
     * Returns null instead of throwing when init has not run yet.
     */
    fun currentSettings(): SwissPassMobileSettings? = if (::settings.isInitialized) settings else null

    /**
     * Throws UninitializedPropertyAccessException if called before init.
     */
    @JvmStatic
    fun getSettings(): SwissPassMobileSettings {
        return settings
    }

    /**
     * Synchronized on this object so that concurrent calls do not interleave; both fields are set
     * before the manager is initialised with the client's clientID.
     */
    @Synchronized
    fun init(
        clientContext: Context,
        settings: SwissPassMobileSettings,
        swissPassLoginClient: SwissPassClient
    ) {
        SwissPassMobileManager2.swissPassLoginClient = swissPassLoginClient
        SwissPassMobileManager2.settings = settings
        SwissPassMobileManager.instance.init(clientContext, swissPassLoginClient.clientID)
    }

    /**
     * Builds a GET whose URL is the base URL, the carrierId and checkswisspassmobilestatus joined
     * by slashes: with base B and carrierId C it is B/C/checkswisspassmobilestatus.
     */
    private fun getSwissPassMobileClientRequest(
        settings: SwissPassMobileSettings,
        carrierId: CarrierId,
        token: String
    ): Request.Builder {
        val httpBuilder = Request.Builder()
            .url(settings.swissPassMobileBaseUrl + "/" + carrierId.value() + "/checkswisspassmobilestatus")

        httpBuilder.addHeader("Authorization", "Bearer $token")
            .addHeader("auth-idp", "SwissPass")

        SwissPassMobileManager.instance.clientId?.let {
            httpBuilder.addHeader("client_id", it)

        }
        return httpBuilder.get()
    }

    /**
     * A failed token comes back as AuthErrorInfo with its errorCode, message and detail; otherwise
     * the result comes from the manager's checkAccountStatus.
     */
    suspend fun checkStatus(): AuthErrorInfo? {
        val token = swissPassLoginClient.requestToken()
        if (token.errorCode != 0) {
            return AuthErrorInfo(token.errorCode, token.message, token.detail)
        }
        return checkStatus(getSettings(), token.token!!)
    }

    private suspend fun checkStatus(settings: SwissPassMobileSettings, token: String): AuthErrorInfo? {
        SwissPassMobileManager.logger.info("checkSwissPassMobileAccountStatus")

        // The status URL is built from a newly generated random UUID, not from the carrierId saved
        // during activation.
        val carrierId = CarrierId(UUID.randomUUID().toString())
        val request = this.getSwissPassMobileClientRequest(settings, carrierId, token)

        return SwissPassMobileManager.instance.checkAccountStatus(request.build())
    }


}
