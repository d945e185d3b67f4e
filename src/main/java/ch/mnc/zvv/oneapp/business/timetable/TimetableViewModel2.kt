package ch.mnc.zvv.oneapp.business.timetable

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.UserViewModel
import kotlinx.coroutines.launch

/**
 * Form state for timetable options, built from the given TimetableOptions.
 */
class TimetableViewModel2(application: Application, timetableOptions: TimetableOptions) :
    UserViewModel(application) {
    val optionsVia = ObservableBoolean(false)
    val optionsPrice = ObservableBoolean(false)

    val optionsBaim = ObservableBoolean(false)
    val optionsMobilityWithout = ObservableBoolean(false)
    val optionsMobilityWith = ObservableBoolean(false)

    val optionsNoChange = ObservableBoolean(false)
    val optionsCheapest = ObservableBoolean(false)

    val optionsTransportTrain = ObservableBoolean(false)
    val optionsTransportTram = ObservableBoolean(false)
    val optionsTransportBus = ObservableBoolean(false)
    val optionsTransportNight = ObservableBoolean(false)
    val optionsTransportBoat = ObservableBoolean(false)
    val optionsTransportMountain = ObservableBoolean(false)

    val optionsAccessibilityContrast = ObservableBoolean(false)

    /**
     * The label and the slider wrap the same ObservableFloat, so moving one updates the other.
     */
    val minimumTransferTime = ObservableFloat(TransferTimeSliderValue.NORMAL.value)
    val transferTimeLabel = TransferTimeDisplayField(this, minimumTransferTime)
    val transferTimeSlider = DepartureSummaryField(this, minimumTransferTime)

    /**
     * One value covers both the walk to the first stop and the walk from the last stop.
     */
    val walkToFirstAndFromLastStop =
        ObservableFloat(DistanceLimit.TWO_THOUSAND.sliderValue())

    val walkToFirstStopLabel = DistanceDisplayField(this, walkToFirstAndFromLastStop)
    val walkFromLastStopLabel = ArrivalSummaryField(this, walkToFirstAndFromLastStop)

    val observableMap = ObservableField<Any?>()

    init {
        // Runs before the callbacks are registered, so the initial values do not fire
        // TimetableFormChangeCallback.
        applyOptions(timetableOptions)

        // The indices 0, 1 and 2 tell the callback which of the three flags changed.
        optionsBaim.addOnPropertyChangedCallback(TimetableFormChangeCallback(this, 0))
        optionsMobilityWithout.addOnPropertyChangedCallback(TimetableFormChangeCallback(this, 1))
        optionsMobilityWith.addOnPropertyChangedCallback(TimetableFormChangeCallback(this, 2))

        viewModelScope.launch { HeaderValueLoader(this@TimetableViewModel2).execute() }
    }

    /**
     * A later call fires the callbacks only for flags whose value actually changes, since
     * ObservableBoolean notifies only on a change.
     */
    fun applyOptions(options: TimetableOptions) {
        optionsVia.set(options.optionsVia)
        optionsPrice.set(options.optionsPrice)

        optionsBaim.set(options.optionsBaim)
        optionsMobilityWithout.set(options.optionsMobilityWithout)
        optionsMobilityWith.set(options.optionsMobilityWith)

        optionsNoChange.set(options.optionsNoChange)
        optionsCheapest.set(options.optionsCheapest)

        optionsTransportTrain.set(options.optionsTransportMeansTrain)
        optionsTransportTram.set(options.optionsTransportMeansTram)
        optionsTransportBus.set(options.optionsTransportMeansBus)
        optionsTransportNight.set(options.optionsTransportMeansNight)
        optionsTransportBoat.set(options.optionsTransportMeansBoat)
        optionsTransportMountain.set(options.optionsTransportMeansMountain)

        // Stores the numeric slider value, not the enum itself.
        minimumTransferTime.set(options.optionsMinimumTransferTime.value)

        walkToFirstAndFromLastStop.set(options.optionsWalkToFirstAndFromLastStop.sliderValue())

        optionsAccessibilityContrast.set(options.optionsAccessibilityContrast)
    }
}
