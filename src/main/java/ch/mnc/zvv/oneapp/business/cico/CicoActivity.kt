/*
 * Drives a tracking screen bound to CicoViewModel, with CicoCoordinator (helperHolder) doing most
 * of the work. In onCreate the coordinator's trackingListener is registered with ZalririxManager,
 * so it receives tracking events. View-model LiveData and the fragment results
 * "REQUEST_PAYMENT_METHOD" and "REQUEST_TRAVELLERS" feed the coordinator, the layout or the view
 * model. On each resume the coordinator is refreshed and started, and when no location is known
 * yet, a coroutine polls LocationViewModel once a second until onPause cancels it. Click handlers
 * open history, the ticket drawer, settings, a submenu, a nearby-stop picker and traveller sheets;
 * the picked stop goes back to the coordinator.
 */
package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.extensions.businessService
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import butterknife.OnClick

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.common.BaseBindingActivity
import ch.mnc.zvv.oneapp.business.common.LocationViewModel
import ch.mnc.zvv.oneapp.business.common.SelectNearbyStopActivity
import ch.mnc.zvv.oneapp.business.tickets.UnlimitedLimits
import ch.mnc.zvv.oneapp.business.tickets.TicketSelectionSheet
import ch.mnc.zvv.oneapp.extensions.debounce
import ch.mnc.zvv.oneapp.helpers.CicoCoordinator
import ch.mnc.zvv.oneapp.helpers.ZalririxManager
import ch.mnc.zvv.oneapp.fcm.NotificationType
import ch.mnc.zvv.oneapp.helpers.PreferenceDelegate
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass

import com.zalririx.sdk.api.domains.Station

import databinding.ActivityCicoBinding
import dialogs.showMessageDialog
import ch.mnc.zvv.oneapp.extensions.GeoUtils.distanceBetween
import timber.log.Timber

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent.get

import java.util.ArrayList

/**
 * Also the touch listener for the earned-today view; onTouch forwards every touch to the
 * coordinator.
 */
class CicoActivity : BaseBindingActivity<ActivityCicoBinding>(), View.OnTouchListener {
    /**
     * Built on first access from onCreate, so the activity and its Koin view model already exist;
     * the coordinator and this activity then share one view model.
     */
    val helperHolder by lazy { CicoCoordinator(this, viewModel) }

    /**
     * Resolved through Koin and scoped to this activity; onCreate hands the same instance to the
     * layout binding, the slider, the lifecycle and the coordinator.
     */
    val viewModel: CicoViewModel by viewModel()

    /**
     * Backed by shared preferences under the key "cico count", reading 0 until something is
     * stored.
     */
    var cicoCount by PreferenceDelegate("cico count", 0)

    /**
     * Created on first use and bound to the main looper, so posted work runs on the UI thread
     * after the current message finishes.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val layoutUpdater = debounce(0, 2, { }, businessService.main)
    /**
     * Posted on every resume through mainHandler, so it runs after onResume has returned.
     */
    val layoutRunnable = Runnable {
    }

    /**
     * Holds the polling job from onResume so that onPause can cancel it; cancelling a job that is
     * already done or cancelled has no effect.
     */
    private var coroutineJob: Job? = null

    override fun onInitialized() = Unit

    override fun getActivityTitle(): String = getString(R.string.cico_screen_title)

