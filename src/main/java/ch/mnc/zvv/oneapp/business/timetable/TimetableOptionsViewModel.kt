package ch.mnc.zvv.oneapp.business.timetable

import android.app.Application
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import kotlinx.coroutines.launch

/**
 * Exposes timetable search options as observable flags and slider values for data binding.
 * Construction copies a TimetableOptions snapshot into the fields through applyOptions, then adds
 * listeners that keep conflicting flags from both staying on, then starts ObserveTimetableOptions
 * in viewModelScope with this view model and the application. Each slider value is shared by a
 * binding object and a state object, both of which also receive this view model.
 */
class TimetableOptionsViewModel(private val application: Application, timetableOptions: TimetableOptions) : AbstractViewModel(application) {

    val optionsVia = ObservableBoolean(false)
    val optionsPrice = ObservableBoolean(false)
    val optionsBaim = ObservableBoolean(false)

    val optionsMobilityWithout = ObservableBoolean(false)
    val optionsMobilityWith = ObservableBoolean(false)
    val optionsNoChange = ObservableBoolean(false)

    val optionsCheapest = ObservableBoolean(false)

    val optionsTransportMeansTrain = ObservableBoolean(false)
    val optionsTransportMeansTram = ObservableBoolean(false)
    val optionsTransportMeansBus = ObservableBoolean(false)
    val optionsTransportMeansNight = ObservableBoolean(false)
    val optionsTransportMeansBoat = ObservableBoolean(false)
    val optionsTransportMeansMountain = ObservableBoolean(false)


    /**
     * Defaults to NORMAL, but init overwrites it at once with the value from the given options.
     */
    val minimumTransferTime = ObservableFloat(TransferTimeSliderValue.NORMAL.value)
    val transferTimeSliderBinding = TransferTimeSliderBinding(this, minimumTransferTime)
    val transferTimeSliderState = TransferTimeSliderState(this, minimumTransferTime)

    val walkToStopDistance = ObservableFloat(WalkDistance.TWO_THOUSAND.value)
    val walkDistanceBinding = WalkDistanceBinding(this, walkToStopDistance)
    val walkDistanceState = WalkDistanceState(this, walkToStopDistance)

    val selection = ObservableField<Int>()

    init {
        // Runs before the listeners exist, so a starting snapshot with both mobility flags on
        // keeps both; the exclusivity rules apply only to later changes.
        applyOptions(timetableOptions)

        optionsBaim.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Turning optionsBaim on forces optionsPrice off. Turning it off leaves price as
                // it is, and turning price on never clears optionsBaim.
                if (optionsBaim.get()) {
                    optionsPrice.set(false)
                }
            }
        })

        optionsMobilityWithout.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The two mobility flags clear each other. Setting one true sets the other false,
                // and that listener then does nothing, so the pair cannot loop.
                if (optionsMobilityWithout.get()) {
                    optionsMobilityWith.set(false)
                }
            }
        })

        optionsMobilityWith.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (optionsMobilityWith.get()) {
                    optionsMobilityWithout.set(false)
                }
            }
        })

        // Launched in viewModelScope, so the observation is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            ObserveTimetableOptions(this@TimetableOptionsViewModel, application).observeOptions()
        }
    }

    /**
     * When called after init, the listeners are active and the order of these sets matters.
     * Options with both optionsPrice and optionsBaim true end with price false. Options with both
     * mobility flags true end with only optionsMobilityWith on.
     */
    fun applyOptions(options: TimetableOptions) {
        optionsVia.set(options.optionsVia)
        optionsPrice.set(options.optionsPrice)
        optionsBaim.set(options.optionsBaim)

        optionsMobilityWithout.set(options.optionsMobilityWithout)
        optionsMobilityWith.set(options.optionsMobilityWith)
        optionsNoChange.set(options.optionsNoChange)

        optionsCheapest.set(options.optionsCheapest)

        optionsTransportMeansTrain.set(options.optionsTransportMeansTrain)
        optionsTransportMeansTram.set(options.optionsTransportMeansTram)
        optionsTransportMeansBus.set(options.optionsTransportMeansBus)
        optionsTransportMeansNight.set(options.optionsTransportMeansNight)
        optionsTransportMeansBoat.set(options.optionsTransportMeansBoat)
        optionsTransportMeansMountain.set(options.optionsTransportMeansMountain)

        // The sliders hold the enums' float values rather than the enums themselves.
        minimumTransferTime.set(options.optionsMinimumTransferTime.value)
        walkToStopDistance.set(options.optionsWalkToFirstAndFromLastStop.value)
    }

}
