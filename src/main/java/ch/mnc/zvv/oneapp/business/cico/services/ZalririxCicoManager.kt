package ch.mnc.zvv.oneapp.business.cico.services

import android.location.Location
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.helpers.AnalyticsHelper
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.PreferenceDelegate
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.ZalririxTicket
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import ch.mnc.zvv.oneapp.repository.TicketRepository
import app.journey.ZalririxErrorReason
import app.journey.StationState
import app.journey.CicoState
import app.journey.NotReadyState
import app.journey.TrackingState
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationsAndTravellers
import di.lazyResolve
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import preferences.LongPreference
import timber.log.Timber
import ui.ContextUtils
import app.context.AppUtils
import functions.ButtonAction

class ZalririxCicoManager {

	val sessionManager: CicoFacade by lazyResolve()
	val ticketRepository: TicketRepository by lazyResolve()

	val preferencesHolder: BeOutServiceHandler by lazyResolve()
	val paymentMethodHolder: CicoCallback by lazyResolve()
	val journeyDetailsService: CicoServiceQuery by lazyResolve()
	val checkoutService: ZalririxStateHolder by lazyResolve()
	val sessionEndHandler: ZalririxManager by lazyResolve()
	val analyticsHelper: SwissPassSession by lazyResolve()

	var tracker: Tracker? = null
	var station: Station? = null
	var location: Location? = null
	var stations: List<Station>? = null

	var notReadyReasons: Set<NotReadyReason>? = null

	/**
	 * These key strings name stored preference values, so renaming one drops whatever was saved
	 * under the old key.
	 */
	private var zalririxPowerSavingNotification by BooleanPreference("zalririx power saving notification", false)
	var zalririxConfigured by BooleanPreference("zalririx configured", false)

	//We save this since the normal login is per SDK cycle
	var phoneNumberToken by PreferenceDelegate("phone number token", null)
	// This is to know what token has zalririx already seen. if the token changes we need to trigger the logout
	var zalririxRegisteredPhoneNumberToken by PreferenceDelegate("zalririx registered phone number token", null)
	var cicoSubject: String? by PreferenceDelegate("zalririx subject", null)
	private var lastCheckout by LongPreference("zalririx last checkout time", 0)

	/**
	 * The state starts as CHECKED_OUT until the SDK callbacks or setCicoState change it.
	 */
	val checkInStateFlow = MutableStateFlow(CicoState.CHECKED_OUT)
	val stationFlow = MutableStateFlow<Station?>(null)
	/** True once the user picked the station from the list; the SDK's nearest station no longer replaces it until the next checkout. */
	val selectStationManually = MutableStateFlow(false)
	val processingFlow = MutableStateFlow(false)
	val trackerStartTimeFlow = MutableStateFlow<Long?>(null)
	val notReadyReasonFlow = MutableStateFlow<TrackingState?>(null)

	private var trackerId: TrackerId? = null

	init {
		// remove feature indicator if beout disabled
		with(preferencesHolder) { setBeOutEnabled(beOutEnabledState.getValue(this, this::beOutEnabledState)) }

		// try to restore the SDK to a consistent state
		CoroutineHelpers.appScope.launch { configurationCheck() }
		// reactive callbacks to the SDK
		CoroutineHelpers.appScope.launch(CoroutineHelpers.mainContext) {
			sdkStateCollector()
		}
	}

	/**
	 * This will run before ending the SDK and after starting it
	 */
	private fun synchronizeState() {
		CoroutineHelpers.appScope.launch { configurationCheck() }
		CoroutineHelpers.appScope.launch { trackingStateCoroutine(true) }
	}

	fun checkOutIfTracking() {
		// stop loading screen in case there is none
		processingFlow.value = false
		selectStationManually.value = false

		// With no active tracker nothing is checked out. Both resynchronisation coroutines are
		// launched independently, so their order isn't fixed.
		if (sessionManager.journeyTracking.hasActiveTracker()) {
			sessionManager.journeyTracking.checkOut(false)
		} else {
			Timber.e("Not currently tracking. Synchronizing state again.")
			// this is probably a more consistent, just in case the coordinator has an error
			synchronizeState()
		}
	}