    @OnClick
    fun goToTravelHistory() {
        // The extra key "BUNDLE_CICO_JOURNEY_IDS" is present in the bundle but holds a null value.
        startActivity(
            Intent(this, CicoHistoryActivity::class.java).putExtras(
                bundleOf(Pair("BUNDLE_CICO_JOURNEY_IDS", null))
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model goes into the binding before setContentBinding, so binding expressions
        // have their data when the content is first shown.
        val wrapper = layoutInflater.let {
            ActivityCicoBinding.inflate(it)
        }.apply {
            setViewModel(this@CicoActivity.viewModel)
        }
        setContentBinding(wrapper)
        b?.tdEarnedToday?.setOnTouchListener(this)

        b?.cicoSlider?.let {
            // The listener removes itself on the first layout pass, so it fires at most once.
            it.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }

        // Clips the children to the view's outline, so they follow a rounded background.
        b?.vContent?.clipToOutline = true

        // The launcher has to be registered before the activity is started, so this happens in
        // onCreate. A result that has no data intent, such as a cancelled picker, is ignored;
        // "stop name" can still be null.
        selectNearbyStationResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                result.data?.let { intent ->
                    val stopName = intent.getStringExtra("stop name")
                    helperHolder.trackingListener.startRecordingForChosenStation(stopName)
                }
            }

        // ZalririxManager reports tracking events to the coordinator's listener.
        ZalririxManager.setListener(helperHolder.trackingListener)

        b?.cicoSlider?.bind(viewModel.sliderListener)
        // From here on the view model receives this activity's lifecycle callbacks.
        lifecycle.addObserver(viewModel)

        // run makes the coordinator the receiver, so mActivity and onHasAtLeastGeneralAbonnement
        // resolve to its own members.
        helperHolder.run {
            viewModel.hasAtLeastGeneralAbonnement.observe(
                mActivity,
                Observer(::onHasAtLeastGeneralAbonnement)
            )
            viewModel.viewModelScope.launch {
            }
        }

        // Only a non-null result bundle makes the view model reload payment details.
        supportFragmentManager.setFragmentResultListener("REQUEST_PAYMENT_METHOD", this) { _, bundle ->
            if (bundle != null) {
                viewModel.onPaymentDetailsChanged()
            }
        }

        viewModel.selectedTravellers.observe(this, Observer { travellers ->
            b?.travelerTextView?.setTravellerText(
                travellers, getString(R.string.travelers), getString(R.string.traveler)
            )
        })

        viewModel.earnedToday.observe(
            this, Observer { earnedTodayMilliSeconds ->
                helperHolder.updateEarnedToday(earnedTodayMilliSeconds)
            }
        )

        viewModel.isSecondClass.observe(this, Observer {
            helperHolder.onIsSecondClassChanged(it)
        })

        // Receives the bundle from the TicketSelectionSheet that travelerSelection opens under the
        // same key.
        supportFragmentManager.setFragmentResultListener("REQUEST_TRAVELLERS", this) { _, bundle ->
            viewModel.onTravellersChanged(bundle)
        }

        // handle passed intent
        intent?.extras?.run {

            // The typed getSerializable overload exists only from API 33 (TIRAMISU); older
            // versions use the untyped call and a cast.
            val notificationType = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                getSerializable("notificationType") as NotificationType?
            } else {
                getSerializable("notificationType", NotificationType::class.java)
            }

            // With no extra, or with any type other than JOURNEY_END_SOON, nothing happens.
            notificationType?.let { type ->

                when (type) {
                    NotificationType.JOURNEY_END_SOON -> {
                        maybeShowSmartStopCountdown()
                    }
                    else -> Unit
                }
            }
        }

        // Pads the root by the system-bar insets so content stays clear of the status and
        // navigation bars. Returning the insets unconsumed passes them on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var selectNearbyStationResult: ActivityResultLauncher<Intent>

    @OnClick
    fun onCurrentTicket() {
        showDrawer(ZalririxManager.state.currentTicket)
    }

    @OnClick
    fun onLocationSettings() {
        // The LocationManager comes from Koin, not getSystemService. The order of checks is: GPS
        // off opens location settings; a missing fine-location permission (checkSelfPermission
        // differs from 0, PERMISSION_GRANTED) leads either to a permission request or to this
        // app's settings page; otherwise general settings open.
        val manager =
            get<LocationManager>(LocationManager::class.java)
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        } else if (ContextCompat.checkSelfPermission(
                this,
                "android.permission.ACCESS_FINE_LOCATION"
            ) != 0
        ) {
            // shouldShowRequestPermissionRationale returns false both before the first request and
            // after a permanent denial, and in both cases the app-details settings page opens.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    "android.permission.ACCESS_FINE_LOCATION"
                )
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf("android.permission.ACCESS_FINE_LOCATION"),
                    0
                )
            } else {
                startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", packageName, null)
                    }
                )
            }
        } else {
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }

    @OnClick
    fun onOptions() {
        CicoSubmenuFragment(
            viewModel
        ).apply {
            // Inside apply, tag is the fragment's own tag, which is still null before show.
            show(supportFragmentManager, tag)
        }
    }

    override fun onPause() {
        super.onPause()
        coroutineJob?.cancel()
    }

    override fun onResume() {
        super.onResume()

        mainHandler.post(layoutRunnable)

        // The refresh comes before start, so the coordinator starts from fresh state.
        helperHolder.refresh()
        helperHolder.start(this)
        // Polling starts only when no location is known. It checks every 1000 ms and runs until
        // onPause cancels it.
        location?.let { _ ->
            return@let
        } ?: lifecycleScope.launch {
            // delay suspends in a cancellable way, so onPause's cancel takes effect at the next
            // tick. Once a location exists, it is forwarded on every tick, not only the first
            // time.
            while (true) {
                delay(1000L)
                val location = location
                if (location != null) {
                    helperHolder.trackingListener.handleLocation(location)
                }
            }
        }.also { coroutineJob = it }
    }

    /**
     * Copied from ZalririxManager state each time onStationEdit runs, so it holds the stations
     * seen at the last tap.
     */
    private var nearbyStations: List<Station>? = null

    /**
     * Activity-scoped through androidx viewModels(), apart from the Koin-provided CicoViewModel.
     */
    private val locationViewModel: LocationViewModel by viewModels()

    /** The last location the location view model received; null until one arrives. */
    private val location: Location?
        get() = locationViewModel.locationLive.value

    @OnClick
    fun onStationEdit() {
        ZalririxManager.run {
            nearbyStations = state.nearbyStations
        }

        if (location == null) {
            Timber.d("No known nearby location.")
            return
        }

        val stations = nearbyStations
        if (stations == null) {
            Timber.d("No nearby stations yet.")
            return
        }

        // Index 0 is read as longitude and index 1 as latitude. For example, [8.54, 47.37] gives
        // latitude 47.37 and longitude 8.54, measured against the current location.
        val stationsWithDistances = stations.map { station: Station ->
            val coordinates = station.location().coordinates()
            val latitude = coordinates[1]
            val longitude = coordinates[0]
            return@map Pair(
                station.name(),
                distanceBetween(
                    location!!.latitude,
                    location!!.longitude,
                    latitude,
                    longitude
                )
            )
        }

        // The list is wrapped in ArrayList so it can be passed as a Serializable extra;
        // kotlin.Pair is Serializable as well.
        selectNearbyStationResult.launch(
            Intent(this, SelectNearbyStopActivity::class.java).putExtra(
                "stop names and distances",
                ArrayList(stationsWithDistances)
            )
        )
    }

    /**
     * The return value decides whether the touch is consumed; the coordinator also receives the
     * current location and handleInAppRating as a callback.
     */
    override fun onTouch(v: View, event: MotionEvent?): Boolean =
        helperHolder.handleTouch(v, event, location, ::handleInAppRating)

    @OnClick
    fun onTrackingElsewhere() {
        showMessageDialog(
            R.string.tracking_carried_out_elsewhere, onConfirm = { }
        )
    }

    @OnClick
    fun travelerSelection() {
        val traveller = viewModel.traveller.value
        // A non-reduced traveller selects Class1; a reduced or missing traveller selects Class2.
        val productClass = if (traveller != null && !traveller.isReduced()) {
            ProductOptionsClass.Class1
        } else {
            ProductOptionsClass.Class2
        }
        val travellers = viewModel.selectedTravellers.value
        TicketSelectionSheet(travellers, UnlimitedLimits, "REQUEST_TRAVELLERS").apply {
            show(supportFragmentManager, tag)
        }
    }

    @OnClick
    fun travelersDetails() {
        // Missing travellers become an empty list; isSecondClass can go into the bundle as null.
        val travellers = viewModel.selectedTravellers.value ?: emptyList()
        val isSecondClass = viewModel.isSecondClass.value
        val pairs = arrayOf(
            Pair("selected travelers", travellers),
            Pair("is second class", isSecondClass)
        )

        startActivity(
            Intent(this, CicoTravellersDetailsActivity::class.java).putExtras(bundleOf(*pairs))
        )
    }

    companion object
}
