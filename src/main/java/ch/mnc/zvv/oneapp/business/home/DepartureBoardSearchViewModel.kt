package ch.mnc.zvv.oneapp.business.home

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableLong
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.business.AppContext
import ch.mnc.zvv.oneapp.business.timetable.TravelTimeEditViewModel
import ch.mnc.zvv.oneapp.extensions.formatDate
import ch.mnc.zvv.oneapp.extensions.formatHourMinute
import ch.mnc.zvv.oneapp.extensions.now
import ch.mnc.zvv.oneapp.models.Stop

class DepartureBoardSearchViewModel(app: Application) : AbstractViewModel(app) {

    // fields

    /**
     * The [TravelTimeEditViewModel] to handle departure / arrival time
     */
    val travelTimeEdit = TravelTimeEditViewModel(app, { search() }, now())

    /**
     * The product filter of the current transport means options
     */
    val productFilter = ObservableField<Int>()

    /**
     * The stop selected for the search
     */
    val searchRequest = ObservableField<Stop>()

    val directionStop = ObservableField<Stop>()

    /** The stop selected for the search, as the stop pickers call it. */
    val selectedStop get() = searchRequest

    /**
     * `true` once a search for a selected stop has been started
     */
    val searchHistoryEnabled = ObservableBoolean(false)

    /**
     * The current departure board options
     */
    val departureOptions = ObservableField(
        DepartureOptions.loadDepartureOptions()
    )

    /**
     * Whether the departure board should display directions
     */
    val directionOption = ObservableBoolean(false)

    /**
     * Set to `true` when a search for a selected stop is started
     */
    val searchTriggered = MutableLiveData(false)

    val searchResult = MutableLiveData<Any>()

    /** The search trigger, as the result callback observes it. */
    val stopSelectedLiveData get() = searchTriggered

    /** The stop and the direction filter, as the search screen calls them. */
    val stop get() = searchRequest

    val direction get() = directionStop

    /** The search screen rebuilds its result on either trigger. */
    val reloadTrigger get() = searchTriggered

    val updateTrigger get() = searchResult

    /** `true` once a result has been shown; from then on the travel time refreshes every minute. */
    val resultShown = ObservableBoolean(false)

    /**
     * Arrival (`true`) or departure board; flipped when the departure options come back. It is the
     * search mode the label shows ([searchForDeparture], the travel time picker's arrival flag).
     */
    val resultMode get() = searchForDeparture

    /** The board's start time and product filter, as the result fragment takes them. */
    val resultOption get() = travelTime

    val selectedIndex get() = productFilter

    /**
     * Binding depending on [departureOptions]
     */
    val optionsBinding = OptionsBinding(this, departureOptions)

    /**
     * The label for the search button (date, search mode and time)
     */
    val labelBinding = travelTimeEdit.timeInput

    /**
     * Selects the search mode shown in the search label
     */
    val searchForDeparture = travelTimeEdit.isTimeEdited

    /**
     * The requested time (given by the travel time picker)
     */
    val travelTime: ObservableLong = travelTimeEdit.departureMillis

    // functions

    /** Searches again with the current options and stop. */
    fun updateDepartureState() = search()

    /**
     * Applies the current options, updates the search label and starts a search if a stop is selected
     */
    fun search() {
        // Throws if the options field has been set to null; it starts out with the loaded options.
        val options = departureOptions.get()!!
        directionOption.set(options.optionsDirection)
        productFilter.set(options.transportMeansOptions.productFilter)

        // A null ID means no stop is selected, so only the label is refreshed and no search is
        // triggered.
        val selectedStopExtId = searchRequest.get()?.hafasId
        val suffix = AppContext.context.getString(
            if (searchForDeparture.get()) R.string.departureBoard_search_for_arrival
            else R.string.departureBoard_search_for_departure
        )
        if (selectedStopExtId != null) {
            // The non-breaking space keeps the mode text and the time on one line. Both branches
            // build the same label.
            labelBinding.set("${formatDate(travelTime.get())} $suffix\u00a0${formatHourMinute(travelTime.get())}")

            // History is enabled before the trigger fires, so observers of the trigger already see
            // it set.
            searchHistoryEnabled.set(true)
            searchTriggered.value = true
        } else {
            labelBinding.set("${formatDate(travelTime.get())} $suffix\u00a0${formatHourMinute(travelTime.get())}")
        }
    }
}
