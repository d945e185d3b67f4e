/*
 * Holds the state of the commuter route detail screen: the route, the selected checked date, which
 * tab is meant (outward or return) and the trips loaded for them. Construction picks the nearest
 * date whose outward or return window is still ahead and starts a load. Date changes, tab changes,
 * refreshes and a newly saved route all end in loadTrips, which clears trips and cancels the
 * previous fetch first. The extension functions and view action classes drive it from outside
 * through routeState, events and the public methods.
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import ch.mnc.zvv.oneapp.business.talrivan.add.AddTalriVanContract
import androidx.lifecycle.viewModelScope
import app.context.findAppCompatActivity
import ch.mnc.zvv.oneapp.business.timetable.TimetableActions
import ch.mnc.zvv.oneapp.helpers.NetworkMonitor
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.repository.BookingRepository
import ch.mnc.zvv.oneapp.repository.TripRepository
import di.koinInject
import di.lazyResolve
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.LocalDateTime

class CommuterRouteDetailViewModel(
    route: CommuterRoute,
) : ViewModel(), TimetableActions {

    val tripService by lazyResolve(TripRepository::class.java)
    /**
     * Both repositories are resolved lazily on first access; saveRoute calls updateRoute on
     * tripRepositoryProvider.
     */
    val tripRepositoryProvider by lazyResolve(BookingRepository::class.java)
    /**
     * Resolved at construction, unlike the two above; loadTrips reads isConnected on every call.
     */
    val connectivityHelper: NetworkMonitor = koinInject(NetworkMonitor::class.java, null)

    /**
     * Created with no replay or buffer, so emit suspends until current collectors take the event,
     * and events emitted while nothing collects are dropped.
     */
    val events: MutableSharedFlow<DetailBase> = MutableSharedFlow()

    // State
    val routeState = MutableStateFlow(route)
    /**
     * True means the outward tab (tab 0), false the return tab; set by selectNearestDate and
     * scrollToPage.
     */
    val hasUpcomingDate = MutableStateFlow(true)
    val selectedDate = MutableStateFlow(LocalDate.now())

    /**
     * The running fetch; loadTrips cancels it before starting another, so at most one runs.
     */
    var loadJob: Job? = null
    /**
     * Null while a load is pending, an empty list when the device was offline at load time.
     */
    val trips = MutableStateFlow<List<TripResponse.Trip>?>(null)
    /** Whether the first of the detail's two tabs is shown. */
    val firstTabSelected = MutableStateFlow(true)

    // TimetableActions
    override fun isSearchActive(): Boolean = true
    override fun isOffline(): Boolean = true

    /**
     * The nearest date and tab are set before the first load starts.
     */
    init {
        selectNearestDate()
        loadTrips()
    }

    // TimetableActions declares these in Java, where they return Any?.
    override suspend fun fetchTrips(): Any? = Unit

    override suspend fun fetchTimetable(): Any? = Unit

    /** Loads the trips again, for the tab now shown. */
    fun refresh() = loadTrips()

    /**
     * The route's coming checked dates, up to one month ahead (the sequence itself never ends).
     */
    fun getCheckedDateList(): List<LocalDate> =
        routeState.value.checkedDates.takeWhile { it <= LocalDate.now().plusMonths(1L) }.toList()

    /**
     * Trips go back to null before anything else, and an offline device gets an empty list without
     * a network call.
     */
    fun loadTrips() {
        trips.value = null
        loadJob?.cancel()
        if (connectivityHelper.isConnected) {
            loadJob = viewModelScope.launch { fetchServiceDaysAction(this@CommuterRouteDetailViewModel) }
        } else {
            trips.value = emptyList()
        }
    }

    /**
     * Choosing the date already selected does nothing, so no reload starts.
     */
    fun selectDate(date: LocalDate) {
        if (date != selectedDate.value) {
            selectedDate.value = date
            loadTrips()
        }
    }

    /**
     * Walks the checked dates and stops at the first whose outward window is still ahead, choosing
     * the outward tab; failing that, at the first whose return window is still ahead, choosing the
     * return tab. Example: outward 07:00–08:00, return 17:00–18:00, now 12:00 on a checked today
     * gives today with hasUpcomingDate false; at 19:00 today is skipped and the next checked date
     * gets true. With no return end time only outward windows count, and if no date matches both
     * values stay unchanged.
     */
    fun selectNearestDate() {
        val route = routeState.value
        val now = LocalDateTime.now()
        for (date in getCheckedDateList()) {
            val outwardStart = LocalDateTime.of(date, route.outwardDepartureTime)


            if (now.isBefore(outwardStart) || now.isBefore(
                        LocalDateTime.of(date, route.outwardDepartureEndTime)
                    )
            ) {
                selectedDate.value = date
                hasUpcomingDate.value = true
                break
            } else if (route.returnDepartureEndTime != null) {
                val returnStart = LocalDateTime.of(date, route.returnDepartureTime)
                if (now.isBefore(returnStart) || now.isBefore(
                        LocalDateTime.of(
                            date,
                            route.returnDepartureEndTime
                        )
                    )
                ) {
                    selectedDate.value = date
                    hasUpcomingDate.value = false
                    break
                }
            }
        }
    }

    /**
     * Tab 0 shows the outward trips, tab 1 the return trips of the selected day.
     */
    fun scrollToPage(index: Int) {
        // Only index 0 counts as the outward tab; any other index selects the return tab.
        hasUpcomingDate.value = index == 0
        loadTrips()
    }

    /** Opens the edit screen with the route; its reply comes back through [launcher]. */
    fun editRoute(context: Context, route: CommuterRoute, launcher: ActivityResultLauncher<CommuterRoute>) {
        launcher.launch(route)
    }

    /** The reply of the edit screen (the route as saved, none when it is gone), with the screen's context. */
    fun handleCommuterRouteResult(result: AddTalriVanContract.Result, context: Context) {
                    // An Ok with a route applies it through addCommuterRoute; an Ok with no route
                    // finishes the hosting activity, and does nothing if the context leads to no
                    // AppCompat activity; Cancelled changes nothing.
                    when (result) {
                        is AddTalriVanContract.Result.Ok -> {
                            val commuterRoute = result.commuterRoute
                            if (commuterRoute != null) {
                                viewModelScope.launch { addCommuterRoute(commuterRoute) }
                            } else {
                                context.findAppCompatActivity()?.finish()
                            }
                        }
                        is AddTalriVanContract.Result.Cancelled -> {}
                    }
    }

    /** The saved route replaces the shown one, and its trips load again. */
    fun addCommuterRoute(route: CommuterRoute) {
        // The route is replaced first because selectNearestDate reads its checked dates and times
        // from routeState.
        routeState.value = route
        selectNearestDate()
        loadTrips()
    }

    override fun onTripSaved(trip: TripResponse.Trip) {
        viewModelScope.launch {
            showTripAction(this@CommuterRouteDetailViewModel, trip)
        }
    }

    override fun onTripDeleted(trip: TripResponse.Trip) {
        viewModelScope.launch {
            showTicketAction(this@CommuterRouteDetailViewModel, trip)
        }
    }
}
