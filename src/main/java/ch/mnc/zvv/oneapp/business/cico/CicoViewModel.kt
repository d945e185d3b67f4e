package ch.mnc.zvv.oneapp.business.cico

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import android.os.Handler
import android.os.Looper
import androidx.core.os.BundleCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.context.AppUtils
import app.journey.CicoState
import com.patloew.colocation.CoLocation
import ui.ContextUtils
import di.lazyResolve
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.common.services.LocationService
import ch.mnc.zvv.oneapp.business.common.services.ServiceException
import ch.mnc.zvv.oneapp.business.cico.services.CicoCallback
import ch.mnc.zvv.oneapp.business.cico.services.CicoSessionState
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxCompanionSync
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.IntPreference
import ch.mnc.zvv.oneapp.helpers.NetworkMonitor
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration
import com.zalririx.sdk.api.domains.exceptions.ApiException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds the check-in/check-out screen state: main traveller, companions, access-denied flag,
 * messages and progress flags.
 */
class CicoViewModel : ViewModel(), DefaultLifecycleObserver {

    private val appHelper = lazyResolve(NetworkMonitor::class.java)
    val networkHelper: NetworkMonitor get() = appHelper.value
    @get:JvmName("cicoServiceValue") val cicoService: CicoSessionState by lazyResolve(CicoSessionState::class.java)
    @get:JvmName("companionServiceValue") val companionService: ZalririxCompanionSync by lazyResolve(ZalririxCompanionSync::class.java)
    private val tripService = lazyResolve(CicoCallback::class.java)
    private val travellerRepository = lazyResolve(TravellerRepository::class.java)
    private val zalririxService = lazyResolve(LocationService::class.java)

    private var zalririxHomeMessageOnce by BooleanPreference("zalririx home message once", false)
    private var debugModePref by BooleanPreference("zalririx debug mode", false)
    var classSelection by IntPreference("class selection", -1)

    /**
     * replay = 1 hands the latest event to a collector that subscribes after it was emitted.
     */
    val eventFlow = MutableSharedFlow<Any>(replay = 1)
    val travellerState = MutableStateFlow<Traveller?>(null)
    /**
     * Active unless the stored selection is exactly 1, so the default of -1 counts as active.
     */
    val isClassSelectionActive: MutableStateFlow<Boolean> = MutableStateFlow(classSelection != 1)
    val companions: MutableStateFlow<List<Traveller>> = MutableStateFlow(emptyList())
    val pendingError: MutableStateFlow<List<SupportedCompanionConfiguration>?> = MutableStateFlow(null)
    val zalririxStatus = JourneyStateFlow(getCicoService().getJourneyModel().notReadyReasonFlow, 0)
    val zalririxCustomerStatus = JourneyStateFlow(getCicoService().getJourneyModel().notReadyReasonFlow, 1)
    val messageText = MutableStateFlow("")
    val isLoading = MutableStateFlow(false)
    val accessDenied = MutableStateFlow(ch.mnc.zvv.oneapp.helpers.sharedPreferences().getBoolean("zalririx access denied", false))
    val isProcessing = MutableStateFlow(false)

    val pendingDialog = MutableStateFlow<Any?>(null)

    val debugModeEnabled = MutableStateFlow(debugModePref)

    /** The main traveller. */
    val traveller: LiveData<Traveller?> = travellerState.asLiveData()

    /** The travellers checked in with the main traveller. */
    val selectedTravellers: LiveData<List<Traveller>> = companions.asLiveData()

    /** Second class unless first class (1) is stored, as the shop screens read the same preference. */
    val isSecondClass: LiveData<Boolean> = isClassSelectionActive.asLiveData()

    /** Whether the main traveller holds a general abonnement. */
    val hasAtLeastGeneralAbonnement: LiveData<Boolean> = travellerState.map { it?.hasGa == true }.asLiveData()

    /** The time tracked on the journey under way today, in ms since its tracker started; 0 while none is tracked. */
    val earnedToday: LiveData<Long> = getCicoService().getJourneyModel().trackerStartTimeFlow
        .map { start -> if (start == null) 0L else System.currentTimeMillis() - start }.asLiveData()

    /** The slider's state: the journey model's check-in state under the slider's names. */
    val checkInState: CheckInState
        get() = CheckInState.of(getCicoService().getJourneyModel().checkInStateFlow.value)

    /** The screen's message (progress, or companions that could not be added). */
    val cicoInfo: LiveData<String> = messageText.asLiveData()

