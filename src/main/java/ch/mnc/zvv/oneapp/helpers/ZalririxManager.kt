/*
 * Connects the app to the check-in SDK. register() adds this object to the process lifecycle, the
 * SDK's auth and journey-tracking callbacks and, if chosen, the be-out service; from then on the
 * nested listeners keep the session, the tracked journey, the nearby stations and the check-in
 * state in this object's fields. The foreground flag that onStart and onStop keep decides whether
 * SDK events reach screens, through the tracking listener and EventBus posts, or become system
 * notifications on the "cico" channel. Callback-style SDK lookups become suspend functions by
 * resuming a cancellable continuation from a dispatcher class. runWithSession checks the session's
 * payment method before running the caller's work, and logout clears the preference-backed account
 * values.
 */
package ch.mnc.zvv.oneapp.helpers

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.location.Location
import android.media.RingtoneManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.AppContext
import ch.mnc.zvv.oneapp.fcm.NotificationType
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.SupportService
import ch.mnc.zvv.oneapp.business.cico.CheckInState
import ch.mnc.zvv.oneapp.business.cico.CicoActivity
import ch.mnc.zvv.oneapp.business.cico.services.CicoService
import ch.mnc.zvv.oneapp.extensions.CoroutineDispatchers
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepository
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.domains.CommunityConfig
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.beout.BeOutServiceListener
import com.zalririx.sdk.api.services.beout.BeOutTransition
import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder
import com.zalririx.sdk.api.services.http.ZalririxApiRequestTemplate
import com.zalririx.sdk.api.services.http.ResourcePath
import com.zalririx.sdk.api.services.http.UrlQueryParams
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import androidx.core.app.NotificationChannelCompat
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import java.io.IOException
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import ch.mnc.zvv.oneapp.business.profile.SettingsActivity
import ch.mnc.zvv.oneapp.business.profile.ConfigureAuthenticationActivity
import java.net.HttpURLConnection
import java.net.URL
import com.google.gson.Gson
import java.util.EnumSet
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object ZalririxManager : BeOutServiceListener, DefaultLifecycleObserver {

	/**
	 * Resolved from Koin on first access and reused afterwards; every SDK call in this object goes
	 * through it.
	 */
	val zalririxSdk: ZalririxSdk by KoinJavaComponent.inject<ZalririxSdk>(ZalririxSdk::class.java)

	/**
	 * Registered with the SDK in register(); its session field is what state, hasJourneys, logout
	 * and runWithSession test to see whether the user is logged in.
	 */
	val authListener = AuthListener()

	/**
	 * Registered as the SDK's journey state listener in register(); hasActiveJourney and
	 * AppState.currentTicket read its activeJourney.
	 */
	val journeyStateListener = JourneyStateListener()

	/**
	 * Only read here, through getSubject and the logout log entry.
	 */
	private var zalririxSubject: String? by PrefKey("zalririx subject", null)

	/**
	 * A Koin Lazy, so the repository is looked up on the first .value call, not when this object
	 * is created.
	 */
	private val paymentRepositoryLazy = KoinJavaComponent.inject<PaymentMethodRepository>(PaymentMethodRepository::class.java)

	/**
	 * Matched against each payment method's alias in findAliasPaymentMethod; null until something
	 * sets it.
	 */
	var zalririxPaymentMethodAlias: String? by PrefKey("zalririx payment method alias", null)

	/**
	 * Shares its preference key with AccountPreferences.beOutEnabled, which logout sets to false;
	 * updateBeOutRegistration stores it and register() applies it again.
	 */
	var beOutEnabled: Boolean by BooleanPreference("be out enabled", false)

	var lastZalririxCompanionsUpdate: Long by longPreference("last zalririx companions deletion update")

	/**
	 * Epoch milliseconds, written in JourneyStateListener.onClosed.
	 */
	var lastCheckout: Long by longPreference("zalririx last checkout time")

	/**
	 * Held in memory only, so it reads CHECKED_OUT after each process start until onTracking
	 * reports a journey.
	 */
	var checkoutState: CheckInState = CheckInState.CHECKED_OUT

	// Only handed out while the app is in the foreground
	var trackingListener: JourneyTracking.Listener? = null
		get() = field.takeUnless { inBackground }

	/** Hands the SDK's journey states to [listener] while the app is in the foreground. */
	fun setListener(listener: JourneyTracking.Listener?) {
		// The foreground check lives in the getter, not here, so a listener set in the background
		// starts receiving states once onStart clears inBackground.
		trackingListener = listener
	}

	var lastLocation: Location? = null

	/**
	 * Reading it before anything assigns it throws UninitializedPropertyAccessException.
	 */
	lateinit var station: Station

	/**
	 * Set by onStart and onStop of the process lifecycle; while true, trackingListener reads as
	 * null, handleTransition posts a notification instead of an event and CheckoutWarningListener
	 * drops its warning.
	 */
	var inBackground = false

	/**
	 * Filled only by CommunityCallback after a successful lookup; once set, fetchCommunity returns
	 * it without asking the SDK.
	 */
	var communityConfig: CommunityConfig? = null

	/**
	 * Set once register() has connected every listener.
	 */
	var listening: Boolean = false

	var debugEnabled: Boolean = false

	var forceRegistration: Boolean = false

	var notified: Boolean = false

	/**
	 * With a cached config this returns at once; otherwise it suspends until CommunityCallback
	 * resumes it, and every SDK error reaches the caller as a thrown exception.
	 */
	suspend fun fetchCommunity(): CommunityConfig {
		return communityConfig ?: suspendCancellableCoroutine { cont ->
			zalririxSdk.transitDataProvider().getCommunity(
				CommunityId.create("CH-zvv"),
				CommunityCallback(cont, this)
			)
		}
	}

	/**
	 * Asks the history provider each time, with no cache; through OfferListener a missing journey
	 * throws NoSuchElementException.
	 */
	suspend fun getJourneyById(journeyId: String): Offer {
		return suspendCancellableCoroutine { cont ->
			zalririxSdk.historyProvider().getJourneyV3ById(journeyId, OfferListener(cont))
		}
	}

	/**
	 * Prefers the method whose alias matches the stored one and falls back to the first listed; an
	 * empty list gives null. Example: with stored alias "b" and methods with aliases a and b, it
	 * returns the b method; with stored alias "x", it returns the a method.
	 */
	suspend fun fetchPreferredPaymentMethod(): PaymentMethod? {
		val methods = paymentRepositoryLazy.value.getPaymentMethods()
		return findAliasPaymentMethod(methods) ?: methods.firstOrNull()
	}

	/**
	 * The !! throws NullPointerException when the repository returns no settings.
	 */
	suspend fun getCicoProblemReasons() =
		KoinJavaComponent.get<SettingsRepository>(SettingsRepository::class.java).getSettings()!!.cicoProblemReasons

	/**
	 * Unlike fetchPreferredPaymentMethod there is no fallback, so with no alias match the result
	 * is null.
	 */
	suspend fun getPaymentMethod(): PaymentMethod? {
		return findAliasPaymentMethod(paymentRepositoryLazy.value.getPaymentMethods())
	}

	/**
	 * Kotlin's == compares nulls without throwing, so while no alias is stored a method matches
	 * only if its alias is null too.
	 */
	fun findAliasPaymentMethod(methods: List<PaymentMethod>): PaymentMethod? {
		return methods.find { it.aliasPaymentMethod.alias == zalririxPaymentMethodAlias }
	}

	fun getSubject(): String? {
		return zalririxSubject
	}

	/**
	 * True from an onTracking or onTrackingIdle state until onReady, onNotReady or onClosed clears
	 * the tracker.
	 */
	fun hasActiveJourney(): Boolean {
		return journeyStateListener.activeJourney != null
	}

	/**
	 * The SDK session is logged out before the entry is written, and the entry reads
	 * authListener.session after that call, showing "no session defined" when it is null; the
	 * token values are replaced by "***" and stay null when absent.
	 */
	fun logout(origin: LogoutOrigin) {
		authListener.session?.logout()
		Logger.log("TechnicalAction", "zalririx logout", mapOf(
			"origin" to origin.toString(),
			"authClient.session" to (authListener.session ?: "no session defined"),
			"ZalririxManager.isConfigured" to AccountPreferences.isConfigured(),
			"subject" to getSubject(),
			"phoneNumber" to AccountPreferences.getPhoneNumber(),
			"phoneNumberToken" to AccountPreferences.getPhoneNumberToken()?.let { "***" },
			"registeredPhoneNumberToken" to AccountPreferences.registeredPhoneNumberToken?.let { "***" }
		))
		// Only these five values are reset; the phone number and tokens that the entry records are
		// kept.
		AccountPreferences.beOutEnabled = false
		AccountPreferences.appLoginToken = null
		AccountPreferences.onboardingDone = null
		AccountPreferences.settingsRead = null
		AccountPreferences.storedLoginState = null
	}

	/**
	 * With no session, runnable runs at once on the caller's thread. Otherwise a coroutine on the
	 * app scope checks the payment method: on success runnable runs inside it, and on failure it
	 * does not and the dialog path runs instead. In both cases the progress is hidden and the SDK
	 * is asked for its state again. silent = null acts like true for the progress and the dialog,
	 * but only true opens the delayed alert.
	 */
	fun runWithSession(
		activity: BaseActivity,
		failureText: Boolean = true,
		failureResource: PaymentMethod? = null,
		silent: Boolean? = false,
		runnable: Runnable? = null
	) {
		if (authListener.session != null)
			CoroutineDispatchers.appScope.launch(CoroutineDispatchers.defaultContext()) {
				if (silent == false)
					showProgress(activity.getString(R.string.waiting), activity)
				// If the session is gone by now, the safe-call chain yields null, which falls to
				// the else branch and runs runnable as a success would.
				when (authListener.session?.paymentService?.fetchPaymentMethod()) {
					is PaymentMethodFetchResult.Failure -> {
						// When silent is not false, no dialog is shown and the block below runs at
						// once; otherwise it runs when the user dismisses the dialog.
						showDialog(
							activity, silent == false,
							activity.getString(R.string.error),
							if (failureText) activity.getString(R.string.failed_for_later) else activity.getString(R.string.something_went_wrong),
							activity.getString(R.string.ok)
						) {
							// Example: silent = true, a failureResource given and a session
							// present means no progress, no dialog, and 5000 ms later the
							// missing-payment-method alert appears over the activity. Every other
							// combination ends here with no further UI.
							when {
								failureResource == null -> Unit
								silent == true && state == AppState.LOGGED_IN -> {
									// Posted to the main looper so the alert is built on the UI
									// thread after the delay; withDeps drops it if by then the
									// activity is finishing or destroyed.
									Handler(Looper.getMainLooper()).postDelayed({
										activity.withDeps(object : Activity_Lock.Client {
											override fun onMissingDependency(
												dialogType: Int, activity: BaseActivity,
												tag: String, vararg args: Any) {
												// OK posts the auth notice through Snackbar without
												// a view, so it goes out as an EventBus message; the
												// neutral button opens the settings activity on the
												// biometric screen.
												activity.showAlert(activity, activity.getString(R.string.notice),
													activity.getString(R.string.disable_sso_desc)) {
													listener = object : ButtonListener {
														override fun onClick() {
															Snackbar.show(null, activity.getString(R.string.auth_noti_header),
																activity.getString(R.string.auth_noti_body))
														}
													}
													listener2 = object : ButtonListener {
														override fun onClick() {
															openFragment(SettingsActivity::class.java) {
																settings_startFragment = BiometricFragment::class.java.name
															}
														}
													}
												}
											}
										}, object : NewPaymentMethod {
											// withDeps passes this method on as the single extra
											// argument of onMissingDependency.
											override fun getPaymentMethod(): PaymentMethod? = failureResource
										})
									}, 5000)
								}
								else -> Unit
							}
						}
					}
					else -> runnable?.run()
				}
				// showDialog returns once the dialog is shown, not when it closes, so the progress
				// is hidden while the error dialog may still be open.
				if (silent == false)
					hideNonSticky(null)
				// Runs after both success and failure.
				onAuthenticated()
			}
		else runnable?.run()
	}

	/**
	 * The stored be-out choice is applied last, so it is checked again against whether
	 * notifications are currently allowed.
	 */
	fun register() {
		ProcessLifecycleOwner.get().lifecycle.addObserver(this)

		val sdk = zalririxSdk

		sdk.registerAuthListener(authListener)

		sdk.journeyTracking().setStateListener(journeyStateListener)
		val tracking = sdk.journeyTracking()
		val context = AppContext.get()
		// SINGLE_TOP makes a tap on the notification reuse a CicoActivity already on top instead
		// of stacking another.
		val intent = Intent(context, CicoActivity::class.java)
			.apply { flags = Intent.FLAG_ACTIVITY_SINGLE_TOP }
		// The "cico" channel has to exist before notifications built for it can be shown.
		createChannel()
		val notification: Notification = NotificationCompat.Builder(context, "cico")
			.setSmallIcon(R.drawable.logo_liner)
			.setContentTitle(context.getString(R.string.journey_notification))
			.setContentText(context.getString(R.string.server_notification))
			.setContentIntent(PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE))
			.build()
		tracking.updateServiceNotification(notification)
		sdk.journeyTracking().setCheckoutWarningListener(CheckoutWarningListener)
		sdk.notReadyResolutions()

		// Also turns be-out off when notifications have been disabled since the choice was stored.
		updateBeOutRegistration(beOutEnabled)

		listening = true
	}

	/**
	 * Short-circuits, so without a session the repository is not asked.
	 */
	suspend fun hasJourneys(): Boolean {
		return authListener.session != null && paymentRepositoryLazy.value.getPaymentMethods().isNotEmpty()
	}

	/**
	 * Example: enabled = true with notifications switched off stores false and unregisters, so
	 * be-out transitions stop arriving until this runs again with notifications allowed.
	 */
	fun updateBeOutRegistration(enabled: Boolean) {
		val context = AppContext.get()
		beOutEnabled = enabled &&
			NotificationManagerCompat.from(context).areNotificationsEnabled()
		if (beOutEnabled) {
			zalririxSdk.beOutService().registerBeOutServiceListener(this)
		} else {
			zalririxSdk.beOutService().unregisterBeOutServiceListener(this)
		}
	}

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        inBackground = false
		// With a config already cached, the fetch returns without an SDK call.
		if (!hasActiveJourney())
			CoroutineDispatchers.appScope.launch(CoroutineDispatchers.defaultContext()) { fetchCommunity() }
    }

    /**
     * From here on trackingListener reads as null and scheduled be-out transitions become
     * notifications.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        inBackground = true
    }

	/**
	 * Only Scheduled transitions are handled; all other kinds are ignored.
	 */
	override fun handleTransition(beOutTransition: BeOutTransition) {
		if (beOutTransition is BeOutTransition.Scheduled) {
			if (inBackground) {
				val context = AppContext.get()
				val intent = Intent(context, CicoActivity::class.java)
					.putExtras(Bundle())
					.putExtra("notificationType", NotificationType.JOURNEY_END_SOON)
				// Request code 1 differs from register's 0, so FLAG_CANCEL_CURRENT here replaces
				// only an earlier be-out intent and leaves the service notification's intent
				// alone.
				val pendingIntent = PendingIntent.getActivity(context, 1, intent,
					PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
				val text = context.getString(R.string.journey_will_end_notification)
				createChannel()
				// Notification id 0 is fixed, so a later transition replaces the earlier
				// notification instead of adding one.
				notificationManager.notify(0, NotificationCompat.Builder(context, "cico")
					.setSmallIcon(R.drawable.logo_liner)
					.setContentTitle(context.getString(R.string.journey_notification))
					.setContentText(text)
					.setContentIntent(pendingIntent)
					.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
					.setLights(context.getColor(R.color.teal_100), 3000, 3000)
					.setStyle(NotificationCompat.BigTextStyle().bigText(text))
					.build())
			} else EventBus.getDefault().post(JourneyWillEndEvent())
		}
	}

	/**
	 * The credentials are attached while the template is built, on the caller's dispatcher; only
	 * the blocking HTTP call moves to Dispatchers.IO. runCatching turns every thrown error,
	 * including a non-2xx reply, into a failed Result.
	 */
	suspend fun sendSupportRequest(subject: String, phone: String, reason: String, message: String): Result<*> {
		val requestBuilder: ZalririxApiRequestBuilder = zalririxSdk.requestBuilder
		val template: ZalririxApiRequestTemplate = requestBuilder.buildWithValidCredentials(
			ResourcePath("v1/custom/zvv/users/me/supportRequests"), UrlQueryParams(emptyMap()),
			emptyList())
		KoinJavaComponent.get<SupportService>(SupportService::class.java)
		return withContext(Dispatchers.IO) {
			runCatching { SupportRequestSender(subject, phone, reason, message).send(template) }
		}
	}

	/** Sends the user's problem report on a journey, with [contact] as the address to answer to. */
	suspend fun reportJourney(journeyId: String, reason: String, details: String, contact: String): Result<Unit?> =
		KoinJavaComponent.get<CicoService>(CicoService::class.java).sendJourney(journeyId, contact, reason, details)

	/** The nearby stations the SDK last reported (onReady); null until the first report. */
	val stationCache = StationCache()

	class StationCache {
		// @Volatile because the SDK's listener writes the list and AppState.nearbyStations may
		// read it from another thread.
		@Volatile
		var stations: List<Station>? = null
	}

	/** Asks the SDK to report its state again, which refills [stationCache] when it is ready. */
	suspend fun loadStations() = withContext(Dispatchers.Main) {
		// The SDK answers through journeyStateListener, and only an onReady state refills
		// stationCache, so this call neither waits for the stations nor returns them.
		zalririxSdk.journeyTracking().notifyState()
	}

	/**
	 * Looked up from AppContext on every access rather than held.
	 */
	private val notificationManager: NotificationManagerCompat
		get() = NotificationManagerCompat.from(AppContext.get())

	/**
	 * Set by showProgress and read by hideNonSticky(null), so only the activity that last showed a
	 * progress is dismissed.
	 */
	private var progressActivity: BaseActivity? = null

	/** Shows the activity's loading dialog until [hideNonSticky]. */
	private suspend fun showProgress(text: String, activity: BaseActivity) = withContext(Dispatchers.Main) {
		Timber.d(text)
		progressActivity = activity
		activity.showLoadingDialog()
	}

	/** Hides the loading dialog of [showProgress]; [activity] null hides the one last shown. */
	private suspend fun hideNonSticky(activity: BaseActivity?) = withContext(Dispatchers.Main) {
		(activity ?: progressActivity)?.dismissLoadingDialog()
		// Cleared even when an explicit activity was passed.
		progressActivity = null
	}

	/** With the session's payment method known, the SDK reports its journey state again. */
	private suspend fun onAuthenticated() = withContext(Dispatchers.Main) {
		zalririxSdk.journeyTracking().notifyState()
	}

	/** The "cico" channel that the tracking and be-out notifications are posted to. */
	private fun createChannel() {
		val context = AppContext.get()
		// Called before each notification; creating a channel with an id that already exists keeps
		// the single "cico" channel rather than adding a second.
		notificationManager.createNotificationChannel(
			NotificationChannelCompat.Builder("cico", NotificationManagerCompat.IMPORTANCE_HIGH)
				.setName(context.getString(R.string.journey_notification))
				.build()
		)
	}

	/** Why the check-in session ends; written to the log of [logout]. */
	enum class LogoutOrigin {
		USER,
		APP_LOGOUT,
		SESSION_EXPIRED,
		ACCOUNT_DELETED
	}

	/** The technical-action log. */
	object Logger {
		fun log(category: String, action: String, details: Map<String, Any?>) {
			// The details map is printed with its toString, e.g. "TechnicalAction: zalririx logout
			// {origin=USER, ...}".
			Timber.i("$category: $action $details")
		}
	}

	/** The check-in account's stored values, in the app's shared preferences. */
	object AccountPreferences {
		/**
		 * Each property has its own preference key, except beOutEnabled, which shares its key with
		 * ZalririxManager.beOutEnabled.
		 */
		var storedPhoneNumber: String? by PrefKey("zalririx phone number", null)
		var storedPhoneNumberToken: String? by PrefKey("zalririx phone number token", null)
		var registeredPhoneNumberToken: String? by PrefKey("zalririx registered phone number token", null)
		var beOutEnabled: Boolean by BooleanPreference("be out enabled", false)
		var appLoginToken: String? by PrefKey("zalririx app login token", null)
		var onboardingDone: String? by PrefKey("zalririx onboarding done", null)
		var settingsRead: String? by PrefKey("zalririx settings read", null)
		var storedLoginState: String? by PrefKey("zalririx login state", null)

		fun getPhoneNumber(): String? = storedPhoneNumber

		fun getPhoneNumberToken(): String? = storedPhoneNumberToken

		/** Configured once a phone number has been registered with the SDK. */
		fun isConfigured(): Boolean = registeredPhoneNumberToken != null
	}

	/** Whether the check-in SDK holds a session. */
	enum class AppState {
		LOGGED_OUT,
		LOGGED_IN;

		/** The tracker of the journey under way, null while none is tracked. */
		val currentTicket: Tracker? get() = journeyStateListener.activeJourney

		/** The nearby stations the SDK last reported. */
		val nearbyStations: List<Station>? get() = stationCache.stations
	}

	/**
	 * Evaluated on each access, so it follows the latest AuthState the SDK reported.
	 */
	val state: AppState
		get() = if (authListener.session != null) AppState.LOGGED_IN else AppState.LOGGED_OUT

	/** Whether the session has a payment method to charge its journeys to. */
	sealed class PaymentMethodFetchResult {
		class Success(val paymentMethod: PaymentMethod) : PaymentMethodFetchResult()
		class Failure(val error: Throwable) : PaymentMethodFetchResult()
	}

	/** Finds the payment method a session's journeys are charged to: the stored alias's, else the first. */
	object PaymentService {
		/**
		 * Repository exceptions also become Failure, so runWithSession only branches on the result
		 * type.
		 */
		suspend fun fetchPaymentMethod(): PaymentMethodFetchResult = try {
			fetchPreferredPaymentMethod()?.let { PaymentMethodFetchResult.Success(it) }
				?: PaymentMethodFetchResult.Failure(NoSuchElementException("no payment method"))
		} catch (e: Exception) {
			PaymentMethodFetchResult.Failure(e)
		}
	}

	/**
	 * Every session maps to the same PaymentService, so the result does not depend on which
	 * session is asked.
	 */
	private val Session.paymentService: PaymentService
		get() = PaymentService

	/**
	 * Shows a one-button dialog on [activity] and runs [onClose] when it closes; when [show] is false
	 * nothing is shown and [onClose] runs at once.
	 */
	private suspend fun showDialog(
		activity: BaseActivity,
		show: Boolean,
		title: String,
		message: String,
		button: String,
		onClose: () -> Unit
	) = withContext(Dispatchers.Main) {
		// A finishing activity is treated like show = false, so onClose still runs in that case.
		if (!show || activity.isFinishing) {
			onClose()
		} else {
			// The button has no handler of its own; pressing it, going back or tapping outside
			// dismisses the dialog, and the dismiss listener then runs onClose.
			AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(button, null)
				.setOnDismissListener { onClose() }
				.show()
		}
	}

	/** Asks its client to resolve a dependency an activity is missing. */
	object Activity_Lock {
		/**
		 * Passed as dialogType by withDeps.
		 */
		const val DIALOG_PAYMENT_METHOD = 1

		interface Client {
			fun onMissingDependency(dialogType: Int, activity: BaseActivity, tag: String, vararg args: Any)
		}
	}

	/** The payment method a follow-up is about. */
	interface NewPaymentMethod {
		fun getPaymentMethod(): PaymentMethod?
	}

	/**
	 * While the activity is still shown, tells [client] that the payment method of [payment] could
	 * not be used.
	 */
	private fun BaseActivity.withDeps(client: Activity_Lock.Client, payment: NewPaymentMethod) {
		// The call is dropped when the activity has gone or no payment method is given.
		if (isFinishing || isDestroyed) return
		val method = payment.getPaymentMethod() ?: return
		client.onMissingDependency(Activity_Lock.DIALOG_PAYMENT_METHOD, this, "payment", method)
	}

	interface ButtonListener {
		fun onClick()
	}

	/** The two buttons of [showAlert]: [listener] for OK, [listener2] for the settings button. */
	class AlertButtons {
		/**
		 * A null listener leaves its button just closing the dialog.
		 */
		var listener: ButtonListener? = null
		var listener2: ButtonListener? = null
	}

	private fun BaseActivity.showAlert(context: Context, title: String, message: String, buttons: AlertButtons.() -> Unit) {
		val alertButtons = AlertButtons().apply(buttons)
		// Built on the context argument, not on the receiver activity.
		AlertDialog.Builder(context)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(R.string.ok) { _, _ -> alertButtons.listener?.onClick() }
			.setNeutralButton(R.string.zalririx_open_settings) { _, _ -> alertButtons.listener2?.onClick() }
			.show()
	}

	/** A message without a view to anchor to goes to the shown activity through the event bus. */
	object Snackbar {
		fun show(view: View?, title: String, message: String) {
			val text = "$title\n$message"
			// A newline joins the title and message; with a view this shows a long material
			// Snackbar, otherwise a SnackbarMessageEvent carries the text to a subscriber.
			if (view != null) com.google.android.material.snackbar.Snackbar.make(view, text, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show()
			else EventBus.getDefault().post(SnackbarMessageEvent(text))
		}
	}

	/** The screen the settings activity opens on. */
	var Intent.settings_startFragment: String?
		get() = getStringExtra("startFragment")
		set(value) {
			// Stored under the "startFragment" extra, which the getter reads back with
			// getStringExtra.
			putExtra("startFragment", value)
		}

	/** Starts [activityClass] with the extras [extras] sets. */
	private fun openFragment(activityClass: Class<out Activity>, extras: Intent.() -> Unit) {
		val context = AppContext.get()
		// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that is not an
		// activity.
		context.startActivity(Intent(context, activityClass).apply(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
	}


	/** Keeps the SDK's session while it is authorized. */
	class AuthListener : (AuthState) -> Unit {
		@Volatile
		var session: Session? = null

		override fun invoke(state: AuthState) {
			// Every state other than Authorized clears the session to null.
			session = (state as? AuthState.Authorized)?.session
		}
	}

	/**
	 * Keeps the tracker of the journey under way and the nearby stations, and passes every state on
	 * to [trackingListener] while the app is in the foreground.
	 */
	class JourneyStateListener : JourneyTracking.Listener {
		/**
		 * Set by onTracking and onTrackingIdle, cleared by onNotReady, onReady and onClosed; the
		 * other callbacks only forward.
		 */
		@Volatile
		var activeJourney: Tracker? = null

		override fun onSync() {
			trackingListener?.onSync()
		}

		override fun onNotReady(reasons: EnumSet<JourneyTracking.NotReadyReason>) {
			activeJourney = null
			checkoutState = CheckInState.CHECKED_OUT
			trackingListener?.onNotReady(reasons)
		}

		override fun onCheckingOut(reasons: EnumSet<JourneyTracking.CheckingOutReason>) {
			trackingListener?.onCheckingOut(reasons)
		}

		/**
		 * Leaves checkoutState as it is, so an idle tracker that follows onTracking still counts
		 * as CHECKED_IN.
		 */
		override fun onTrackingIdle(tracker: Tracker, reasons: EnumSet<JourneyTracking.TrackingIdleReason>) {
			activeJourney = tracker
			trackingListener?.onTrackingIdle(tracker, reasons)
		}

		override fun onReady(nearbyStations: List<Station>) {
			activeJourney = null
			checkoutState = CheckInState.CHECKED_OUT
			stationCache.stations = nearbyStations
			trackingListener?.onReady(nearbyStations)
		}

		override fun onClosing() {
			trackingListener?.onClosing()
		}

		override fun onClosed(trackerId: TrackerId, closingSource: JourneyTracking.ClosingSource) {
			activeJourney = null
			checkoutState = CheckInState.CHECKED_OUT
			// Wall-clock time in epoch milliseconds when this callback runs.
			lastCheckout = System.currentTimeMillis()
			trackingListener?.onClosed(trackerId, closingSource)
		}

		override fun onCheckingIn() {
			trackingListener?.onCheckingIn()
		}

		override fun onTracking(tracker: Tracker) {
			activeJourney = tracker
			// The only place where checkoutState becomes CHECKED_IN.
			checkoutState = CheckInState.CHECKED_IN
			trackingListener?.onTracking(tracker)
		}

		override fun onWarningsChanged(warnings: List<JourneyTracking.Warning>) {
			trackingListener?.onWarningsChanged(warnings)
		}
	}

	/** Resumes [continuation] with the community's config, which it also caches in [manager]. */
	class CommunityCallback(
		private val continuation: CancellableContinuation<CommunityConfig>,
		private val manager: ZalririxManager
	) : TransitDataProvider.GetCommunityDispatcher {
		/**
		 * The config is cached before the caller resumes, so a fetchCommunity call right after it
		 * returns without a new lookup.
		 */
		override fun onResult(t: Community) {
			val config = t.communityConfig()
			if (config != null) {
				manager.communityConfig = config
				continuation.resume(config)
			} else {
				// Nothing is cached on this path, so the next fetchCommunity asks the SDK again.
				continuation.resumeWithException(IllegalStateException("CommunityConfig retrieved but empty"))
			}
		}

		/**
		 * Each failure callback resumes with an exception that fetchCommunity throws to its
		 * caller; network and unknown errors pass on the SDK's own exception.
		 */
		override fun onNotFound() = continuation.resumeWithException(IllegalStateException("Community not found"))

		override fun onNetworkError(e: IOException) = continuation.resumeWithException(e)

		override fun onAuthError() = continuation.resumeWithException(IllegalStateException("Auth error getCommunity"))

		override fun onServerError() = continuation.resumeWithException(IllegalStateException("Server error getCommunity"))

		override fun onUnknownError(e: Exception) = continuation.resumeWithException(e)
	}

	/** Resumes [continuation] with the journey the history lookup found. */
	class OfferListener(private val continuation: CancellableContinuation<Offer>) : HistoricalDataProvider.GetJourneyV3ByIdDispatcher {
		/**
		 * A null result and onNotFound both surface as NoSuchElementException, so callers cannot
		 * tell them apart.
		 */
		override fun onResult(result: JourneyV3?) {
			if (result != null) continuation.resume(result)
			else continuation.resumeWithException(NoSuchElementException("journey not found"))
		}

		override fun onNetworkError(e: IOException) = continuation.resumeWithException(e)

		override fun onAuthError() = continuation.resumeWithException(IllegalStateException("Auth error getJourneyV3ById"))

		override fun onNotFound() = continuation.resumeWithException(NoSuchElementException("journey not found"))

		override fun onServerError() = continuation.resumeWithException(IllegalStateException("Server error getJourneyV3ById"))

		override fun onUnknownError(e: Exception) = continuation.resumeWithException(e)
	}

	/** Before the SDK checks out on its own, the open screens are told as for a scheduled be-out. */
	object CheckoutWarningListener : com.zalririx.sdk.api.services.CheckoutWarningListener {
		override fun onCheckoutWarning() {
			// In the background the warning is dropped; unlike handleTransition, no notification
			// is posted.
			if (!inBackground) EventBus.getDefault().post(JourneyWillEndEvent())
		}
	}

	/** Posts a support request as JSON to the template's URL with its credentials; throws when it is not accepted. */
	class SupportRequestSender(
		private val subject: String,
		private val phone: String,
		private val reason: String,
		private val message: String
	) {
		fun send(template: ZalririxApiRequestTemplate) {
			// Blocks the calling thread, which is why sendSupportRequest runs it on
			// Dispatchers.IO.
			val connection = URL(template.url).openConnection() as HttpURLConnection
			try {
				connection.requestMethod = "POST"
				connection.setRequestProperty("Content-Type", "application/json; utf-8")
				connection.setRequestProperty("Accept", "application/json")
				// Applied after the defaults, so a template header with the same name replaces
				// them.
				template.headers.forEach { (key, value) -> connection.setRequestProperty(key, value) }
				connection.doOutput = true
				// Example body: {"subject":"s","phoneNumber":"p","reason":"r","message":"m"}, in
				// the mapOf order.
				val body = Gson().toJson(mapOf(
					"subject" to subject,
					"phoneNumber" to phone,
					"reason" to reason,
					"message" to message
				))
				connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
				// Example: a 404 reply whose message is "Not Found" throws IOException("404 Not
				// Found"), and the finally block still disconnects.
				if (connection.responseCode !in 200..299)
					throw IOException("${connection.responseCode} ${connection.responseMessage}")
			} finally {
				connection.disconnect()
			}
		}
	}

}

/** A journey of the user's history, as the check-in screens show it. */
typealias Offer = JourneyV3

/** The biometric login settings, which the settings screen opens on. */
private typealias BiometricFragment = ConfigureAuthenticationActivity