	suspend fun canCheckOut(): Boolean {
		// Journeys must load successfully before the session is checked, and both must hold.
		return sessionManager.loadJourneys() && sessionManager.session != null
	}

	fun abortSession(error: ZalririxErrorReason) {
		// The error event is published before logout so observers get the reason first.
		notReadyReasonFlow.value = StationState(error)
		sessionManager.session?.logout()
		sessionEndHandler.logout(error, sessionManager.session)
	}

	fun handleNotReady(reasons: Set<NotReadyReason>) {
		reasons.toString()
		stations = null  // mark them as not retrieved from SDK to module to load
		notReadyReasons = reasons
		// A failed attempt is reported to analytics only during CHECKING_IN, with success "false"
		// and the full reason set.
		if (checkInStateFlow.value == CicoState.CHECKING_IN) {
			val arguments = arrayOf(Pair("station_id", station?.id()),
									Pair("station_name", station?.name()),
									Pair("latitude", location?.latitude),
									Pair("longitude", location?.longitude),
									Pair("success", "false"),
									Pair("error", reasons.toString()))
			AnalyticsHelper.trackEvent("TechnicalAction", "checkin", mapOf(*arguments))
		}

		when {
			// Branch order sets priority: only one reason is published, with a missing location
			// service ahead of poor accuracy, and both ahead of tracking elsewhere.
			reasons.contains(NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE) -> {
				notReadyReasonFlow.value = NotReadyState(NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE)
			}

				reasons.contains(NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY) -> {
					notReadyReasonFlow.value = NotReadyState(NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY)
				}

				reasons.contains(NotReadyReason.TRACKING_ELSEWHERE) &&
						sessionManager.activeTrackers.any { it is NotReadyResolution.CloseTracker } -> {
					// problem is with other tracker so we must handle error since it will not go away
					notReadyReasonFlow.value = NotReadyState(NotReadyReason.TRACKING_ELSEWHERE)
				}

				else -> {
					notReadyReasonFlow.value = NotReadyState(reasons.first()) // todo: maybe first is not the right solution. we need some mechanism so only the most important error will appear
				}
			}

			setCicoState(CicoState.NOT_READY)
	}

	fun onStationsChanged(importantStations: List<Station>) {
		importantStations.size
		importantStations.firstOrNull()?.name()
		stations = importantStations
		notReadyReasons = null
		// While a check-in is in progress the shown station is left unchanged, even though the
		// station list itself is replaced.
		if (!processingFlow.value && !selectStationManually.value) {
			stationFlow.value = importantStations.firstOrNull()
		}
		notReadyReasonFlow.value = null

		if (checkInStateFlow.value == CicoState.NOT_READY) {
			// if we were not ready and now we get stations then proceed in setting ready state
			setCicoState(CicoState.CHECKED_OUT)
		}
		CoroutineHelpers.appScope.launch { configurationCheck() }
	}

	/**
	 * A null tracker clears the stored tracker and the not-ready event but leaves the check-in
	 * state as it is.
	 */
	fun onTrackerChanged(tracker: Tracker?) {
		this.tracker = tracker

		if (tracker != null) {
			val travelAuthorisations = tracker.travelAuthorisationsAndTravellers
			if (travelAuthorisations != null) {
				for (ticket in travelAuthorisations) {
					CoroutineHelpers.appScope.launch(CoroutineHelpers.ioContext) {
						// store the journey unless a ticket with the same reference is already present
						val zalririxTicket = ZalririxTicket(ticket)
						// Only Nova tickets are stored, and a ticket is skipped if a journey with
						// the same id is already in the repository.
						if (zalririxTicket.isNova) {
							TicketCreation(this@ZalririxCicoManager, travelAuthorisations, ticket).create()
						}
					}
				}
			} else {
				// With no travel authorisations the ticket counts as missing, and reporting it
				// also checks out or resynchronises.
				val state = checkInStateFlow.value
				val trackerId = tracker.trackerId?.value()
				Timber.e("Zalririx didn't create the ticket - state $state TrackerID: $trackerId")
				reportTicketMissing()
			}
			if (checkInStateFlow.value == CicoState.CHECKING_IN) {
				AnalyticsHelper.trackEvent("TechnicalAction", "checkin",
						mapOf("station_id" to station?.let { it.id() },
								"station_name" to station?.let { it.name() },
								"latitude" to location?.let { it.latitude },
								"longitude" to location?.let { it.longitude },
								"success" to "true",
								"tracker_id" to tracker.trackerId?.value()))
			}

		}
		// validate state of tracker before this happens
		notReadyReasonFlow.value = null
		// Any non-null tracker moves the state to CHECKED_IN, or to NOT_CONFIGURED when the SDK is
		// not configured.
		if (tracker != null) {
			if (checkInStateFlow.value != CicoState.CHECKED_IN) {
				setCicoState(CicoState.CHECKED_IN)
			}

			trackerStartTimeFlow.value = tracker.trackerStartTime!!.toEpochMilli()
		}

		// check if the ticket is downloaded already
		tracker?.travelAuthorisationsAndTravellers?.firstOrNull()?.let { ticket: TravelAuthorisationsAndTravellers ->
			if (!ZalririxTicket(ticket).isNova) {
				ContextUtils.showMessage("No ticket data. Maybe you are whitelisted.")
			}
		}
	}

