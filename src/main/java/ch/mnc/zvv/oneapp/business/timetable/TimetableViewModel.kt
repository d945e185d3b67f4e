/*
 * Holds the state of a trip search screen and runs the search itself. Observable stops, options
 * and bindings feed loadTrips, which checks the stops, writes a status line, stores the
 * connection, resolves traveller data and requests trips. Passing null starts a new search and
 * resets the paging contexts scrBack and scrFront; true and false page earlier or later from those
 * contexts, so a new search must come before any paging. seenTripContexts is shared across calls
 * and drops trips already shown. Prices may arrive afterwards; they are written into the trip
 * objects and the list is posted again.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.tryRequest
import ch.mnc.zvv.oneapp.models.Connection
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.models.UserMode
import ch.mnc.zvv.oneapp.repository.ConnectionRepository
import ch.mnc.zvv.oneapp.repository.TripRepository
import app.context.AppUtils
import kotlinx.coroutines.launch
import timber.log.Timber

open class TimetableViewModel(app: Application) : UserViewModel(app) {

    /**
     * Paging contexts from the last response: scrBack is checked and renewed when loading earlier
     * trips, scrFront when loading later ones, and both are replaced by a new search.
     */
    internal var scrBack: String? = null
    internal var scrFront: String? = null
    private var reloadPending: Boolean = false

    /**
     * The callback passed here reruns a new search, loadTrips(null), each time the time editor
     * fires it.
     */
    val tripSearch = TravelTimeEditViewModel(app, { loadTrips(null) })

    /**
     * Resolved through Koin on the first read of value, which in loadTrips only happens during a
     * new search, when the connection is stored.
     */
    private val repositoryLazy: Lazy<ConnectionRepository> = org.koin.java.KoinJavaComponent.inject(ConnectionRepository::class.java)

    @JvmField
    val viaEnabled = ObservableBoolean(false)
    /** Whether the via field is shown (the options' optionsVia, mirrored on each search). */
    val optionsVia: ObservableBoolean get() = viaEnabled
    val departureStop = ObservableField<Stop?>()
    val arrivalStop = ObservableField<Stop?>()
    /**
     * These getters return the same observables rather than copies: destinationStop and toStop are
     * arrivalStop, and fromStop is departureStop.
     */
    val destinationStop: ObservableField<Stop?> get() = arrivalStop
    val fromStop: ObservableField<Stop?> get() = departureStop
    val toStop: ObservableField<Stop?> get() = arrivalStop
    @JvmField
    val viaStop = ObservableField<Stop?>()
    @JvmField
    val tripsLoaded = ObservableBoolean(false)
    @JvmField
    val tripsLiveData = MutableLiveData<List<TripResponse.Trip>>(emptyList())
    val ticketsViewModelTrips: MutableLiveData<List<TripResponse.Trip>> get() = tripsLiveData
    val errorMessage = MutableLiveData<Int>()
    @JvmField
    val loading = MutableLiveData<Boolean>(false)
    @JvmField
    val reversed = ObservableField<Boolean>(false)
    /** Whether the search header is collapsed by scrolling (the same field as reversed). */
    val optionsPrice: ObservableField<Boolean> get() = reversed
    /**
     * Starts from the stored options; loadTrips reads this with !!, so it must never be set to
     * null.
     */
    val optionsObservable = ObservableField<TimetableOptions>(TimetableOptions.loadTimetableOptions())
    @JvmField
    val optionsBinding = object : ObservableBoolean(optionsObservable) {
        override fun get(): Boolean =
            optionsObservable.get()?.let { it.optionsVia || it.optionsPrice || it.optionsCheapest } == true
    }
    val reversedBinding = object : ObservableBoolean(reversed) {
        override fun get(): Boolean = reversed.get() == true
    }
    @JvmField
    val departureBinding = object : ObservableField<String>(departureStop) {
        override fun get(): String? = departureStop.get()?.name
    }
    @JvmField
    val arrivalBinding = object : ObservableField<String>(arrivalStop) {
        override fun get(): String? = arrivalStop.get()?.name
    }
    /**
     * The inverse of reversed: true while reversed is false or null.
     */
    val viaBinding = object : ObservableBoolean(reversed) {
        override fun get(): Boolean = reversed.get() != true
    }
    /** The origin field's hint: aa_departures, or aa_arrivals while reversed (both the word for the origin). */
    @JvmField
    val departuresOrArrives = TimetableTitleBinding(this, arrayOf(reversed))
    val fromEmpty = MutableLiveData(false)
    val toEmpty = MutableLiveData(false)
    val initialized = MutableLiveData(true)
    val retryAvailable = MutableLiveData(false)
    /** Set on each swipe of a result row: true for a left swipe. */
    val trafficStatusUpdate = MutableLiveData<Boolean>()
    val loadingMore = MutableLiveData(false)
    val note = MutableLiveData<TripResponse.Note>()
    val messageResId = MutableLiveData<Int?>(null)
    /**
     * This is the same observable as tripSearch.timeInput, so the status line from loadTrips is
     * written into the time editor's field.
     */
    @JvmField
    val statusText = tripSearch.timeInput
    // isTimeEdited is the arrival flag (the departure board reads it so; the sheet's second radio, Departure, is its false)
    val departByEnabled = object : ObservableBoolean(tripSearch.isTimeEdited) { override fun get() = !tripSearch.isTimeEdited.get() }
    /**
     * The same object as tripSearch.departureMillis, which the status line also reads directly.
     */
    val travelTime = tripSearch.departureMillis

    /**
     * Holds the ctxRecon values of trips already shown and is cleared on each new search. A stored
     * null context also filters out later trips whose context is null.
     */
    internal val seenTripContexts = mutableListOf<String?>()

    /** Whether the search was opened for first class (BUNDLE_FORCE_1STCLASS). */
    var isFirstClass = false

    /** The trip order's first-class flag, the via stop it names and whether it searches by arrival. */
    val orderFlag: Boolean get() = isFirstClass
    val selectedStop: ObservableField<Stop?> get() = viaStop
    /**
     * Inverts departByEnabled, so it reads back tripSearch.isTimeEdited and notifies through that
     * chain.
     */
    val orderSwitch = object : ObservableBoolean(departByEnabled) {
        override fun get() = !departByEnabled.get()
    }

    /** The trip repository (Koin). */
    internal val tripRepository: TripRepository by org.koin.java.KoinJavaComponent.inject(TripRepository::class.java)

    /**
     * scrType null runs a new search that replaces the list, true loads earlier trips and false
     * loads later ones.
     */
    suspend fun loadTrips(scrType: Boolean?) {
        val options = optionsObservable.get()!!
        // With via off, the via stop is cleared, so it is neither checked below nor sent.
        if (!options.optionsVia) {
            viaStop.set(null)
        }
        // Posted before the stops are checked, so the loading text changes even when the search
        // then stops with an error.
        messageResId.postValue(
            when (scrType) {
                true -> R.string.loading_earlier_trips
                false -> R.string.loading_later_trips
                null -> R.string.loading_trips
            }
        )
        val from = departureStop.get()
        val to = arrivalStop.get()
        val via = viaStop.get()?.hafasId
        // Both ends need a hafasId; if either is missing, only the status line is updated and no
        // search runs.
        if (from?.hafasId != null && to?.hafasId != null) {
            // A via equal to either end is rejected, for example from A via A to B; an unset via
            // is null here and never matches, because both ends have an id.
            if (via == from.hafasId || via == to.hafasId) {
                errorMessage.postValue(R.string.timetable_degenerated_configuration)
                return
            }
            // An identical origin and destination is allowed only as a round trip through a via
            // stop.
            if (from.hafasId == to.hafasId && via == null) {
                errorMessage.postValue(R.string.timetable_degenerated_configuration_from_to)
                return
            }
        } else {
            // Joins the date, the depart or arrive wording chosen by departByEnabled, and the hour
            // and minute of the same travel time.
            statusText.set(DateUtils2.formatLocalizedDate(travelTime.get()) + ' ' + AppUtils.getAppContext().getString(
                if (departByEnabled.get()) {
                    R.string.depart_direction_at_travel_time
                } else {
                    R.string.arrive_direction_at_travel_time
                }
            ) + ' ' + DateUtils2.formatHourMinute(tripSearch.departureMillis.get()))
            return
        }
        // Clears an earlier error from the checks once the stops pass them.
        errorMessage.postValue(null)
        statusText.set(DateUtils2.formatLocalizedDate(travelTime.get()) + ' ' + AppUtils.getAppContext().getString(
            if (departByEnabled.get()) {
                R.string.depart_direction_at_travel_time
            } else {
                R.string.arrive_direction_at_travel_time
            }
        ) + ' ' + DateUtils2.formatHourMinute(tripSearch.departureMillis.get()))
        // Only a new search raises the loading flag at the start and stores the connection.
        if (scrType == null) {
            loading.postValue(true)
            val connection = Connection(from.hafasId ?: from.didok.toString(), from, to.hafasId ?: to.didok.toString(), to)
            // Keep the favorite flag of an already stored connection
            val dao = repositoryLazy.value.connectionDao
            // Looked up by origin and destination ids, so that a stored record's favoriteAt is
            // carried into the connection that is saved.
            val current = dao.findById(connection.idOrigin, connection.idDestination)
            if (current != null) {
                connection.favoriteAt = current.favoriteAt
            }
            // When the origin and destination Stops compare equal, as in a round trip through a
            // via, the connection is not saved.
            if (connection.origin != connection.destination) {
                repositoryLazy.value.saveConnection(connection)
            }
        }
        val viaEnabled = options.optionsVia
        this@TimetableViewModel.viaEnabled.set(viaEnabled)
        val usePrice = options.optionsPrice
        val useCheapest = options.optionsCheapest

        // Price searches wait for initJob to finish before the user data is read.
        if (usePrice || useCheapest) {
            initJob.join()
        }

        // Fetch main user data.
        val userMode = fetchTravellerData()
        // Anonymous users, and users without a birthdate, fall back to a fixed birth date with
        // half fare. Everyone else sends a birth date and half fare only when price or cheapest is
        // on, and null otherwise.
        val (birthDate, hasHalfFare) = when {
            userMode == UserMode.ANONYMOUS -> DateUtils2.parseDate("2000-01-01") to true
            phoneNumberState.value?.birthdate == null -> {
                Timber.e("v3 unexpected main user data failure: ${phoneNumberState.value}")
                DateUtils2.parseDate("2000-01-01") to true
            }
            else -> (if (usePrice || useCheapest) phoneNumberState.value?.birthdate else null) to (if (usePrice || useCheapest) phoneNumberState.value?.hasHalfFare else null)
        }
        // noFront means later trips were requested without a front context, and noBack means
        // earlier trips without a back context; both are posted so the screen can mark that end as
        // empty.
        val noFront = scrType == false && scrFront.isNullOrEmpty()
        val noBack = scrType == true && scrBack.isNullOrEmpty()
        this@TimetableViewModel.fromEmpty.postValue(noFront)
        this@TimetableViewModel.toEmpty.postValue(noBack)
        // Paging without a scroll context: nothing more to load
        if (scrType != null && (scrType || noFront) && (!scrType || noBack)) {
            this@TimetableViewModel.loading.postValue(false)
            return
        }
        // The second lambda empties the list and offers a retry only for a new search. A null
        // response skips every update below except ending the loading state.
        val response = tryRequest({
            ICloudRepository().getTrips(
                dateTime = travelTime.get(),
                arrive = !departByEnabled.get(),
                departureStop = from,
                viaId = if (viaEnabled) via else null,
                arrivalStop = to,
                options = options,
                dayOfBirth = birthDate,
                hasHalfFarePass = hasHalfFare,
                scrType = scrType,
                scrFront = scrFront,
                scrBack = scrBack
            )
        }, {
            if (scrType == null) {
                tripsLiveData.postValue(emptyList())
                retryAvailable.postValue(true)
            }
        })
        // Only the context for the paged direction is renewed, so paging one way keeps the other
        // end's context; a new search replaces both and forgets the trips seen so far.
        if (response != null) {
            if (scrType == true) {
                scrBack = response.scrB
            }
            else if (scrType == false) {
                scrFront = response.scrF
            }
            else {
                scrBack = response.scrB
                scrFront = response.scrF
                seenTripContexts.clear()
            }
            val new = response.trips.filter { trip ->
                val ctxRecon = trip.ctxRecon
                !seenTripContexts.contains(ctxRecon)
            }
            // Only the new trips are adjusted for an end at the current location, before they are
            // posted.
            new.forEach { trip ->
                trip.manageCurrentPosition(departureStop.get()?.isCurrentLocation == true, arrivalStop.get()?.isCurrentLocation == true)
            }
            seenTripContexts.addAll(new.map { it.ctxRecon })
            // false (later trips) appends to the shown list, true (earlier) prepends, null replaces it.
            val trips = when (scrType) {
                false -> {
                    // Relies on tripsLiveData.value being set; it starts as an empty list.
                    tripsLiveData.value!! + new
                }
                null -> new
                true -> {
                    new + tripsLiveData.value!!
                }
            }
            if (scrType == null) {
                // Post the first note found among the new trips
                new.map { it.retryUnsharpNewRadius }.filterNotNull().firstOrNull()?.let {
                    note.postValue(it)
                }
            }
            tripsLiveData.postValue(trips)
            tripsLoaded.set(true)
            // Prices are fetched in viewModelScope, so loadTrips returns without waiting; if the
            // fetch fails, the empty list leaves the prices unset.
            response.asyncPricesId?.let { asyncPricesId ->
                viewModelScope.launch {
                    val priceResponses = try {
                        ICloudRepository().getPrices(asyncPricesId)
                    } catch (e: Exception) {
                        Timber.e("can't asynchronously fetch prices: $asyncPricesId")
                        listOf()
                    }
                    // zip pairs trips and prices by position and stops at the shorter list, so 5
                    // trips with 3 prices set prices only on the first 3. It walks all of
                    // response.trips, including trips filtered out as already seen.
                    response.trips.zip(priceResponses) { trip, priceResponse ->
                        trip.price = priceResponse.price
                        trip.saverTicket = priceResponse.saverTicket
                    }
                    // Posts the same list again so observers redraw with the prices now set on the
                    // shared trip objects.
                    tripsLiveData.postValue(trips)
                }
            }
        }
        // Ends the loading state after both a response and a null result.
        this@TimetableViewModel.loading.postValue(false)
    }

}

/** The trip search screen's view model under the name the screen uses. */
typealias TimetableVM = TimetableViewModel
