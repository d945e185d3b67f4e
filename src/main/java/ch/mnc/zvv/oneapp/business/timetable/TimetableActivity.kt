/*
 * Shows a trip search between a departure, destination and optional via stop, and lists the
 * results with swipe and click actions. onCreate copies stops, travel time, options and the
 * first-class flag from the launching intent into TimetableVM. It then lets saved instance state
 * override the stops and class, wires the results adapter and observers, and starts the first
 * reload. Each stop field opens a stop search through its own launcher, and the result goes back
 * into the matching ObservableField on the view model. Loads triggered from the list run through
 * fetchTrips or fetchTimetable, which share the loadingInProgress flag so these two never overlap.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import butterknife.OnClick
import butterknife.OnFocusChange
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import ch.mnc.zvv.oneapp.business.common.BaseBindingActivity
import ch.mnc.zvv.oneapp.business.common.CommonHelper
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.business.common.SwipeRevealCallback
import ch.mnc.zvv.oneapp.business.home.TripSubscriptionViewModel
import ch.mnc.zvv.oneapp.business.showTicketInDrawer
import ch.mnc.zvv.oneapp.business.tickets.RecentTicketsViewModel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.TripResponse
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.extras.IntentContract
import app.databinding.TimetableStopBinding
import extensions.addLongClickForClipboardPaste
import injection.lazyResolve
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.context.AppUtils.copyPair

class TimetableActivity : BaseBindingActivity<TimetableStopBinding>(), TimetableActions {
    /**
     * Registered in onCreate only when the binding is non-null. onTimetableOptions launches it, so
     * it must have been set by then.
     */
    private lateinit var timetableOptionsResult: ActivityResultLauncher<Intent>
    var showsVia = false
    internal val timetableViewModel by viewModel<TimetableVM>()
    internal val homeViewModel by viewModel<TripSubscriptionViewModel>()
    val ticketsViewModel by viewModel<RecentTicketsViewModel>()
    private var reverseAnimationInProgress = false
    internal lateinit var collapseCardScrollHelper: HeaderScrollListener

    /**
     * Built lazily because the click handler needs the binding, which is only set in onCreate. The
     * reload callback starts the load without waiting for it: true forces loadTrips(true),
     * false runs loadTrips(false).
     */
    internal val resultsAdapter by lazy {
        TimetableAdapter(
            TimetableCardClickHandler(
                this, CommonHelper.ListType.DIRECT, binding!!, timetableViewModel,
                homeViewModel
            )
        ) { forceUpdate: Boolean ->
            lifecycleScope.launch {
                if (forceUpdate) {
                    fetchTrips()
                } else {
                    fetchTimetable()
                }
            }
        }
    }

    /**
     * Launchers are registered as property initializers so they exist before the activity is
     * started, which registerForActivityResult requires. Each one passes its own request type and
     * target field, so a returned stop lands in the origin, destination or via field respectively.
     */
    private val originResult =
        registerForActivityResult(IntentContract(2)) { result ->
            onStopRequestResult(
                StopRequestType.TIMETABLE_ORIGIN_REQUEST,
                CommonHelper.ExtraType.NONE,
                timetableViewModel.departureStop,
                result
            )
        }
    private val destinationResult =
        registerForActivityResult(IntentContract(2)) { result ->
            onStopRequestResult(
                StopRequestType.TIMETABLE_DESTINATION_REQUEST,
                CommonHelper.ExtraType.NONE,
                timetableViewModel.destinationStop,
                result
            )
        }
    private val viaResult =
        registerForActivityResult(IntentContract(2)) { result ->
            onStopRequestResult(
                StopRequestType.TIMETABLE_VIA_REQUEST,
                CommonHelper.ExtraType.NONE,
                timetableViewModel.viaStop,
                result
            )
        }
    /**
     * Launches with its result ignored. It is internal so other classes in the module can start
     * activities through it.
     */
    internal val orderLauncher =
        registerForActivityResult(StartActivityForResult()) { _: ActivityResult -> }
    /**
     * Guard shared by fetchTrips and fetchTimetable. A call made while another is suspended inside
     * loadTrips returns at once without loading, so the request is dropped rather than queued.
     */
    private var loadingInProgress = false

    public override fun getToolbarTitle() = getString(R.string.default_travel_time)

    /**
     * Launched on lifecycleScope, so the reload is cancelled with the activity. Callers do not
     * wait for it, and it does not check loadingInProgress.
     */
    fun reloadTimetable() {
        lifecycleScope.launch { TimetableReloader(timetableViewModel).reload() }
    }

    /**
     * Stores the chosen stop (null clears it) and empties seenTripContexts before reloading, so
     * the new search does not start with trip contexts gathered for the previous stops.
     */
    fun updateStop(stopArray: Stop?, observableStop: ObservableField<Stop?>) {
        observableStop.set(stopArray)
        timetableViewModel.seenTripContexts.clear()
        reloadTimetable()
    }

    /**
     * Both stops must be set or the !! throws. The via stop and the first-class flag are passed
     * through as they are, and the via stop may be null.
     */
    override fun onTripSaved(trip: TripResponse.Trip) {
        val from = timetableViewModel.departureStop.get()!!
        val to = timetableViewModel.destinationStop.get()!!
        TimetableTripActivity.startTripScreen(
            this,
            trip,
            from,
            to,
            timetableViewModel.isFirstClass,
            timetableViewModel.viaStop.get()
        )
    }

    override suspend fun fetchTrips() {
        if (!loadingInProgress) {
            loadingInProgress = true
            timetableViewModel.loadTrips(true)
            loadingInProgress = false
        }
    }

    override suspend fun fetchTimetable() {
        if (!loadingInProgress) {
            loadingInProgress = true
            timetableViewModel.loadTrips(false)
            loadingInProgress = false
        }
    }

    override fun onTripDeleted(trip: TripResponse.Trip) {
        // Looks up the recent ticket whose fromTripCtxRecon equals the trip's ctxRecon. If none
        // matches or the list has not loaded yet, uuid is null and is still passed on.
        val uuid =
            ticketsViewModel.recentTickets.value?.find { ticket: Ticket ->
                ticket.fromTripCtxRecon == trip.ctxRecon
            }
                ?.uuid
        showTicketInDrawer(6, this, uuid, false)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val timetableBinding = DataBindingUtil.inflate<TimetableStopBinding>(layoutInflater, R.layout.timetable_activity, null, false)
        timetableBinding.setViewModel(timetableViewModel)
        setContentBinding(timetableBinding)
        // Bundle.getLong returns 0 for a missing key, so any non-null extras bundle sets
        // departureMillis, to 0 when no travel time was passed.
        intent.extras
            ?.let { it.getLong("BUNDLE_TRAVEL_TIME") }
            ?.also { timetableViewModel.tripSearch.departureMillis.set(it) }
        binding?.also { binding ->
            val departureStop = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Stop>("BUNDLE_STOP_ORIGIN")
            } else {
                intent.getParcelableExtra("BUNDLE_STOP_ORIGIN", Stop::class.java)
            }
            val destinationStop = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Stop>("BUNDLE_STOP_DESTINATION")
            } else {
                intent.getParcelableExtra("BUNDLE_STOP_DESTINATION", Stop::class.java)
            }
            timetableViewModel.departureStop.set(departureStop)
            timetableViewModel.destinationStop.set(destinationStop)
            val options = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<TimetableOptions>("BUNDLE_OPTIONS")
            } else {
                intent.getParcelableExtra("BUNDLE_OPTIONS", TimetableOptions::class.java)
            }
            // Options from the intent win. Otherwise, only when both stops are lake boat stops,
            // new options are created with boat transport on. In any other case the view model
            // keeps whatever options it had.
            if (options != null) {
                timetableViewModel.optionsObservable.set(options)
            } else if (departureStop?.isZurichLakeBoatStop == true && destinationStop?.isZurichLakeBoatStop == true) {
                timetableViewModel.optionsObservable.set(
                    TimetableOptions(optionsTransportMeansBoat = true)
                )
            }
            val viaStop = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Stop>("via1")
            } else {
                intent.getParcelableExtra("via1", Stop::class.java)
            }
            // A via stop from the intent turns via on. Without one, viaEnabled follows optionsVia
            // of the current options and stays untouched when there are no options.
            if (viaStop != null) {
                timetableViewModel.viaStop.set(viaStop)
                timetableViewModel.viaEnabled.set(true)
            } else {
                timetableViewModel.optionsObservable.get()?.let {
                    val optionsVia = it.optionsVia
                    timetableViewModel.viaEnabled.set(optionsVia)
                }
            }
            // Keeps the options in step with any via stop already on the view model, not just one
            // from the intent. For example, with a via stop present and options null, the stored
            // defaults from loadTimetableOptions are copied with optionsVia = true.
            if (timetableViewModel.viaStop.get() != null) {
                timetableViewModel.optionsObservable.set(
                    (timetableViewModel.optionsObservable.get()
                        ?: TimetableOptions.loadTimetableOptions())
                        .copy(optionsVia = true)
                )
            }
            // Defaults to false when the extra is absent. Saved state may replace it further down.
            timetableViewModel.isFirstClass = intent.getBooleanExtra("BUNDLE_FORCE_1STCLASS", false)
            // The via field's end icon clears only the via stop. viaEnabled and the options are
            // left as they are.
            binding.tlVia.setEndIconOnClickListener {
                timetableViewModel.viaStop.set(null)
            }
            binding.rvLocations.adapter = resultsAdapter
            // onFocusChange uses this same listener instance to collapse the header, so it has to
            // be assigned before the user can focus a field.
            collapseCardScrollHelper = HeaderScrollListener(
                binding,
                timetableViewModel,
                this@TimetableActivity
            )
            binding.rvLocations.addOnScrollListener(collapseCardScrollHelper)

            timetableViewModel.tripsLiveData.observe(this@TimetableActivity) {
                resultsAdapter.submitItem(
                    it
                )
            }
            // fromEmpty and toEmpty drive the inline errors. true shows the stop-not-found text on
            // the field, and false clears it.
            timetableViewModel.fromEmpty.observe(this@TimetableActivity) {
                binding.tlOrigin.error = if (it) {
                    getString(R.string.common_error_stop_not_found)
                } else {
                    null
                }
            }
            timetableViewModel.toEmpty.observe(this@TimetableActivity) {
                binding.tlDestination.error = if (it) {
                    getString(R.string.common_error_stop_not_found)
                } else {
                    null
                }
            }
            homeViewModel.pendingTripLiveData.observe(this@TimetableActivity) {
                resultsAdapter.submitItem(
                    it
                )
            }

            // Declared before it is assigned so the lambda given to TimetableRowListener can
            // return the helper later. The helper cannot be referenced inside its own constructor
            // call.
            var touchHelper: ItemTouchHelper? = null

            touchHelper = ItemTouchHelper(
                SwipeRevealCallback(
                    TimetableRowListener(this, binding, resultsAdapter) { touchHelper }
                )
            )
            touchHelper.attachToRecyclerView(binding.rvLocations)

            // A null resource id empties the info text. Any other value is resolved with
            // getString, so it must be a valid string resource.
            timetableViewModel.errorMessage.observe(this@TimetableActivity) {
                binding.root.findViewById<android.widget.TextView>(R.id.infoTextView).text = run {
                    if (it == null) {
                        ""
                    } else {
                        getString(it)
                    }
                }
            }
            // Null lists are ignored, which leaves the adapter's previous saved trips in place.
            homeViewModel.savedTripsLiveData.observe(this@TimetableActivity) {
                if (it != null) {
                    resultsAdapter.setSavedTrips(it.toTypedArray())
                }
            }
            // The first load starts here, after the adapter and observers are attached, so its
            // results reach the list.
            reloadTimetable()
            // Registered inside onCreate, which is still before the activity is started. Results
            // with no data or no timetable_options extra are ignored. Otherwise the returned
            // options are saved in a coroutine.
            timetableOptionsResult =
                registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
                    result.data?.let { data ->
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            @Suppress("DEPRECATION")
                            data.getParcelableExtra<TimetableOptions>("timetable_options")
                        } else {
                            data.getParcelableExtra("timetable_options", TimetableOptions::class.java)
                        }
                    }?.also { options1: TimetableOptions ->
                        lifecycleScope.launch { saveTimetableOptions(options1) }
                    }
                }

            // Only a true value shows the snackbar, and its retry action runs reloadTimetable
            // again. false shows nothing and does not dismiss an earlier snackbar.
            timetableViewModel.retryAvailable.observe(
                this@TimetableActivity,
                Observer { available: Boolean ->
                    if (available) {
                        binding.root.showSnackbar(
                            getString(R.string.common_error_body),
                            getString(R.string.common_action_retry)
                        ) {
                            reloadTimetable()
                        }
                    }
                }
            )
            timetableViewModel.loadingMore
                .observe(this@TimetableActivity) { resultsAdapter.setLoadingMore(it) }
            // Both observers do nothing with the values. onTripDeleted reads recentTickets.value
            // directly.
            ticketsViewModel.recentTickets.observe(this@TimetableActivity) { }
            timetableViewModel.note.observe(this@TimetableActivity) { }
        }
        // Saved state is applied after the intent values, so on recreation the saved origin,
        // destination, via and class replace what the intent carried. The keys match those written
        // in onSaveInstanceState.
        savedInstanceState?.run {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                getParcelable<Stop>("origin")
            } else {
                getParcelable("origin", Stop::class.java)
            }
        }
            ?.let {
                timetableViewModel.departureStop.set(it)
            }
        savedInstanceState?.run {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                getParcelable<Stop>("destination")
            } else {
                getParcelable("destination", Stop::class.java)
            }
        }
            ?.let {
                timetableViewModel.destinationStop.set(
                    it
                )
            }
        savedInstanceState?.run {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                getParcelable<Stop>("via1")
            } else {
                getParcelable("via1", Stop::class.java)
            }
        }?.let {
            timetableViewModel.viaStop.set(it)
        }
        // The safe call makes this run only when a saved bundle exists. A bundle without the key
        // then yields false.
        savedInstanceState?.getBoolean("BUNDLE_FORCE_1STCLASS")?.let {
            timetableViewModel.isFirstClass = it
        }
        // Placeholder messages go to the adapter. This observer is registered whether or not the
        // binding was set.
        timetableViewModel.messageResId.observe(this@TimetableActivity) {
            resultsAdapter.setPlaceholderMessage(
                it
            )
        }
        timetableViewModel.tripsLiveData.observe(this@TimetableActivity) {
            resultsAdapter.submitItem(
                it
            )
        }
    }

    @OnFocusChange(R.id.originAutoCompleteTextView, R.id.destinationAutoCompleteTextView, R.id.viaAutoCompleteTextView)
    fun onFocusChange(inputEditText: View, focused: Boolean) {
        // Focus loss is ignored. Clearing focus right away lets the next tap on the same field
        // fire a focus gain again.
        if (!focused) {
            return
        }
        inputEditText.clearFocus()
        // The reversed state only changes the origin field. Destination and via always open the
        // stop search.
        if (timetableViewModel.reversed.get() == true
            && inputEditText.id == R.id.originAutoCompleteTextView
        ) {
            // Collapses the header card instead of opening the stop search
            val helper = collapseCardScrollHelper
            // A null loading value also skips the animation. Otherwise the header moves by minus
            // its own height.
            if (helper.viewModel.loading.value == false) {
                helper.animateHeader(-helper.headerHeight, true)
            }
        } else {
            val requestType: StopRequestType
            val resultLauncher: ActivityResultLauncher<*>
            // Each field maps to its own request type and launcher. Any other view id throws, so a
            // field added to the annotation needs a branch here.
            when (inputEditText.id) {
                R.id.originAutoCompleteTextView -> {
                    requestType = StopRequestType.TIMETABLE_ORIGIN_REQUEST
                    resultLauncher = originResult
                }
                R.id.destinationAutoCompleteTextView -> {
                    requestType = StopRequestType.TIMETABLE_DESTINATION_REQUEST
                    resultLauncher = destinationResult
                }
                R.id.viaAutoCompleteTextView -> {
                    requestType = StopRequestType.TIMETABLE_VIA_REQUEST
                    resultLauncher = viaResult
                }
                else -> throw Error("Unhandled view ID ${inputEditText.id}")
            }
            SearchStopActivity.launchRequest(resultLauncher, requestType, null)
        }
    }

    /**
     * Runs on every resume, so the paste long-click is attached again each time the activity
     * returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        binding?.also { binding ->
            binding.tlOrigin.addLongClickForClipboardPaste()
            binding.tlDestination.addLongClickForClipboardPaste()
            binding.tlVia.addLongClickForClipboardPaste()
        }
    }

    /**
     * Null stops are not written, so after recreation such a stop keeps whatever onCreate set from
     * the intent. The first-class flag is always written.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        timetableViewModel.departureStop.get()?.let {
            outState.putParcelable("origin", it)
        }
        timetableViewModel.destinationStop
            .get()
            ?.let { outState.putParcelable("destination", it) }
        timetableViewModel.viaStop.get()
            ?.let { outState.putParcelable("via1", it) }
        outState.putBoolean("BUNDLE_FORCE_1STCLASS", timetableViewModel.isFirstClass)
    }

    @OnClick(R.id.switchButton)
    fun onSwitch() {
        // Both stops are read before either is set. The two fields then take the first and second
        // values of the pair returned by copyPair.
        val pair: Pair<Stop?, Stop?> =
            copyPair(Pair(timetableViewModel.departureStop.get(), timetableViewModel.destinationStop.get()))
        timetableViewModel.departureStop.set(pair.first)
        timetableViewModel.destinationStop.set(pair.second)
        reloadTimetable()
    }

    @OnClick(R.id.optionsButton)
    fun onTimetableOptions() {
        // Options must be set or this throws. They go out and come back under timetable_options.
        val options = timetableViewModel.optionsObservable.get()!!
        val startIntent = Intent(this, TimetableOptionsActivity::class.java)
        startIntent.putExtra("timetable_options", options)
        timetableOptionsResult.launch(startIntent)
    }

    @OnClick(R.id.travelTimeClick)
    fun onTravelTimeEdit() {
        with(timetableViewModel.tripSearch) {
            // The dialog works on tripSearch itself. fragment.tag is still null before show, so
            // the fragment is added without a tag.
            val fragment = TravelTimeEditFragment(this)
            fragment.show(supportFragmentManager, fragment.tag)
        }
    }

    @OnClick(R.id.resetTravelTimeButton)
    fun onTravelTimeRefresh() {
        // The cast throws if the binding is missing or the list uses another layout manager.
        val layoutManager = binding?.rvLocations?.layoutManager as TimetableLayoutManager
        // 1 when the list was inflated from XML, otherwise 0. TimetableLayoutManager acts on the
        // pending position only when hasSavedState is true, so the 0 case is never scrolled to.
        layoutManager.pendingScrollPosition =
            if (layoutManager.hasSavedState) 1 else 0
        // The scroll position set above is applied at the next layout pass of the list.
        timetableViewModel.tripSearch.resetToNow()
    }

    override fun isSearchActive(): Boolean = reverseAnimationInProgress

    override fun isOffline(): Boolean = showsVia

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Forwards to the shared startTimetable helper, with stopVia defaulting to null.
         */
        fun start(context: android.content.Context, stopFrom: Stop?, stopTo: Stop?, stopVia: Stop? = null) =
            ch.mnc.zvv.oneapp.business.common.startTimetable(context, stopFrom, stopTo, stopVia)

        // Resolves the repository when the class is first loaded
        init {
            lazyResolve(HafasRepository::class.java)
        }
    }
}
