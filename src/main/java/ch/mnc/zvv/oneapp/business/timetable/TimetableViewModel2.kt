/*
 * Holds the timetable search options as data-binding observables, seeded from a TimetableOptions
 * in the constructor and replaceable later through applyOptions. The transfer-time float and the
 * walking-distance float each feed two display fields, which are built with this view model and
 * that shared float, so a slider change shows in both. Changes to the three accessibility flags
 * are reported to TimetableFormChangeCallback with the indices 0, 1 and 2, and a header value
 * starts loading in the view model's coroutine scope on creation.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.UserViewModel
import kotlinx.coroutines.launch

class TimetableViewModel2(application: Application, timetableOptions: TimetableOptions) :
    UserViewModel(application) {
    @JvmField val optionsVia = ObservableBoolean(false)
    @JvmField val optionsPrice = ObservableBoolean(false)

    @JvmField val optionsBaim = ObservableBoolean(false)
    @JvmField val optionsMobilityWithout = ObservableBoolean(false)
    @JvmField val optionsMobilityWith = ObservableBoolean(false)

    @JvmField val optionsNoChange = ObservableBoolean(false)
    @JvmField val optionsCheapest = ObservableBoolean(false)

    @JvmField val optionsTransportTrain = ObservableBoolean(false)
    @JvmField val optionsTransportTram = ObservableBoolean(false)
    @JvmField val optionsTransportBus = ObservableBoolean(false)
    @JvmField val optionsTransportNight = ObservableBoolean(false)
    @JvmField val optionsTransportBoat = ObservableBoolean(false)
    @JvmField val optionsTransportMountain = ObservableBoolean(false)

    @JvmField val optionsAccessibilityContrast = ObservableBoolean(false)

    /** The options layout binds the mobility-with and tram flags under the names of their chips. */
    @JvmField val optionsFirst = optionsMobilityWith
    @JvmField val optionsCable = optionsTransportTram

    /**
     * Starts at the NORMAL slider value; applyOptions overwrites it from the options' transfer
     * time.
     */
    @JvmField val minimumTransferTime = ObservableFloat(TransferTimeSliderValue.NORMAL.value)
    @JvmField val transferTimeLabel = TransferTimeDisplayField(this, minimumTransferTime)
    @JvmField val transferTimeSlider = DepartureSummaryField(this, minimumTransferTime)

    /**
     * Stores the slider position, not a distance: DistanceLimit values reach it through
     * sliderValue().
     */
    @JvmField val walkToFirstAndFromLastStop =
        ObservableFloat(DistanceLimit.TWO_THOUSAND.sliderValue())

    @JvmField val walkToFirstStopLabel = DistanceDisplayField(this, walkToFirstAndFromLastStop)
    @JvmField val walkFromLastStopLabel = ArrivalSummaryField(this, walkToFirstAndFromLastStop)

    @JvmField val observableMap = ObservableField<Any?>()

    /**
     * applyOptions runs before the callbacks are added, so seeding the flags from the
     * constructor's options reports no form change.
     */
    init {
        applyOptions(timetableOptions)

        // The second argument tells the shared callback class which of the three flags changed: 0
        // for baim, 1 for mobility without, 2 for mobility with.
        optionsBaim.addOnPropertyChangedCallback(TimetableFormChangeCallback(this, 0))
        optionsMobilityWithout.addOnPropertyChangedCallback(TimetableFormChangeCallback(this, 1))
        optionsMobilityWith.addOnPropertyChangedCallback(TimetableFormChangeCallback(this, 2))

        // Launched in viewModelScope, so the load is cancelled when the view model is cleared.
        viewModelScope.launch { loadHeaderValue(this@TimetableViewModel2) }
    }

    /**
     * Copies every field of options into the observables; called after construction, a baim or
     * mobility flag that actually changes fires its TimetableFormChangeCallback.
     */
    fun applyOptions(options: TimetableOptions) {
        optionsVia.set(options.optionsVia)
        optionsPrice.set(options.optionsPrice)

        optionsBaim.set(options.optionsBaim)
        optionsMobilityWithout.set(options.optionsMobilityWithout)
        // optionsFirst is the same object, so the chip bound to it follows this value too.
        optionsMobilityWith.set(options.optionsMobilityWith)

        optionsNoChange.set(options.optionsNoChange)
        optionsCheapest.set(options.optionsCheapest)

        // The option names carry "Means" while the observables do not; the tram value here is also
        // what optionsCable shows.
        optionsTransportTrain.set(options.optionsTransportMeansTrain)
        optionsTransportTram.set(options.optionsTransportMeansTram)
        optionsTransportBus.set(options.optionsTransportMeansBus)
        optionsTransportNight.set(options.optionsTransportMeansNight)
        optionsTransportBoat.set(options.optionsTransportMeansBoat)
        optionsTransportMountain.set(options.optionsTransportMeansMountain)

        minimumTransferTime.set(options.optionsMinimumTransferTime.value)

        walkToFirstAndFromLastStop.set(options.optionsWalkToFirstAndFromLastStop.sliderValue())

        optionsAccessibilityContrast.set(options.optionsAccessibilityContrast)
    }
}
