/*
 * Fragment hosting the check-in slider on the home screen. It binds its layout to a CicoViewModel
 * taken from Koin and uses a CicoCoordinator, built lazily over this fragment and that view model,
 * for touches and event observation. On each resume it posts a refresh through a debounced
 * channel, resumes the coordinator, collects its events until the next pause and reloads the
 * check-in data. Editing the station builds name-and-distance pairs from the cached stations, and
 * the chosen station comes back through an activity-result launcher to the view model.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

import ch.mnc.zvv.oneapp.extensions.businessService
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.contract.ActivityResultContracts
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import butterknife.OnClick
import ch.mnc.zvv.oneapp.business.BaseFragment
import ch.mnc.zvv.oneapp.business.DispatcherProvider
import ch.mnc.zvv.oneapp.business.cico.CheckInState
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.LocationViewModel
import ch.mnc.zvv.oneapp.business.common.SelectNearbyStopActivity
import ch.mnc.zvv.oneapp.extensions.debounce
import ch.mnc.zvv.oneapp.extensions.hasActivityAccess
import ch.mnc.zvv.oneapp.helpers.CicoCoordinator
import ch.mnc.zvv.oneapp.helpers.ZalririxManager
import ch.mnc.zvv.oneapp.helpers.StationHelper
import com.zalririx.sdk.api.domains.Station
import databinding.HomeCheckInBinding
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.java.KoinJavaComponent

class HomeCheckInFragment : BaseFragment<HomeCheckInBinding>(), View.OnTouchListener {
	/**
	 * Fetched from Koin directly rather than from a view model owner, so its lifetime follows the
	 * Koin definition. onCreateView also registers it as an observer of this fragment's lifecycle.
	 */
	private val cicoViewModel: CicoViewModel = KoinJavaComponent.get(CicoViewModel::class.java)
	private val locationViewModel: LocationViewModel by activityViewModel()
	private val activityLazy = lazy { requireActivity() as BaseActivity }
	private var stations: List<Station>? = null
	/**
	 * Created on first use, because it needs both this fragment and the view model.
	 */
	private val helperLazy = lazy { CicoCoordinator(this, cicoViewModel) }
	private val handlerLazy = lazy { Handler(Looper.getMainLooper()) }
	/**
	 * Holds the event-collection coroutine started in onResume so that onPause can cancel it.
	 */
	private var stationJob: Job? = null
	private val dispatchers: DispatcherProvider by inject()
	/**
	 * Each trigger() runs cicoViewModel.loadCico() on businessService.main.
	 */
	private val channel = debounce(0, 2, { cicoViewModel.loadCico() }, businessService.main)
	private val zalririxHelper: CicoCoordinator get() = helperLazy.value
	/**
	 * Sends the resume refresh through the debounced channel instead of calling loadCico directly.
	 */
	private val refreshRunnable = Runnable { channel.trigger() }
	/**
	 * Kept as a single instance so onResume can remove it before adding it again. This keeps one
	 * copy of it registered on the slider's observer.
	 */
	private val sliderLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { binding?.cicoSlider?.adjustToParent() }
	private val stationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
		if(result.resultCode == Activity.RESULT_OK) {
			// Only RESULT_OK reaches the view model. A cancelled selection changes nothing.
			cicoViewModel.onStationSelected(result.data)
		}
	}
	private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
		zalririxHelper.setContext(requireContext())
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// Registered before the binding is built, so the view model receives this fragment's
		// lifecycle events from here on.
		lifecycle.addObserver(cicoViewModel)
		val binding = HomeCheckInBinding.inflate(inflater, container, false).apply {
			viewModel = cicoViewModel
		}
		setBinding(binding)
		// The coordinator is wired in only when the activity lacks activity access and the debug
		// flag is on. It then receives tracking callbacks, follows cicoInfo changes, loads data
		// once and gets touches from the overlay.
		if(!activityLazy.value.hasActivityAccess() && ZalririxManager.debugEnabled) {
			ZalririxManager.trackingListener = zalririxHelper.listener
			this.binding?.cicoSlider?.updateCheckedOutIcon(cicoViewModel.checkInState)
			val coordinator = zalririxHelper
			val coordinatorViewModel = coordinator.viewModel
			coordinatorViewModel.cicoInfo.observe(coordinator.lifecycleOwner) { coordinator.onCicoInfoChanged(it) }
			coordinatorViewModel.viewModelScope.launch {
				coordinatorViewModel.loadCico()
			}
			this.binding?.touchOverlay?.setOnTouchListener(this)
			this.binding?.clippedContainer?.clipToOutline = true
		}
		this.binding?.cicoSlider?.let { slider ->
			slider.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener { slider.adjustToParent() })
		}
		cicoViewModel
			.isAddingCompanion
			.observe(viewLifecycleOwner) { maxTicketsReached: Boolean ->
				if(maxTicketsReached) {
					cicoViewModel.showMaxTicketsReached()
				}
			}
		return binding.root
	}

	override fun onPause() {
		super.onPause()
		// A new job replaces this one on the next resume.
		stationJob?.cancel()
	}

	override fun onResume() {
		super.onResume()

		// Posting queues the trigger on the main looper, so it runs after the current resume work.
		handlerLazy.value.post(refreshRunnable)

		CicoCoordinator.resume(zalririxHelper)
		zalririxHelper.setContext(requireContext())
		stationJob = lifecycleScope.launch {
			zalririxHelper.observeEvents(requireContext())
		}
		binding?.cicoSlider?.let { slider ->
			slider.viewTreeObserver.removeOnGlobalLayoutListener(sliderLayoutListener)
			slider.viewTreeObserver.addOnGlobalLayoutListener(sliderLayoutListener)
		}
		cicoViewModel.viewModelScope.launch {
			// This direct load runs in the view model's own scope, alongside the debounced trigger
			// posted above.
			cicoViewModel.loadCico()
		}
	}

	@OnClick
	fun onStationEdit() {
		stations = ZalririxManager.stationCache.stations
		// When no valid stations are known, a tap only starts loading them, and picking a station
		// needs another tap.
		if(!StationHelper.hasValidStations()) {
			lifecycleScope.launch {
				ZalririxManager.loadStations()
			}
		} else if(stations != null) {
			// Without a known location, nothing is launched.
			val location = locationViewModel.location.value ?: return
			// prepare station list
			val stationEntries = stations!!.map {
				val coordinates = it.location().coordinates()
				val stopName = it.name()
				val locationLatitude = location.latitude
				// Index 1 is passed as the latitude and index 0 as the longitude. For example,
				// [8.54, 47.37] gives latitude 47.37 and longitude 8.54.
				val distance = GeoUtils.distanceMeters(locationLatitude, location.longitude, coordinates[1], coordinates[0])
				stopName to distance
			}

			// request station in activity
			SelectNearbyStopActivity.launch(stationLauncher, activityLazy.value, stationEntries)
		}
	}

	override fun onTouch(v: View, event: MotionEvent?): Boolean {
		return zalririxHelper.handleTouch(
			v = v,
			event = event,
			location = locationViewModel.location.value,
			allowCheckIn = cicoViewModel.isAddingCompanion.value == false || cicoViewModel.checkInState == CheckInState.NOT_READY,
			updateSilent = true
		)
	}
}
