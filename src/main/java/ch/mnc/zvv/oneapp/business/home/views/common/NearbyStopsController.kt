/*
 * Keeps a current stop for the home views by requesting the device location through the location
 * service, loading stops near it from the timetable repository and selecting the nearest one into
 * selectedStopFlow, while keeping the list for a picker. Service failures become offline or
 * unavailable flags plus a message id in errorMessageFlow. checkPreconditions turns those flags
 * and airplane mode into settings screens or dialogs before the picker or stop search is launched.
 * loadingFlow acts as a manual-selection flag: selectStop sets it, location updates then stop
 * replacing the selection, and checkPreconditions or refreshIfLoading clear it and reload.
 */
package ch.mnc.zvv.oneapp.business.home.views.common

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import app.context.AppUtils
import app.offer.OfferUtils
import app.util.AppHelpers
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import ch.mnc.zvv.oneapp.api.hafas.stopFromStopLocation
import ch.mnc.zvv.oneapp.business.common.CommonHelper
import ch.mnc.zvv.oneapp.business.common.SelectNearbyStopActivity
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.business.common.services.LocationService
import ch.mnc.zvv.oneapp.business.common.services.ServiceAvailable
import ch.mnc.zvv.oneapp.business.common.services.ServiceError
import ch.mnc.zvv.oneapp.business.common.services.ServiceException
import ch.mnc.zvv.oneapp.business.common.services.ServiceOffline
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ch.mnc.zvv.oneapp.models.Stop
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf

class NearbyStopsController {

  val serviceLazy = AppHelpers.lazyResolve(LocationService::class.java)
  val hafasRepositoryLazy = AppHelpers.lazyResolve(HafasRepository::class.java)

  /**
   * Debounce window used by loadStops.
   */
  val locationTimeoutMs = 30_000L

  /**
   * Set by handleServiceState and cleared by every location update that arrives while the app is
   * started; checkPreconditions reads both to choose which dialog to show.
   */
  var offline = false
  var serviceUnavailable = false

  val locationLiveData = MutableLiveData<Location?>()
  /**
   * Stops from the last nearby lookup, replaced on the main context; selectStopAt indexes into it
   * and nearbyResult lists it with distances.
   */
  val stops = ArrayList<Stop>()

  @JvmField
  val selectedStopFlow = MutableStateFlow<Stop?>(null)
  /**
   * True after selectStop picks a listed stop; while true, onLocationUpdated posts the location
   * but neither reloads stops nor changes the selection.
   */
  val loadingFlow = MutableStateFlow(false)
  val errorMessageFlow = MutableStateFlow<Int?>(null)

  /** The ids of the messages to show, null for none. */
  val messageIds get() = errorMessageFlow

  /**
   * Opens the picker only when checkPreconditions passes, stops are loaded and a location has been
   * posted, pairing each stop name with its distance from that location. Because
   * checkPreconditions runs first, its dialogs or reload happen even when the list is empty.
   */
  suspend fun nearbyResult(activity: Activity, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
    if (checkPreconditions(activity) && stops.isNotEmpty()) {
      locationLiveData.value?.let {
        val stopsWithDistance = stops.map { station ->
          station.name to GeoUtils.distanceBetween(it.latitude, it.longitude, station.latitude, station.longitude)
        }
        SelectNearbyStopActivity.launch(launcher, activity, stopsWithDistance)
      }
    }
  }

  suspend fun stopSearchResult(activity: Activity, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
    if (checkPreconditions(activity)) {
      CommonHelper.launchRequest(launcher, StopRequestType.HOME_REQUEST, null)
    }
  }

  /** The nearby-station picker, as the tickets tab calls it. */
  suspend fun selectNearbyStation(activity: Activity, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) =
    nearbyResult(activity, launcher)

  /** The stop search, as the timetable tab calls it. */
  suspend fun openStopSearch(activity: Activity, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) =
    stopSearchResult(activity, launcher)

  /** Selects the stop at [index] of the loaded nearby stops. */
  suspend fun loadProduct(index: Int) = selectStopAt(index)

  /**
   * An index outside the list, such as 3 with two stops, does nothing.
   */
  suspend fun selectStopAt(index: Int) {
    stops.getOrNull(index)?.let { selectStop(it) }
  }

  suspend fun loadStops() {
    try {
      // requestLocation runs before flowOf receives its value, so an exception it throws is caught
      // below; a null location still reaches onLocationUpdated, where it only clears the error
      // flags.
      flowOf(serviceLazy.value.requestLocation()).debounce(locationTimeoutMs).collectLatest { location ->
        onLocationUpdated(location)
      }
    } catch (e: ServiceException) {
      handleServiceState(e)
    }
  }

