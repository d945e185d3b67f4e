/*
 * Keeps the departures screen's state. A TravelTimeEditViewModel owns the chosen time and arrival
 * flag, and calls updateDepartureState after edits. That method copies direction and product
 * filter from the current options. It rebuilds the title from the date, the arrival or departure
 * label and the time, and sets the stop-selected flag in both the observable and the LiveData.
 */
package ch.mnc.zvv.oneapp.business.home

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableLong
import androidx.lifecycle.MutableLiveData
import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.business.timetable.TravelTimeEditViewModel
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import ch.mnc.zvv.oneapp.models.Stop

class DeparturesViewModel(app: Application) : UserViewModel(app) {
    // Observers and fields
    val timetable: TravelTimeEditViewModel = TravelTimeEditViewModel(app, { this.updateDepartureState() },
        DateUtils2.createCalendar())

    @JvmField
    val selectedStop = ObservableField<Stop?>()
    @JvmField
    val lastDepartureInfo = ObservableField<Any?>()

    val productFilter = ObservableField<Int?>()
    @JvmField
    val hasSelectedStop: ObservableBoolean = ObservableBoolean(false)

    /**
     * Starts with the stored options, or the defaults when nothing is stored.
     */
    val departureOptions = ObservableField<DepartureOptions?>(DepartureOptionsStorage.loadDepartureOptions())
    @JvmField
    val isOutbound: ObservableBoolean = ObservableBoolean(false)
    /**
     * This is the same object as timetable.timeInput, so setting the title here also changes the
     * timetable's time input.
     */
    @JvmField
    val titleText: NonNullObservableField<String> = timetable.timeInput
    val stopSelectedLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    // Aliases from timetable
    val isArrival: ObservableBoolean = timetable.isTimeEdited
    val departureTime: ObservableLong = timetable.departureMillis

    // state
    @JvmField
    val optionsObserver: NonDefaultOptionsState = NonDefaultOptionsState(this, departureOptions)

    // Functions
    fun updateDepartureState() {
        val options = departureOptions.get()

        // The !! throws if departureOptions holds null, so options must be present whenever a time
        // edit or caller triggers this method.
        isOutbound.set(options!!.optionsDirection)
        val prodFilter = options.transportMeansOptions.getProductFilter()
        productFilter.set(prodFilter)

        // Update UI
        val stop = selectedStop.get()
        // A null stop gives a null ID, which takes the no-stop branch below.
        val hafasID: String? = if (stop == null) null else stop.hafasId

        // Depature text
        val arrivalDepartureText: String =
            if (isArrival.get()) AppUtils.getAppContext().getString(R.string.time_arrival) else AppUtils.getAppContext()
                .getString(R.string.time_departure)

        // Both branches build the same title; the flags below follow whether a stop is
        // selected.
        if (hafasID == null) {
            // The non-breaking space keeps the arrival or departure label on the same line as the
            // time, for example the date, then the label, then 14:05.
            titleText.set(DateUtils2.formatLocalizedDate(departureTime.get()) + " " + arrivalDepartureText + "\u00A0"
                + DateUtils2.formatHourMinute(departureTime.get()))

            hasSelectedStop.set(false)
            // LiveData.setValue must run on the main thread, so updateDepartureState may only be
            // called there, including from the timetable callback.
            stopSelectedLiveData.setValue(false)
        } else {
            titleText.set(DateUtils2.formatLocalizedDate(departureTime.get()) + " " + arrivalDepartureText + "\u00A0"
                + DateUtils2.formatHourMinute(departureTime.get()))

            // Update UI
            hasSelectedStop.set(true)
            stopSelectedLiveData.setValue(true)
        }
    }

}