    /** Whether companions are being added (no check-in meanwhile). */
    val isAddingCompanion: LiveData<Boolean> = isProcessing.asLiveData()

    /**
     * The slider's action as a click (the way screen readers give it): checks in while checked out,
     * checks out while checked in.
     */
    val sliderListener: () -> Unit = {
        onSlid(getCicoService().getJourneyModel().checkInStateFlow.value == CicoState.CHECKED_OUT)
    }

    /**
     * Slid to the end while checked out checks in at the shown station; slid back while checked in
     * checks out (the two ends CheckInOutSliderCoroutine acts on). Returns whether it checked out.
     */
    fun onSlid(toEnd: Boolean): Boolean {
        val journeyModel = getCicoService().getJourneyModel()
        val state = journeyModel.checkInStateFlow.value
        if (toEnd && state == CicoState.CHECKED_OUT) {
            viewModelScope.launch { checkInLocation(CoLocation.from(AppUtils.getAppContext()), false) }
        } else if (!toEnd && state == CicoState.CHECKED_IN) {
            journeyModel.checkOutIfTracking()
            return true
        }
        return false
    }

    /** The travellers sheet's result: its persons, dogs and bikes become the companions. */
    fun onTravellersChanged(bundle: Bundle) {
        val travellers = BundleCompat.getParcelableArrayList(bundle, "BUNDLE_TRAVELLERS", Traveller::class.java) ?: return
        viewModelScope.launch { checkAndSubmitTravellers(travellers, bundle) }
    }

    /**
     * Runs the check-in's checks again after the login: anonymous users log in through [launcher],
     * a rooted device or an unready service shows an alert, otherwise the onboarding starts.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun startCheckIn(activity: Activity, launcher: ManagedActivityResultLauncher<*, *>) =
        CicoLoginResultCoroutine(activity, launcher as ManagedActivityResultLauncher<Intent, ActivityResult>, this)()

    /** A new payment method was chosen: it becomes the check-in payment method. */
    fun onPaymentDetailsChanged() {
        viewModelScope.launch { tripService.value.selectZalririxPaymentMethod() }
    }

    /**
     * Starts loading the main traveller as soon as the view model is built; fetchCustomerNumber
     * awaits this first.
     */
    private val initJob = viewModelScope.async {
        refreshCustomerNumber()
    }

    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    init {
        handler.post { viewModelScope.launch { CicoCombinedFlowCoroutine(this@CicoViewModel)() } }
        viewModelScope.launch {
            fetchCustomerNumber()
        }
        viewModelScope.launch {
            debugModeEnabled.collect { debugModePref = it }
        }
        viewModelScope.launch(CoroutineHelpers.backgroundDispatcher()) {
            // Flight mode, location off or no permission throw here, as for the other callers.
            try { collectZalririxStatus() } catch (e: ServiceException) { }
        }
        // A denied message that already exists is shown at once; otherwise the first non-null one
        // is awaited.
        val deniedMessage = getCicoService().getJourneyModel().checkoutService.phoneNumberFlow.value
        if (deniedMessage != null) {
            showHomeMessage(deniedMessage)
        } else {
            viewModelScope.launch {
                // waits for the first access denied message
                showHomeMessage(
                    getCicoService().getJourneyModel().checkoutService.phoneNumberFlow.filterNotNull().first()
                )
            }
        }
        viewModelScope.launch {
            // Once access is denied, the loading indicator is cleared.
            accessDenied.collect { denied -> if (denied) isLoading.value = false }
        }
    }

    suspend fun fetchCustomerNumber() {
        initJob.await()
        // Reloads only while the main traveller is still missing or has no customer number.
        if (travellerState.value?.customerNumber == null) {
            travellerState.value = travellerRepository.value.findMainTraveller()
        }
    }

    /**
     * The toast appears at most once because the flag is a stored preference, but accessDenied is
     * set on every call.
     */
    fun showHomeMessage(toastMessage: String) {
        if (!zalririxHomeMessageOnce) {
            ContextUtils.showToast(toastMessage)
            zalririxHomeMessageOnce = true
        }
        accessDenied.value = true
    }

