package ch.mnc.zvv.oneapp.business.home

import android.app.Application
import androidx.databinding.ObservableBoolean
import ch.mnc.zvv.oneapp.business.UserViewModel

/**
 * Holds eight bindable flags copied from a DepartureOptions. Nothing here writes them back.
 */
class DepartureOptionsViewModel(application: Application, departureOptions: DepartureOptions) : UserViewModel(application) {

    val direction = ObservableBoolean(false)
    val originalSearch = ObservableBoolean(false)
    val transportTrain = ObservableBoolean(false)
    val transportTram = ObservableBoolean(false)
    val transportBus = ObservableBoolean(false)
    val transportNight = ObservableBoolean(false)
    val transportBoat = ObservableBoolean(false)
    val transportMountain = ObservableBoolean(false)

    /**
     * This block must stay below the property declarations, because initializers run in source
     * order. Moved up, it would call set on fields that are still null.
     */
    init {
        applyOptions(departureOptions)
    }

    /**
     * Overwrites all eight flags. ObservableBoolean.set notifies only when a flag's value actually
     * changes.
     */
    fun applyOptions(options: DepartureOptions) {
        direction.set(options.optionsDirection)
        originalSearch.set(options.optionsOriginalSearch)
        transportTrain.set(options.optionsTransportMeansTrain)
        transportTram.set(options.optionsTransportMeansTram)
        transportBus.set(options.optionsTransportMeansBus)
        transportNight.set(options.optionsTransportMeansNight)
        transportBoat.set(options.optionsTransportMeansBoat)
        transportMountain.set(options.optionsTransportMeansMountain)
    }
}
