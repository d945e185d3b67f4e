// Stand-in for the check-in SDK's entry point (package com.zalririx.sdk.api), which no registry
// serves: only the members the app's code calls. build() gives the small working replacement of the
// SDK and its backend on this device (LocalZalririxSdk).
package com.zalririx.sdk.api

import android.app.Application
import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.beout.BeOutService
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import java.net.URL

/** The check-in SDK: journey tracking, history, companions and the user's session. */
interface ZalririxSdk {

    val companionManager: CompanionManager

    val requestBuilder: ZalririxApiRequestBuilder

    fun journeyTracking(): JourneyTracking

    fun historyProvider(): HistoricalDataProvider

    fun transitDataProvider(): TransitDataProvider

    fun beOutService(): BeOutService

    /** What the user can do about the current not-ready state. */
    fun notReadyResolutions(): List<NotReadyResolution>

    /** Passes on a push message meant for the SDK. */
    fun handleRemoteNotification(data: Map<*, *>)

    /** [listener] is told the current authentication state and every change of it. */
    fun registerAuthListener(listener: (AuthState) -> Unit)

    companion object {
        /** The running SDK; this stand-in keeps none (the app takes its SDK from [ZalririxSdkBuilder.build]). */
        @JvmStatic
        fun getInstance(): ZalririxSdk? = null
    }
}

/** The base URL of the SDK's backend. */
data class ApiBaseUrl(val url: URL)

/** Collects the SDK's settings; [build] starts it. */
class ZalririxSdkBuilder internal constructor(val application: Application) {
    var appDomain: AppDomain? = null
        private set
    var appName: AppName? = null
        private set
    var authorizationStyle: AuthorizationStyle? = null
        private set
    var apiBaseUrl: ApiBaseUrl? = null
        private set

    fun appDomain(appDomain: AppDomain) = apply { this.appDomain = appDomain }

    fun appName(appName: AppName) = apply { this.appName = appName }

    fun authorizationStyle(authorizationStyle: AuthorizationStyle) = apply { this.authorizationStyle = authorizationStyle }

    fun apiBaseUrl(apiBaseUrl: ApiBaseUrl) = apply { this.apiBaseUrl = apiBaseUrl }

    /** The SDK over this device's check-in engine (LocalZalririxSdk.kt). */
    fun build(): ZalririxSdk = LocalZalririxSdk().also { LocalCheckIn.application = application }
}

/** A builder for [application], set up by [configure]. */
fun zalririxSdkBuilder(application: Application, configure: (ZalririxSdkBuilder) -> Any?): ZalririxSdkBuilder =
    ZalririxSdkBuilder(application).also { configure(it) }
