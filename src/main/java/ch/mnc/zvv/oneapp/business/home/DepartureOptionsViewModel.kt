/*
 * Mirrors a DepartureOptions value as eight observable booleans for data binding. The constructor
 * copies the given options in through applyOptions, and any later applyOptions call overwrites
 * every flag with the new values. Each flag is false until init runs.
 */
package ch.mnc.zvv.oneapp.business.home

import android.app.Application
import androidx.databinding.ObservableBoolean
import ch.mnc.zvv.oneapp.business.UserViewModel

class DepartureOptionsViewModel(application: Application, departureOptions: DepartureOptions) : UserViewModel(application) {

    /**
     * JvmField exposes each flag as a plain public field, so Java and binding code read it without
     * a getter.
     */
    @JvmField
    val direction = ObservableBoolean(false)
    @JvmField
    val originalSearch = ObservableBoolean(false)
    @JvmField
    val transportTrain = ObservableBoolean(false)
    @JvmField
    val transportTram = ObservableBoolean(false)
    @JvmField
    val transportBus = ObservableBoolean(false)
    @JvmField
    val transportNight = ObservableBoolean(false)
    @JvmField
    val transportBoat = ObservableBoolean(false)
    @JvmField
    val transportMountain = ObservableBoolean(false)

    init {
        applyOptions(departureOptions)
    }

    /**
     * ObservableBoolean.set notifies observers only when the value changes, so reapplying
     * identical options triggers no updates.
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
