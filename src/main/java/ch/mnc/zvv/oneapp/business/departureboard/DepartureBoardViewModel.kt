/*
 * Holds a stop's departure or arrival board for data binding and turns it into row view models.
 * Construction starts a fresh load for date. loadDepartures fetches a board, merges it when
 * appending, sorts it and sets elements on the main context. Any change to from, elements or
 * selected calls updateRows, which rebuilds rows, filtered by transportFilter when that isn't
 * empty. reloadAfterSelected continues the list after its last element, and onDestroy drops the
 * rows' pending handler messages.
 */
package ch.mnc.zvv.oneapp.business.departureboard

import ch.mnc.zvv.oneapp.extensions.businessService
import android.app.Application
import android.util.Log
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableLong
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.api.hafas.BoardSearchMode
import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.business.home.DepartureOptions
import ch.mnc.zvv.oneapp.business.home.loadDepartureOptions
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.mainContext
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date

class DepartureBoardViewModel(app: Application, arrival: Boolean, timetable: Boolean, stop: Stop, to: Stop?, date: Long, limit: Int?) : UserViewModel(app), DefaultLifecycleObserver {

    private val application: Application = app

    private companion object {
        const val ZERO = 0
    }

    val arrival: Boolean = arrival

    val timetable: Boolean = timetable

    val from = ObservableField(stop)

    val to = ObservableField(to)

    val date = ObservableLong(date)

    val limit = ObservableField(limit)

    /** The board's stop, direction and time under the names the board screen reads and saves. */
    val stop: ObservableField<Stop> get() = from

    /** The stop chosen on the map, whose departures are shown. */
    val selectedStop: ObservableField<Stop> get() = from
    /**
     * This is the same object as to, just as time below is date, so writing through either alias
     * changes the next request.
     */
    val original: ObservableField<Stop?> get() = to
    val time: ObservableLong get() = date

    /**
     * The sorted board; through the callback in init, each set rebuilds rows.
     */
    val elements = ObservableField<List<DepartureElement>>()

    /**
     * Only used here as a trigger: setting it rebuilds rows.
     */
    val selected = ObservableField<DepartureElement>()

    @JvmField
    val itemViewModels = MyObservableArrayList<TransportElementViewModel>()

    @JvmField
    val loading = MutableLiveData(false)

    val errorMessage = MutableLiveData<String?>()

    /**
     * Starts true because init begins a load at once.
     */
    @JvmField
    val busy = ObservableBoolean(true)

    @JvmField
    val showEmpty = ObservableBoolean(false)

    @JvmField
    val initialLoading = MutableLiveData(false)

    @JvmField
    val rows = MutableLiveData<List<DepartureViewModel>?>(emptyList())

    /**
     * Read once at construction; when false, to is left out of every request.
     */
    val optionsDirection = DepartureOptions.loadDepartureOptions().optionsDirection

    /**
     * Transport names to show; an empty set shows every element.
     */
    val transportFilter = mutableSetOf<String>()

    /**
     * True after a fresh load and false after an append; when true, updateRows empties rows before
     * rebuilding them.
     */
    var clearOnRefresh = false

