/*
 * Screen where the user searches for a stop for the StopRequestType it was started with. onCreate
 * restores that request from saved state or the intent, then picks the hint, helper text and title
 * from the request's ordinal. It wires the results list with a swipe helper and observes the
 * search models. viewModel switches between the online searchViewModel and the stored
 * stopListViewModel, depending on isOnline(). searchMode records a pending nearby-stops search;
 * onLocationReady consumes it once and clears it, and handlePermissionDenied also clears it.
 */
package ch.mnc.zvv.oneapp.business.common

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.BundleCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.ItemTouchHelper
import butterknife.OnClick
import app.callbacks.DispatchLambda
import app.payment2.DispatchingObserver
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.BundleArgs
import ch.mnc.zvv.oneapp.extensions.BindingRecyclerAdapter
import ch.mnc.zvv.oneapp.helpers.ToggleStopFavoriteEvent
import ch.mnc.zvv.oneapp.models.Stop
import com.google.android.material.textfield.TextInputLayout
import com.ralderel.sdk.core.internal.utils.s_2
import app.databinding.SearchBinding
import app.extras.IntentContract
import app.input.ContextDrawables
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import utils.SwipeCallbackLambda
import views.refreshEndIcon
import kotlin.jvm.internal.Ref

class SearchStopActivity : RequestActivity() {

    /** The content binding set in onCreate. */
    override val binding: SearchBinding?
        get() = super.binding as SearchBinding?

    // Mode of the pending stop search; handled and cleared in onLocationReady()
    var searchMode: StopSearchOrigin? = null

    /**
     * The search behind the field and the list: the timetable backend's (searchViewModel) for the
     * requests that search online, the stops stored on the device for the others (ZVV origin, home).
     */
    val viewModel: StopListViewModel get() = if (stopListViewModel.isOnline()) searchViewModel else stopListViewModel

    /** The timetable backend's locations for the typed text (refinable places too) and its stops near the user. */
    val searchViewModel: NearbyStopsViewModel by lazy {
        // The factory passes request into the model, so request must be assigned before the first
        // read; onCreate assigns it before touching viewModel.
        ViewModelProvider(this, viewModelFactory { initializer { NearbyStopsViewModel(application, request, null) } })[NearbyStopsViewModel::class.java]
    }

    /**
     * The result is ignored: whatever the launched screen returns, this screen finishes.
     */
    val stopPickerLauncher: ActivityResultLauncher<Any?> = registerForActivityResult(
        IntentContract(9)
    ) {
        finish()
    }