    suspend fun updateCompanions(
        companionList: List<Traveller>,
        dogQuantity: Int,
        bikeQuantity: Int
    ) {
        isProcessing.value = true
        val currentCompanions = companions.value ?: listOf()
        val dogTravellers = getCompanionService().ensureDogTravellers()
        val bikeTravellers = getCompanionService().ensureBikeTravellers()
        // The desired list: the first dogQuantity dog travellers, then bikeQuantity bike
        // travellers, then the given persons. take() returns the whole list when the quantity
        // exceeds it.
        val filteredCompanions =
            dogTravellers.take(dogQuantity) + (bikeTravellers.take(bikeQuantity) + companionList)
        val mainTraveller = mutableListOf<Traveller>()

        // travellers that are not a person are always added, persons only when not yet a companion
        val updatedCompanions = filteredCompanions.filter { companion ->
            companion.isNotPerson() || currentCompanions.none { companion == it }
        }

        // A failed companion is recorded in mainTraveller and left out of the result, and the loop
        // carries on with the rest.
        updatedCompanions.forEach {
            try {
                val companionIdentifier = getCompanionService().createCompanionForTraveller(it)

                // update the newly added companion
                if (companionIdentifier == null) {
                    it.isEnabledOnZalririx = true
                    travellerRepository.value.saveTraveller(it)
                }

            } catch (e: Throwable) {
                val errorTraveller = it

                mainTraveller.add(errorTraveller)

                when (e) {
                    is ApiException -> {
                        Timber.e("Error while adding a Zalririx companion: ${e.message} - ${e.code}")
                    }

                    else -> {
                        Timber.e("Error while adding a Zalririx companion: ${e.message}")
                    }
                }

                // Keeps the progress text as the first line when it is currently shown; otherwise
                // the error text replaces any earlier message.
                val modifiedText =
                    if (messageText.value == AppUtils.getAppContext().getString(R.string.zalririx_session_progress))
                        AppUtils.getAppContext().getString(R.string.zalririx_session_progress).plus("\n") else ""

                val offlineMessage = modifiedText.plus(
                    AppUtils.getAppContext().getString(R.string.zalririx_travellers_not_validated)
                )

                messageText.value = offlineMessage

                if (!offlineMessage.isBlank()) {
                    ContextUtils.showToast(offlineMessage)
                }
            }
        }

        // Matched by uuid, so a current companion missing from the desired list is disabled and
        // saved.
        val travellerToRemove = currentCompanions.filterNot {
            filteredCompanions.any { traveller -> it.uuid == traveller.uuid }
        }

        travellerToRemove.forEach {
            it.isEnabledOnZalririx = false
            travellerRepository.value.saveTraveller(it)
        }

        // Persons skipped above as existing companions stay in the result; only failed ones are
        // dropped.
        val newCompanions = filteredCompanions.toMutableList()
        newCompanions.removeIf { it in mainTraveller }

        companions.value = newCompanions

        isProcessing.value = false
    }

    /** Loads the main traveller and hands the check-in's travellers to the screen, which shows once it has them. */
    suspend fun loadCico() {
        refreshCustomerNumber()
        eventFlow.emit(travellerRepository.value.getZalririxTravellers())
    }

    /** The nearby-stop list's result: the picked stop (by name) becomes the shown station. */
    fun onStationSelected(data: Intent?) = selectStation(data?.getStringExtra("stop name"))

    /** The stop of that name among the nearby stations becomes the shown station, as a manual choice. */
    fun selectStation(stopName: String?) {
        val journeyModel = getCicoService().getJourneyModel()
        val station = journeyModel.stations?.firstOrNull { it.name() == stopName } ?: return
        journeyModel.selectStationManually.value = true
        journeyModel.stationFlow.value = station
    }

    /** Tells the user when the companions hold as many persons as the check-in SDK lets travel along. */
    fun showMaxTicketsReached() {
        val human = pendingError.value?.firstOrNull { it is SupportedCompanionConfiguration.Human } ?: return
        if (companions.value.count { !it.isNotPerson() } >= human.maximumCompanions) {
            ContextUtils.showToast(AppUtils.getAppContext().getString(R.string.cico_max_companions_reached, human.maximumCompanions))
        }
    }

    fun getCicoService(): CicoSessionState {
        return this.cicoService
    }

    fun getCompanionService(): ZalririxCompanionSync {
        return this.companionService
    }

    /**
     * Suspends until the first location emission only.
     */
    suspend fun collectZalririxStatus() = zalririxService.value.requestLocation()

    suspend fun refreshCustomerNumber() {
        travellerState.value = travellerRepository.value.findMainTraveller()
    }

}
