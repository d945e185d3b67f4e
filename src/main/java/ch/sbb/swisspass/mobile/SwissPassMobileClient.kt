/*
 * Facade that saves the given settings as JSON in private shared preferences, then initializes
 * SwissPassMobileManager with them. It offers account status, activation and deactivation in two
 * forms. Listener forms launch on the main dispatcher in the lifecycle scope of the context's
 * owner. Suspend forms return the manager's result directly. The companion holds one client
 * reached through getInstance; isInitialized lets callers check first, since reading an unset
 * lateinit property throws.
 */
package ch.sbb.swisspass.mobile

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.ContextUtils

class SwissPassMobileClient internal constructor(
    context: Context,
    settings: SwissPassMobileSettings,
    swissPassLogin: SwissPassClient,
) {
    var automaticallyAdjustBrightness = true

    /**
     * Resolved once at construction, so launched requests are cancelled when that owner's
     * lifecycle is destroyed.
     */
    private val lifecycleScope = ContextUtils.getLifecycleOwner(context).lifecycleScope

    init {
        // The settings are written before the manager is initialized; apply() queues the write
        // asynchronously rather than blocking.
        context.getSharedPreferences("swiss-pass-settings-prefs", Context.MODE_PRIVATE).apply {
            edit()
                .putString("swiss-pass-mobile-settings-json", Gson().toJson(settings))
                .apply()
        }

        SwissPassMobileManager.init(context, settings, swissPassLogin)
    }

    companion object {
        lateinit var client: SwissPassMobileClient

        @JvmStatic
        fun getInstance(): SwissPassMobileClient {
            return client
        }

        /** Whether a client has been created yet. */
        fun isInitialized(): Boolean = ::client.isInitialized
    }

    /**
     * Request the swiss pass mobile account status.
     */
    fun requestSwissPassMobileAccountStatus(listener: LoginListener) {
        lifecycleScope.launch(Dispatchers.Main) {

            AccountStatusRequest(this@SwissPassMobileClient, listener).execute()
        }
    }

    /**
     * Request the activation of swiss pass mobile.
     */
    fun requestSwissPassMobileActivation(listener: LoginListener) {
        lifecycleScope.launch(Dispatchers.Main) {

            ActivationRequest(this@SwissPassMobileClient, listener).execute()
        }
    }

    /**
     * Requests the deactivation of SwissPassMobile
     */
    fun requestSwissPassMobileDeactivation(listener: LoginListener) {
        lifecycleScope.launch(Dispatchers.Main){

            // The function's result is invoked at once with the launched coroutine's scope.
            mobileDeactivationCoroutine(listener)(this)
        }
    }

    /**
     * Suspend variants take no listener; the caller chooses the coroutine context and receives the
     * manager's result.
     */
    suspend fun requestSwissPassMobileAccountStatus(): AuthErrorInfo? {
        return SwissPassMobileManager.checkStatus()
    }

    suspend fun requestSwissPassMobileActivation(): ErrorResult? {
        return SwissPassMobileManager.activate()
    }

    suspend fun requestSwissPassMobileDeactivation ()  : ErrorResult? {
        return SwissPassMobileManager.deactivate()
    }

    fun isSwissPassMobileAvailable(): Boolean {
        // Reads the shared session singleton rather than any state held by this client.
        return SwissPassMobileSession.instance.isActive()
    }
}
