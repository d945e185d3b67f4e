package app.di4

import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusStore
import ch.mnc.zvv.oneapp.business.bonus.BonusViewModel2
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersParams
import ch.mnc.zvv.oneapp.business.timetable.services.LegFlowRepository
import ch.sbb.swisspass.mobile.Environment
import ch.sbb.swisspass.mobile.Settings
import ch.sbb.swisspass.mobile.SwissPassLoginClient
import ch.sbb.swisspass.mobile.SwissPassMobileClient
import ch.sbb.swisspass.mobile.SwissPassMobileSettings
import ch.sbb.swisspass.mobile.TokenManager
import ch.sbb.swisspass.mobile.ContextHolder
import ch.ubique.viadi.sdk.core.SdkEnvironment
import ch.ubique.viadi.sdk.core.ViadiSdk
import ch.ubique.viadi.sdk.hafas.ReconstructionModule
import ch.ubique.viadi.sdk.realtime.RealtimeModule
import java.lang.ref.WeakReference
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.java.KoinJavaComponent

/**
 * Singleton definitions for SDK clients and services, selected by index.
 */
class SdkFactory(val index: Int) : (Scope, ParametersHolder) -> Any {

    /**
     * Any value other than 0 to 7 returns RealtimeModule.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (index) {
        0 -> NovaOffersParams()
        1 -> HalftaxPlusStore()
        2 -> BonusViewModel2()
        3 -> LegFlowRepository()
        4 -> {
            val contextHolder = KoinJavaComponent.get<ContextHolder>(ContextHolder::class.java, null)
            val settings = Settings(
                "<SWISSPASS_APP_ID>",
                "<SWISSPASS_CLIENT_ID>",
                "metroapp://oauth/callback",
                swissPassEnvironment
            )
            // Throws NullPointerException if `a` no longer holds a context.
            val context = contextHolder.contextRef.get()!! as android.content.Context
            // Replaces the shared login client instance
            synchronized(SwissPassLoginClient.Companion) {
                // The companion lock makes the check and the replacement one step. If the previous
                // client is still reachable, the token storage's discovery data and tokens are
                // cleared first, and the storage must then be non-null.
                val previous = SwissPassLoginClient.swissPassLoginClient
                if (previous != null && previous.get() != null) {
                    TokenManager.tokenStorage!!.clearDiscovery()
                    TokenManager.tokenStorage!!.clearStoredTokens(true)
                }
                val client = SwissPassLoginClient(context, settings)
                SwissPassLoginClient.swissPassLoginClient = WeakReference(client)
                // The block's value, the new client, is what `invoke` returns.
                client
            }
        }
        5 -> {
            val contextHolder = KoinJavaComponent.get<ContextHolder>(ContextHolder::class.java, null)
            // Looked up by the SwissPassLoginClient class; its environment
            // sets up the mobile settings.
            val loginClient = KoinJavaComponent.get<SwissPassLoginClient>(SwissPassLoginClient::class.java, null)
            val context = contextHolder.contextRef.get()!! as android.content.Context
            synchronized(SwissPassMobileClient.Companion) {
                val settings = SwissPassMobileSettings(loginClient.environment)
                // Each call replaces the shared static client.
                SwissPassMobileClient.client = SwissPassMobileClient(context, settings, loginClient)
                SwissPassMobileClient.client
            }
        }
        // Always production. The API key comes from a string resource and the context from
        // AppUtils, not from the scope.
        6 -> ViadiSdk
                .Builder(AppUtils.getAppContext(), AppUtils.getAppContext().getString(R.string.sdk_api_key))
                .environment(SdkEnvironment.PROD)
                .build()
        // Index 7 and the default branch share the ViadiSdk instance from the container.
        7 -> ReconstructionModule(scope.get<ViadiSdk>())
        else -> RealtimeModule(scope.get<ViadiSdk>())
    }
}

/** The SwissPass environment the login client is set up for. */
val swissPassEnvironment: Environment = Environment.PRODUCTION