    init {
        // The first load is a fresh one for the constructor's date, so elements are replaced, not
        // merged.
        viewModelScope.launch(mainContext) {
            loadDepartures(Date(this@DepartureBoardViewModel.date.get()), false)
        }
        from.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                updateRows()
            }
        })
        elements.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                updateRows()
            }
        })
        selected.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                updateRows()
            }
        })
    }

    suspend fun loadDepartures(time: Date, append: Boolean) {
        // Only a fresh load shows busy; an append leaves it false, and finally resets it either
        // way.
        busy.set(append.not())
        showEmpty.set(false)
        try {
            // timetable picks the ORIGINAL board type and arrival picks the arrival search; from
            // must have a hafasId, or the !! below throws into the catch.
            val type = if (timetable) BoardSearchMode.Type.ORIGINAL else BoardSearchMode.Type.STANDARD
            val mode = if (arrival) BoardSearchMode.ArrivalSearchMode(type) else BoardSearchMode.DepartureSearchMode(type)
            // a limit of 0 is sent as no limit
            val board = hafasRepository.getDepartureBoard(mode, from.get()!!.hafasId!!, time,
                    to.get()?.takeIf { optionsDirection }?.hafasId, limit.get()?.takeIf { it != ZERO })
            val result = board.elements
            if (result.isNotEmpty()) {
                // An append keeps the current elements and a fresh load drops them: 3 shown plus 2
                // new gives 5 after an append, but 2 after a fresh load.
                val list = if (append) elements.get().orEmpty() else emptyList()
                val sum = (result + list).toMutableList()
                // The order of the concatenation doesn't matter, because the sort sets it.
                sum.sortWith(DepartureTimeComparator())
                withContext(businessService.main) {
                    // Set before elements, because setting elements runs updateRows at once and
                    // updateRows reads this flag.
                    clearOnRefresh = append.not()
                    elements.set(sum)
                }
            } else {
                // An empty answer only shows the empty state; elements keep their value, even when
                // appending.
                withContext(businessService.main) { showEmpty.set(true) }
            }
        } catch (e: Exception) {
            Log.e("DepartureBoardViewModel", "Failed to load board element: ${Service.getError(e)}")
            withContext(businessService.main, showErrorMessage(this@DepartureBoardViewModel))
        } finally {
            busy.set(false)
        }
    }

    suspend fun reloadAfterSelected() {
        if (elements.get().isNullOrEmpty().not()) {
            elements.get()?.lastOrNull()?.let {
                // The start time is one minute after the last element's realtime-or-planned
                // "yyyy-MM-dd HH:mm:ss" time. A parse failure becomes null, so !! throws out of
                // this function.
                val ts = Date(with(DateUtils2.createCalendar()) {
                    timeInMillis = try {
                        DateUtils2.createFormat("yyyy-MM-dd HH:mm:ss").parse("${it.rtOrDate} ${it.rtOrTime}")?.time
                    } catch (e: Exception) {
                        null
                    }!!
                    add(Calendar.MINUTE, 1)
                    timeInMillis
                })
                // This is always an append: a last element at 12:30:00 asks for the board from
                // 12:31:00.
                loadDepartures(ts, true)
            }
        }
    }

    /**
     * rows is a MutableLiveData whose value is set directly, so this must run on the main thread.
     */
    fun updateRows() {
        // Pending messages of the old rows' handlers are removed before those rows are replaced.
        rows.value?.forEach { it.handler.value.removeCallbacksAndMessages(null) }
        if (clearOnRefresh) {
            rows.value = emptyList()
        }
        // Without a from stop, rows stay as they are, or empty if they were just cleared.
        from.get()?.let { from ->
            if (transportFilter.isEmpty()) {
                // Each row gets a flag for position 0 and the element before it, which is null for
                // the first row.
                rows.value = elements.get()?.let { elements ->
                    elements.mapIndexed { index, element ->
                        DepartureViewModel(application, arrival, from, index == 0, elements.getOrNull(index - 1), element)
                    }
                }
                itemViewModels.forEach {
                    it.enabled.value = true
                }
                transportFilter.clear()
            } else {
                // Previous elements come from the filtered list: with filter {S5} and elements S5,
                // Bus, S5, the second S5 row gets the first S5 as its previous element.
                rows.value = elements.get()?.filter { transportFilter.contains(it.transportName) }?.let { filtered ->
                    filtered.mapIndexed { index, element ->
                        DepartureViewModel(application, arrival, from, index == 0, filtered.getOrNull(index - 1), element)
                    }
                }
                // Only items whose transport name is in the filter stay enabled.
                itemViewModels.forEach {
                    it.enabled.value = transportFilter.contains(it.transportElement.transportName)
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<UserViewModel>.onDestroy(owner)
        // After the parent's cleanup, pending handler messages of the current rows are dropped.
        rows.value?.forEach { it.handler.value.removeCallbacksAndMessages(null) }
    }
}
