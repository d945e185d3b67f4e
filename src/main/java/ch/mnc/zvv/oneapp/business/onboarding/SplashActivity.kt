/*
 * Launch screen that waits for profile settings before starting location tracking and routing the
 * launch intent. Location goes from CoLocation into locationLiveData, and the first value observed
 * hides the loader. The permission and location-settings launchers either set keepAlive and start
 * observing, or finish the activity. onStop finishes the activity unless keepAlive is set, and an
 * API error event also finishes it.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import ch.mnc.zvv.oneapp.business.BaseUserActivity
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import ch.mnc.zvv.oneapp.business.profile.ResettingProfileViewModel
import ch.mnc.zvv.oneapp.business.services.ServicesConnection
import ch.mnc.zvv.oneapp.extensions.DateUtils2.createFormat
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers.ioContext
import ch.mnc.zvv.oneapp.extensions.observeWithLifecycle
import ch.mnc.zvv.oneapp.helpers.AnalyticsHelper
import ch.mnc.zvv.oneapp.helpers.ApiErrorHolder
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.repository.TripRepository
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.patloew.colocation.CoLocation
import com.patloew.colocation.SettingsResult
import app.extras.IntentContract
import app.databinding.IconBinding
import app.offer.showMessageDialogWithResource
import injection.Injector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.input.mainHandler
import org.greenrobot.eventbus.Subscribe

class SplashActivity :
    BaseUserActivity() {

    companion object {
        const val NO_FLAGS = 0

        /*
         * Posts the last known location and then keeps forwarding location updates, but only when
         * the location permission is granted and the location settings are satisfied.
         */
        @JvmStatic
        suspend fun fetchInitialLocation(activity: SplashActivity) {
            // Assigns the lateinit coLocation, so reading it before this call would throw.
            activity.coLocation = CoLocation.from(activity.application)
            val checkLocationSettings = activity.coLocation
                .checkLocationSettings(activity.locationRequest)
            // Any settings result other than Satisfied counts as location disabled.
            val isLocationEnabled =
                (checkLocationSettings == SettingsResult.Satisfied)
            if (ContextCompat.checkSelfPermission(
                    activity.application,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED || !isLocationEnabled
            ) {
                // Even on the positive button, startObserving requests no locations. It only reads
                // the deep link and subscribes to locationLiveData.
                showMessageDialogWithResource(activity, R.string.location_permission_message, onPositiveButtonClick = {
                    startObserving(activity)
                })
                return
            }
            // A null last location is skipped, and only the updates then feed the live data.
            val currentLocation = activity.coLocation.getLastLocation()
            currentLocation?.let { location: Location -> activity.locationLiveData.postValue(location) }
            // collectLatest suspends for as long as updates arrive, so this coroutine stays active
            // until lifecycleScope is cancelled.
            activity.coLocation.getLocationUpdates(activity.locationRequest)
                .collectLatest(activity.locationLiveData::postValue)
        }

        fun startObserving(activity: SplashActivity) {
            // Reads the deep link on the I/O context. A present link is tracked as a success by
            // passing a null error.
            activity.lifecycleScope.launch(ioContext()) {
                val finalUri = activity.intent.data
                activity.deepLinkUri = finalUri
                if (finalUri != null) {
                    activity.trackLinkingResult(null)
                }
            }
            activity.locationLiveData.observeWithLifecycle(activity) { _: Location ->
                activity.hideLoader()
            }
        }
    }

    val viewModel: ResettingProfileViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[ResettingProfileViewModel::class.java]
    }

    lateinit var coLocation: CoLocation
    val liveChatService = Injector.lazyResolve(LiveChatManager::class.java)
    val repository by Injector.lazyResolve(TripRepository::class.java)
    val hafasRepository = Injector.lazyResolve(HafasRepository::class.java)
    /**
     * High-accuracy updates requested at an interval of 5000 milliseconds.
     */
    val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000).build()
    val locationLiveData = MutableLiveData<Location>()
    val dateFormat = createFormat("yyyy-MM-dd'T'HH:mm:ssZ")
    var startStop: Stop? = null
    var destinationStop: Stop? = null
    var trip: TripResponse.Trip? = null
    /** Set once a deep link finds the user anonymous; never reset. */
    var isAnonymous = false
    /** Set when a deep link needs a login first. */
    var loginRequested = false
    val servicesConnection = ServicesConnection(this)
    override val allowsBackNavigation = false
    /**
     * Read in onStop. It is set when a launcher result is true, because the permission or settings
     * screen stops this activity without ending the flow.
     */
    var keepAlive = false
    /**
     * A true result keeps the activity alive and starts observing, while a false or null result
     * finishes it.
     */
    val permissionLauncher = registerForActivityResult(IntentContract(9)) { success ->
        if (success == true) {
            keepAlive = true
            startObserving(this)
        } else {
            finish()
        }
    }

    val locationSettingsLauncher = registerForActivityResult(IntentContract(2)) { success ->
        if (success == true) {
            keepAlive = true
            startObserving(this)
        } else {
            finish()
        }
    }
    var deepLinkUri: Uri? = null

    /** The deep link's stop search (SplashCallback): the chosen stop, or none, goes to SplashResultHandler. */
    @JvmField
    val searchStopLauncher = registerForActivityResult(IntentContract(2), SplashResultHandler(this, 1))

    /** Set when a deep link's stop search starts; the returned stop (or none) ends it. */
    @JvmField
    var stopSearchStarted = false

    var pendingStopSelection: Boolean
        get() = stopSearchStarted
        set(value) {
            stopSearchStarted = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, and the non-null assertion throws if inflation yields no
        // binding.
        val binding = DataBindingUtil.inflate<IconBinding>(
            layoutInflater,
            R.layout.splash_activity,
            null,
            false
        )
        setContentBinding(binding!!)

        // Every settings emission launches another location fetch. A null value still fetches
        // location but skips the routing.
        viewModel.settingsSource.observe(this) { settings ->
            lifecycleScope.launch { fetchInitialLocation(this@SplashActivity) }
            // The loaded settings also start the routing of the launch intent (SplashCallback
            // index 0): home, a deep link or the live chat.
            settings?.let { lifecycleScope.launch { splashBonusSetup(it) } }
        }

        viewModel.loadingState.observe(this) {
            hideLoader()
        }

        // Connects the services as soon as the view is created, independent of the settings load.
        servicesConnection.connect()
    }

    /**
     * "success" is true exactly when error is null. Host and query are null when the intent
     * carries no data.
     */
    fun trackLinkingResult(error: String?) {
        AnalyticsHelper.trackEvent(
            "TechnicalAction",
            "linking",
            mapOf(
                "host" to this@SplashActivity.intent.data?.host,
                "parameters" to this@SplashActivity.intent.data?.query,
                "error" to error,
                "success" to (error == null)
            )
        )
    }

    @Subscribe
    override fun onEventApiException(errorHolder: ApiErrorHolder) {
        hideLoader()
        // Posting to the main handler runs finish on the main thread, whatever thread the event
        // was delivered on.
        mainHandler().post {
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // Without keepAlive, leaving the splash screen ends it, so it isn't resumed later.
        if (!keepAlive) {
            finish()
        }
    }
}