  suspend fun refreshLocation() {
    try {
      // A null location is skipped here, unlike in loadStops, so the error flags keep their
      // values.
      flowOf(serviceLazy.value.requestLocation()).firstOrNull()?.let { location ->
        onLocationUpdated(location)
      }
    } catch (e: ServiceException) {
      handleServiceState(e)
    }
  }

  suspend fun refreshIfLoading() {
    if (loadingFlow.value) {
      // Cleared before refreshing so onLocationUpdated passes its loading check and selects the
      // nearest stop again.
      loadingFlow.value = false
      refreshLocation()
    }
  }

  suspend fun onLocationUpdated(location: Location?) {
    // Updates arriving while no activity of the process is started are dropped, leaving flags,
    // location and stops untouched.
    if (!ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
      return
    }

    offline = false
    serviceUnavailable = false

    if (location == null) {
      return
    }
    locationLiveData.postValue(location)

    // A stop chosen through selectStop stays selected, but the location is still posted above for
    // the picker's distances.
    if (loadingFlow.value) {
      return
    }

    // the stops near the location, from the timetable backend: the nearby picker lists them
    val nearby = hafasRepositoryLazy.value.getNearbyStops(LatLng(location.latitude, location.longitude)).elements
      ?.mapNotNull { it.stopLocation?.let(::stopFromStopLocation) }.orEmpty()

    // find the stop nearest to the location
    val nearestStop = withContext(CoroutineHelpers.getMainContext()) {
      // When the lookup returns no stops, the list ends up empty, minByOrNull yields null and the
      // current selection is kept.
      stops.clear()
      stops.addAll(nearby)
      // With distances 120 and 80, the stop at 80 is chosen.
      stops.minByOrNull { stop ->
        GeoUtils.distanceBetween(location.latitude, location.longitude, stop.latitude, stop.longitude)
      }
    } ?: return

    selectedStopFlow.value = nearestStop
  }

  // Returns true when a location-based stop lookup can proceed, otherwise shows why it cannot
  suspend fun checkPreconditions(activity: Activity): Boolean {
    // resolve the location service before checking the device state
    serviceLazy.value
    // Airplane mode takes precedence over the other checks: the user is sent to its settings and
    // nothing is launched.
    val airplaneMode = Settings.System.getInt(AppUtils.getAppContext().contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0)
    if (airplaneMode == 1) {
      activity.startActivity(Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS))
      return false
    }
    if (serviceUnavailable) {
      // The dialog's action opens the device location settings.
      OfferUtils.showMessageDialogWithResource(
        activity = activity,
        title = R.string.location_service_error_dialog_title,
        message = R.string.location_service_error_dialog_message,
        action = { activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) },
        okButtonLabel = R.string.ok_btn
      )
      return false
    }
    if (offline) {
      // The dialog's action opens this app's details page in the system settings.
      OfferUtils.showMessageDialogWithResource(
        activity = activity,
        title = R.string.location_offline_error_dialog_title,
        message = R.string.location_service_error_dialog_message,
        action = {
          activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
          )
        },
        okButtonLabel = R.string.ok_btn
      )
      return false
    }
    // On a StateFlow, first returns the current value at once.
    if (!loadingFlow.first()) {
      return true
    }

    // With a manual selection, the check clears it and reloads stops from the location instead of
    // launching, so the caller opens nothing this time.
    loadingFlow.value = false

    loadStops()
    return false
  }

  suspend fun selectStop(stop: Stop) {
    // The current-location entry returns to automatic selection; any other stop is marked manual
    // so later location updates do not replace it.
    if (stop.isCurrentLocation) {
      refreshIfLoading()
      return
    }

    loadingFlow.value = true
    selectedStopFlow.value = stop
  }

  fun handleServiceState(error: ServiceException) {
    when (error) {
      is ServiceOffline -> offline = true
      is ServiceError -> serviceUnavailable = true
      is ServiceAvailable -> {
        // just continue
      }
    }
    // The selection is cleared on every error, including ServiceAvailable, which sets no flag but
    // shows the generic message.
    selectedStopFlow.value = null
    errorMessageFlow.value = when (error) {
      is ServiceOffline -> R.string.location_permission_error_message
      is ServiceError -> R.string.location_service_error_dialog_title
      is ServiceAvailable -> R.string.generic_error_message
    }
  }
}