	fun reportTicketMissing() {
		val appContext = AppUtils.getAppContext()

		appContext.getString(R.string.cico_checkin_error_zalririx_broken)
			.let(ContextUtils::showMessage)
		checkOutIfTracking()
	}

	// check if we are not already having a active tracker, get correct payment id, authenticate user and do a checkin
	fun checkIn(action: ButtonAction) {
		// An already active session is aborted first. The check-in coroutine is launched in either
		// case.
		if (sessionManager.session != null) {
			// todo: who calls this?
			abortSession(ZalririxErrorReason.SESSION_ALREADY_ACTIVE)
		}
		CoroutineHelpers.appScope.launch(CoroutineHelpers.ioContext) { authenticatedCheckCoroutine(action) }
	}

	/** Whether the SDK came up configured (the facade's ready flag). */
	fun isReady(): Boolean = sessionManager.stateFlow.value

	fun setCicoState(newState: CicoState) {
		// without a configured SDK no other state can be reached
		if ((sessionManager.stateFlow as MutableStateFlow<Boolean>).value) {
			checkInStateFlow.value = newState
			when (newState) {
				// Leaving to CHECKED_OUT clears the selected payment method so the next check-in
				// has to look it up again.
				CicoState.CHECKED_OUT -> {
					((paymentMethodHolder as PaymentMethodSelector).paymentRepository as PaymentMethodRepositoryImpl).paymentMethod = null
				}

				// The payment method is looked up in a separate coroutine on the main context, so
				// it may still be unset just after the state becomes CHECKING_IN.
				CicoState.CHECKING_IN -> {
					val paymentMethodSelector = paymentMethodHolder as PaymentMethodSelector
					CoroutineHelpers.appScope.launch(CoroutineHelpers.mainContext) {
						val paymentRepository = paymentMethodSelector.paymentRepository
						val paymentMethod = paymentMethodSelector.findZalririxPaymentMethod()
						(paymentRepository as PaymentMethodRepositoryImpl).paymentMethod = paymentMethod
					}
				}

				else -> {
					// nothing for now
				}
			}
		} else {
			checkInStateFlow.value = CicoState.NOT_CONFIGURED
		}
	}

	/**
	 * The duration passed is 60000 ms, that is one minute.
	 */
	fun fetchJourneyDetails(trackerId: TrackerId, ticketNumber: Int) {
		journeyDetailsService.service.value.queryJourneyDetails(
				trackerId,
				HistoricalDataProvider.JourneyDetailLevel.JOURNEY_DETAILS, Duration.ofMillis(60000L),
				JourneyListenerForwarder(HistoricalJourneyListener(this, ticketNumber, trackerId))
		)
	}

	suspend fun configurationCheck() = ConfigurationCheck(this).check()

	suspend fun sdkStateCollector() = SdkStateCollector(this).collect()

	suspend fun trackingStateCoroutine(checkIfAuthenticated: Boolean) = trackingState(this, null, checkIfAuthenticated)

	fun authenticatedCheckCoroutine(action: ButtonAction) = authenticatedCheck(this) { action() }

}
