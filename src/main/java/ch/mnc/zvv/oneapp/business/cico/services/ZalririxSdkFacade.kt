/*
 * Adapts the tracking SDK to the CicoFacade interface the manager uses. Most members are getters
 * or one-line delegations that ask the SDK for a service on every access, so nothing is cached
 * here. Construction registers the auth listener and installs the foreground tracking notification
 * and a checkout warning listener. Only when all of that succeeds does it set readyState, which
 * callers observe through stateFlow; any failure is logged and leaves stateFlow at false.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import app.context.AppUtils.getAppContext

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.fcm.NotificationHelper

import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.beout.BeOutState
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.http.ResourcePath
import com.zalririx.sdk.api.services.http.UrlQueryParams
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId

import app.bootstrap.MultiHandler

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import timber.log.Timber

internal class ZalririxSdkFacade(
    val sdk: ZalririxSdk,
    private val authListener: AuthStateListener,
) : CicoFacade {

    override val coordinator: AuthStateListener = this.authListener

    override val transitDataProvider: TransitDataProvider get() = sdk.transitDataProvider()

    override val beOutState: BeOutState? get() = sdk.beOutService().beOutState

    override val companionManager: CompanionManager get() = sdk.companionManager

    override val journeyTracking: JourneyTracking get() = sdk.journeyTracking()

    override val stateFlow: StateFlow<Boolean> get() = readyState

    override val session: Session? get() = authListener.session

    override val activeTrackers: List<*> get() = sdk.notReadyResolutions()

    override suspend fun loadJourneys() = authListener.waitForTimeout()

    override fun queryHistory(page: Page, callback: JourneysCallback, options: HistoricalDataProvider.JourneyQueryOptions) {
        sdk.historyProvider().getJourneyV3s(page, callback, options)
    }

    /**
     * Uses the same SDK lookup by id as fetchTrackerData; only the dispatcher type passed in
     * differs.
     */
    override fun subscribe(journeyId: String, callback: JourneyHistoryDispatcher) {
        sdk.historyProvider().getJourneyV3ById(journeyId, callback)
    }

    override fun fetchTrackerData(journeyId: String, callback: JourneyV3ByIdCallback) {
        sdk.historyProvider().getJourneyV3ById(journeyId, callback)
    }

    override fun updateConfig(data: Map<*, *>) {
        sdk.handleRemoteNotification(data)
    }

    override fun registerListener(listener: BeOutServiceHandler) {
        sdk.beOutService().registerBeOutServiceListener(listener)
    }

    override fun queryJourneyDetails(
        trackerId: TrackerId,
        desiredDetails: HistoricalDataProvider.JourneyDetailLevel,
        watchingDuration: Duration,
        callback: JourneyListenerForwarder,
    ) {
        sdk.historyProvider().watchForJourney(trackerId, desiredDetails, watchingDuration, callback)
    }

    override fun unregisterListener(listener: BeOutServiceHandler) {
        sdk.beOutService().unregisterBeOutServiceListener(listener)
    }

    /**
     * Builds a request for the user's support-requests resource with valid credentials, no query
     * parameters and an empty list, and returns whatever the SDK's request builder produces.
     */
    override suspend fun loadStatus() = sdk.requestBuilder.buildWithValidCredentials(
        ResourcePath("v1/custom/zvv/users/me/supportRequests"),
        UrlQueryParams(emptyMap()),
        emptyList()
    )

    /**
     * Declared above the init block because Kotlin runs property initializers and init blocks in
     * source order; if it were placed below, it would still be null when init assigns it.
     */
    private val readyState = MutableStateFlow(false)

    init {
        try {
            sdk.registerAuthListener(authListener)
            sdk.journeyTracking().updateServiceNotification(createServiceNotification(getAppContext()))
            sdk.journeyTracking().setCheckoutWarningListener(MultiHandler(2))

            // Called before readyState is set, so an exception thrown here also keeps the facade
            // not ready.
            sdk.notReadyResolutions()
            readyState.value = true
        } catch (ex: ForegroundServiceStartNotAllowedException) {
            Timber.w("failed to init Zalririx SDK due to ForegroundServiceStartNotAllowedException")
        } catch (ex: Exception) {
            Timber.e("failed to init Zalririx SDK due not expected error: $ex")
        }
    }


    companion object {
        /**
         * Builds the ongoing tracking notification for the SDK's foreground service. Tapping it
         * reuses HomeActivity when it is already at the top of the task instead of creating a new
         * instance.
         */
        fun createServiceNotification(context: Context): Notification {
            val notificationIntent = Intent(context, HomeActivity::class.java)
                .apply { flags = Intent.FLAG_ACTIVITY_SINGLE_TOP }

            val notificationManager: NotificationManager = NotificationHelper.notificationManager
            // The channel is created before the builder references the "cico" channel id, since on
            // Android 8 and later a notification posted to a missing channel is not shown.
            NotificationHelper.createCicoChannel()

            return NotificationCompat.Builder(context, "cico")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.zalririx_status_ticket))
                .setContentText(context.getString(R.string.zalririx_status_tracking))
                .setContentIntent(PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                .build()
        }
    }
}