    /**
     * Opens the refined search of a refinable stop (an Intent). The stop picked there goes back to
     * this screen's caller, which closes this screen; a cancelled refinement keeps it open.
     */
    val refineLauncher: ActivityResultLauncher<Any?> = registerForActivityResult(IntentContract(9)) { result ->
        val data = (result as ActivityResult).data
        // A cancelled result or one without data does nothing. Without extras, the callback gets a
        // null stop; otherwise it gets the Parcelable under "stop".
        if (result.resultCode == RESULT_OK && data != null) {
            SearchStopCallback(this).stopListener(data.extras?.let { BundleCompat.getParcelable(it, "stop", Stop::class.java) })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Saved state wins over the intent, so a recreated screen keeps the request it had; if
        // neither holds one, this.request keeps its current value.
        var request: StopRequestType? = null

        if (savedInstanceState != null) {
            // Below TIRAMISU the request is read with the older getSerializable; from TIRAMISU on,
            // BundleArgs.getRequest reads it.
            request = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                savedInstanceState.getSerializable("request") as StopRequestType?
            else
                BundleArgs.getRequest(savedInstanceState) as StopRequestType?
        }

        if (request == null) {
            val extras = intent.extras
            if (extras != null) {
                request = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                    extras.getSerializable("request") as StopRequestType?
                else
                    BundleArgs.getRequest(extras) as StopRequestType?
            }
        }

        request?.let { this.request = it }

        super.onCreate(savedInstanceState)

        val searchBinding = DataBindingUtil.inflate<SearchBinding>(layoutInflater, R.layout.search, null, false)
        searchBinding.commonState = viewModel

        setContentBinding(searchBinding)
        binding?.let {
            with(it) {
                // The hint follows the request's ordinal. For example, ordinal 20 gives
                // search_line, ordinal 1 gives search_stop_on_route, and an unlisted ordinal such
                // as 8 gives null, which clears the hint.
                val searchHintIdRes: Int? = when (this@SearchStopActivity.request.ordinal) {
                    0, 4, 7, 10, 13, 18, 19 -> R.string.search_stop
                    1, 5, 11, 14, 16, 17 -> R.string.search_stop_on_route
                    2, 3, 6, 9, 12, 15 -> R.string.search_station
                    20 -> R.string.search_line
                    else -> null
                }

                val searchHint: String? = searchHintIdRes?.let { getString(it) }

                val inputLayout: TextInputLayout = searchInputLayout
                inputLayout.hint = searchHint

                // Only the listed ordinals get helper text; for example, ordinal 1 or 20 gets
                // none.
                val helperIdRes: Int? = when (this@SearchStopActivity.request.ordinal) {
                    0, 2, 3, 4, 6, 7, 19 -> R.string.search_line
                    9, 10, 12, 13, 14, 15, 18 -> R.string.search_stop_on_route
                    else -> null
                }

                inputLayout.helperText = helperIdRes?.let { getString(it) }

                resultsList.adapter = StopListAdapter(this@SearchStopActivity, this)

                // The swipe callback needs the ItemTouchHelper it is passed into, so it gets a
                // reference that is filled in once the helper is built.
                val touchHelper = Ref.ObjectRef<ItemTouchHelper>()
                val stopAdapter = resultsList.adapter as BindingRecyclerAdapter<Stop>
                touchHelper.element = ItemTouchHelper(
                    SwipeRevealCallback(
                        SwipeCallbackLambda(stopAdapter, this@SearchStopActivity, touchHelper, resultsList),
                        ItemTouchHelper.LEFT,
                        DispatchLambda(this@SearchStopActivity, stopAdapter)
                    )
                ).apply { attachToRecyclerView(resultsList) }

                // getInt returns 0 when the key is missing, the same value as NO_SELECTION. The
                // action is posted to the main handler, so it runs after onCreate has returned.
                intent.extras?.let { extra ->
                    val didok = extra.getInt("preselected didok")
                    ContextDrawables.getMainHandler().post(DeferredAction(didok, this))
                }

                searchInput.requestFocus()

                // The switch icon appears only when the view model reports location as enabled.
                inputLayout.endIconMode =
                    if (viewModel.isLocationEnabled) TextInputLayout.END_ICON_CUSTOM else TextInputLayout.END_ICON_NONE
                inputLayout.setEndIconOnClickListener(View.OnClickListener { onSwitchFavoriteNearby() })
                inputLayout.refreshEndIcon()
            }
        }

        // The collection runs as long as the activity's lifecycle scope, replacing the list on
        // each event.
        lifecycleScope.launch {
            collectSearchStopFlow()
        }

        viewModel.stops.observe(this, SearchStopLambda(this, 0))

        // The backend model's stops are observed separately, whichever model viewModel currently
        // returns.
        searchViewModel.stops.observe(this, SearchStopLambda(this, 1))

        viewModel.favorites.observe(this, SearchStopLambda(this, 2))

        viewModel.searching.observe(this, SearchStopLambda(this, 3))

        viewModel.message.observe(this, SearchStopLambda(this, 4))

        // Each location the search fetches looks up the stops around it (the nearby stops).
        locationViewModel.locationLive.observe(this, DispatchingObserver(this, 8))
    }

    @OnClick
    fun onSwitchFavoriteNearby() {
        binding?.searchInput?.clearFocus()
        // The boolean sits inside another LiveData. True becomes false and the nearby stops are
        // shown; false or null becomes true and a new stop search runs.
        if ((viewModel.networkAvailable.value as MutableLiveData<Boolean>).value == true) {
            (viewModel.networkAvailable.value as MutableLiveData<Boolean>).value = false
            switchToNearbyStops()
        } else {
            (viewModel.networkAvailable.value as MutableLiveData<Boolean>).value = true
            viewModel.searchStops()
        }
    }

    /**
     * EventBus delivers the favourite toggle on the main thread, where the LiveData in the model
     * may be set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToggleStopFavorite(event: ToggleStopFavoriteEvent) {
        viewModel.toggleFavorite(event.stop, true)
    }

    override fun getScreenTitle(): String
        {
            // The title follows the same ordinal scheme as the hint. For example, 16 or 17 gives
            // search_stop_on_route, and an unlisted ordinal falls back to app_name.
            val titleIdRes = when (request.ordinal) {
                0, 4, 7, 10, 13, 18, 19 -> R.string.my_stop
                1, 5, 11, 14 -> R.string.my_route
                2, 3, 6, 9, 12, 15 -> R.string.my_stops
                16, 17 -> R.string.search_stop_on_route
                20 -> R.string.search_line
                else -> R.string.app_name
            }

            return getString(titleIdRes)
        }

    override fun onLocationReady() {
        // Does nothing unless a search mode is pending. Clearing it afterwards keeps a later
        // location update from showing the dialog again.
        searchMode?.let { mode ->

            viewModel.showSearching.value = false
            viewModel.loading.value = false

            lifecycleScope.launch(Dispatchers.Main) {
                collectStopErrorDialog(mode)
            }

            searchMode = null
        }
    }

    fun switchToNearbyStops() {

        // With favourites present, only location updates are started. Otherwise the typed text is
        // cleared and a NearbyStops search is marked pending with the loading state on.
        if (viewModel.favorites.value?.isNotEmpty() == true) {
            viewModel.startLocationUpdates()
        } else {
            resetSelection()

            searchMode = StopSearchOrigin.NearbyStops

            viewModel.loading.value = true

            lifecycleScope.launch {
                observeStopSearch()
            }
        }
    }

    /** Offline, the list shows the favourite and recent stops instead of a search. */
    private suspend fun collectSearchStopFlow() {
        viewModel.events.collect {
            // Each event replaces the shown stops with a copy of currentStops, so later changes to
            // that collection don't leak into the LiveData.
            viewModel.stops.value = viewModel.currentStops.toList()
        }
    }

    private suspend fun collectStopErrorDialog(mode: StopSearchOrigin) = coroutineScope {
        // stopErrorDialog returns a function that is called with this coroutine scope.
        stopErrorDialog(this@SearchStopActivity, mode)(this)
    }

    /** Clears the typed text, so the list is no longer a search result. */
    fun resetSelection() {
        binding?.searchInput?.text?.clear()
    }

    /** The location is available: the nearby stops are loaded around it. */
    fun handleLocationRetrieval() {
        // Always uses the backend model, even when viewModel is the local one.
        searchViewModel.startLocationUpdates()
    }

    /**
     * Clearing searchMode makes the next onLocationReady a no-op.
     */
    fun handlePermissionDenied() {
        viewModel.loading.value = false
        searchMode = null
    }

    companion object {
        const val NO_SELECTION = 0

        /** Opens the stop search for [request] through [launcher]. */
        @JvmStatic
        fun launch(launcher: ActivityResultLauncher<*>, request: StopRequestType, integer: Int?) =
            launchRequest(launcher, request, integer)

        /**
         * The fully qualified name calls the package-level launchRequest; an unqualified call here
         * would resolve to this method and recurse.
         */
        @JvmStatic
        fun launchRequest(launcher: ActivityResultLauncher<*>, request: StopRequestType, integer: Int?) =
            ch.mnc.zvv.oneapp.business.common.launchRequest(launcher, request, integer)
    }
}
