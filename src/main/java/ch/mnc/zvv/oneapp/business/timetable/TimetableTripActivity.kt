/*
 * Shows one timetable trip in a swipe-refresh layout and lets the user buy a ticket for it.
 * onCreate reads the trip, the stops and the flags from saved state or the launching intent, then
 * places a trip fragment in the layout's container. onCreate must run first, because the lateinit
 * stops are set there. onResume posts loadTrip to a main-looper handler, and onPause removes
 * whatever is still pending. loadTrip reloads only a missing or aged trip. onPurchase passes the
 * trip, stops and flags to startTripOrder, together with the result launcher registered here.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.createCalendar
import ch.mnc.zvv.oneapp.extensions.startTripOrder
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import ch.mnc.zvv.oneapp.repository.TripRepository
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.databinding.SwipeRefreshBindingBase
import kotlinx.coroutines.launch

class TimetableTripActivity : BaseActivity2() {
    /**
     * Null until delivered by the intent or loaded; onPurchase and addTripFragment skip their
     * trip-dependent work while it is null.
     */
    @JvmField var trip: TripResponse.Trip? = null
    @JvmField var traveller: Traveller? = null
    lateinit var ctxRecon: String
    lateinit var originStop: Stop
    lateinit var destinationStop: Stop
    @JvmField var viaStop: Stop? = null
    @JvmField var firstClass: Boolean = false
    var searchForArrival = false

    /**
     * Created on first use, in the first onResume, and bound to the main looper, so posted loads
     * run on the UI thread.
     */
    @JvmField val handler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }
    /**
     * SYNCHRONIZED makes the provider run at most once, even if several threads touch the lazy
     * first.
     */
    @JvmField val timetableRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED, RepositoryLazyProvider(this, 0))
    val abosRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED, RepositoryLazyProvider(this, 1))
    /**
     * Unchecked cast of the index-0 provider's value; a value of another type throws
     * ClassCastException here.
     */
    val tripRepository: TripRepository get() = timetableRepository.value as TripRepository
    @Suppress("UNCHECKED_CAST")
    val travellerRepositoryLazy: Lazy<TravellerRepository> get() = abosRepository as Lazy<TravellerRepository>
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    @JvmField val tripResultLauncher = registerForActivityResult(StartActivityForResult(), TimetableResultListener(this));

    override fun getScreenTitle(): String =
        getString(R.string.timetable)

    override fun onResume() {
        super.onResume()
        // Posting instead of calling directly defers the load until onResume has returned.
        handler.value.post { loadTrip() }
    }

    override fun onPause() {
        super.onPause()
        // A null token removes every pending callback, so a posted loadTrip that has not run yet
        // is dropped.
        handler.value.removeCallbacksAndMessages(null)
    }

    // ------------ BACKGROUND LOADING

    fun loadTrip() {
        // Local copy so the mutable property can be smart-cast. Example: createdAt 30000 ms ago
        // gives 30000 < 50000, so it returns; 60000 ms ago starts a reload.
        val trip = trip
        // a trip loaded less than RELOAD_TRIP_THRESHOLD ms ago is kept
        if (trip != null && createCalendar().timeInMillis - trip.createdAt < Companion.RELOAD_TRIP_THRESHOLD) {
            return
        }
        // Tied to lifecycleScope, so the coroutine is cancelled when the activity is destroyed.
        lifecycleScope.launch(CoroutineHelpers.getMainContext()) { LoadReconCoroutine(this@TimetableTripActivity).run() }
    }

    /**
     * User clicked the purchase ticket button
     */
    @OnClick
    fun onPurchase() {
        val trip = trip
        // Without a trip nothing starts; the via stop goes along as its didok value as a string,
        // or null.
        if (trip != null) {
            startTripOrder(
                originStop, destinationStop, trip, SaleFunnel.Timetable, tripResultLauncher, firstClass,
                viaStop?.didok?.toString(), searchForArrival
            )
        }
    }

    // ------------- FRAGMENT

    fun addTripFragment() {
        // The binding is null until setContentBinding has run in onCreate.
        val xbinding = binding as SwipeRefreshBindingBase?
        if (xbinding != null && !supportFragmentManager.isStateSaved) {
            supportFragmentManager.beginTransaction().apply {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                val trip = trip
                // With a null trip the transaction is still committed, but it changes nothing in
                // the container.
                if (trip != null)
                    replace(xbinding.container.id, TimetableTripFragmentFactory.newInstance(trip, originStop, destinationStop, viaStop?.didok?.toString()), null)
                commit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras: Intent = intent
        val sdkInt = Build.VERSION.SDK_INT

        // The typed getParcelableExtra(String, Class) exists only from API 33 (TIRAMISU); older
        // versions use the untyped form. Every read below follows this pattern.
        trip = if (sdkInt < Build.VERSION_CODES.TIRAMISU)
            extras.getParcelableExtra<TripResponse.Trip>(Companion.BUNDLE_TRIP)
        else extras.getParcelableExtra(Companion.BUNDLE_TRIP, TripResponse.Trip::class.java)
        // A saved ctxRecon wins; on first creation, both the intent's trip and its ctxRecon must
        // be non-null, or the !! throws.
        ctxRecon = savedInstanceState?.getString(Companion.BUNDLE_CTX_RECON)
            ?: trip!!.ctxRecon!!

        // Without an intent trip, loading starts at once; with one, it waits for onResume and the
        // age check.
        if (trip == null) {
            loadTrip()
        }
        // Saved state wins over intent extras; origin and destination must be in one of them, or
        // the !! throws.
        originStop = (if (sdkInt < Build.VERSION_CODES.TIRAMISU)
            savedInstanceState?.getParcelable<Stop>(Companion.BUNDLE_ORIGIN)
        else savedInstanceState?.getParcelable(Companion.BUNDLE_ORIGIN, Stop::class.java))
            ?: (if (sdkInt < Build.VERSION_CODES.TIRAMISU)
                extras.getParcelableExtra<Stop>(Companion.BUNDLE_ORIGIN)
            else extras.getParcelableExtra(Companion.BUNDLE_ORIGIN, Stop::class.java))!!
        destinationStop = (if (sdkInt < Build.VERSION_CODES.TIRAMISU)
            savedInstanceState?.getParcelable<Stop>(Companion.BUNDLE_DESTINATION)
        else savedInstanceState?.getParcelable(Companion.BUNDLE_DESTINATION, Stop::class.java))
            ?: (if (sdkInt < Build.VERSION_CODES.TIRAMISU)
                extras.getParcelableExtra<Stop>(Companion.BUNDLE_DESTINATION)
            else extras.getParcelableExtra(Companion.BUNDLE_DESTINATION, Stop::class.java))!!
        // Optional: null when neither bundle holds it.
        viaStop = (if (sdkInt < Build.VERSION_CODES.TIRAMISU)
            savedInstanceState?.getParcelable<Stop>(Companion.BUNDLE_VIA)
        else savedInstanceState?.getParcelable(Companion.BUNDLE_VIA, Stop::class.java))
            ?: (if (sdkInt < Build.VERSION_CODES.TIRAMISU)
                extras.getParcelableExtra<Stop>(Companion.BUNDLE_VIA)
            else extras.getParcelableExtra(Companion.BUNDLE_VIA, Stop::class.java))
        // Bundle.getBoolean returns false for a missing key, so when saved state exists the intent
        // value is never consulted.
        firstClass = savedInstanceState?.getBoolean("BUNDLE_FORCE_1STCLASS")
            ?: extras.getBooleanExtra("BUNDLE_FORCE_1STCLASS", false)
        searchForArrival =
            savedInstanceState?.getBoolean("searchForArrival") ?: extras.getBooleanExtra("searchForArrival", false)

        // The SwipeRefreshBindingBase layout supplies the container used by addTripFragment and
        // the swipeRefresh view used just below.
        setContentBinding(SwipeRefreshBindingBase.inflate(this.getLayoutInflater()))
        // This must follow setContentBinding, because addTripFragment needs the binding's container and
        // does nothing without it.
        addTripFragment()

        (binding as SwipeRefreshBindingBase?)?.swipeRefresh?.setOnRefreshListener(TimetableResultListener(this))

        // Runs on the IO context in lifecycleScope, so it is cancelled with the activity.
        lifecycleScope.launch(CoroutineHelpers.getIoContext()) { LoadTravellerJob() }
    }

    /**
     * Uses the same keys that onCreate reads first, so a recreated activity restores these values
     * before looking at the intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(Companion.BUNDLE_CTX_RECON, ctxRecon)
        outState.putParcelable(Companion.BUNDLE_ORIGIN, originStop)
        outState.putParcelable(Companion.BUNDLE_DESTINATION, destinationStop)
        outState.putBoolean("BUNDLE_FORCE_1STCLASS", firstClass)
        outState.putBoolean("searchForArrival", searchForArrival)
    }

    /**
     * The key constants are shared by the intent extras and the saved state.
     */
    companion object : TimetableTripLauncherKt() {
        const val BUNDLE_TRIP = "trip"
        const val BUNDLE_ORIGIN = "origin"
        const val BUNDLE_DESTINATION = "destination"
        const val BUNDLE_VIA = "via"
        const val BUNDLE_CTX_RECON = "ctxRecon"

        /** A trip older than this many ms (50 seconds) is reloaded.
         */
        const val RELOAD_TRIP_THRESHOLD = 50000L
    }
}
