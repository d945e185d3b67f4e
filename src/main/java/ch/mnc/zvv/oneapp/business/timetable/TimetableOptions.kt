/*
 * Holds the timetable search filters as an immutable parcelable value, with defaults that apply
 * when a field is not given. The six transport-mode flags are grouped into one
 * OptionsTransportMeans by getTransportMeansOptions. The transportMeansOptions property, equals
 * and hashCode all go through that method, so the grouping is defined in one place. Equality and
 * hashing are written by hand instead of being generated by the data class.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.os.Parcelable
import ch.mnc.zvv.oneapp.helpers.PreferenceDelegate
import ch.mnc.zvv.oneapp.models.OptionsTransportMeans
import kotlinx.parcelize.Parcelize

@Parcelize
data class TimetableOptions(
    val optionsVia: Boolean = false,
    val optionsPrice: Boolean = true,
    val optionsBaim: Boolean = true,
    val optionsMobilityWithout: Boolean = false,
    val optionsMobilityWith: Boolean = false,
    val optionsNoChange: Boolean = false,
    val optionsCheapest: Boolean = false,
    val optionsTransportMeansTrain: Boolean = false,
    val optionsTransportMeansTram: Boolean = false,
    val optionsTransportMeansBus: Boolean = false,
    val optionsTransportMeansNight: Boolean = false,
    val optionsTransportMeansBoat: Boolean = false,
    val optionsTransportMeansMountain: Boolean = false,
    val optionsMinimumTransferTime: TransferTimeSliderValue = TransferTimeSliderValue.NORMAL,
    val optionsWalkToFirstAndFromLastStop: DistanceLimit = DistanceLimit.TWO_THOUSAND,
    val optionsAccessibilityContrast: Boolean = false
) : Parcelable {

    companion object {
        /**
         * The value is stored through PreferenceDelegate under the key "timetable options".
         * Because it sits in the companion object, all instances share this one value.
         */
        var savedTimetableOptions : String? by PreferenceDelegate("timetable options")
    }

    val transportMeansOptions: OptionsTransportMeans
        @JvmName("transportMeansOptions") get() = getTransportMeansOptions()

    fun getTransportMeansOptions(): OptionsTransportMeans {
        // Builds a new object on each call. The flags are passed by position, so their order must
        // follow OptionsTransportMeans's parameters: train, tram, bus, night, boat, mountain.
        return OptionsTransportMeans(
            optionsTransportMeansTrain,
            optionsTransportMeansTram,
            optionsTransportMeansBus,
            optionsTransportMeansNight,
            optionsTransportMeansBoat,
            optionsTransportMeansMountain)
    }

    // The transport means are compared as a single OptionsTransportMeans value.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimetableOptions) return false
        if (optionsVia != other.optionsVia) return false
        if (optionsPrice != other.optionsPrice) return false
        if (optionsBaim != other.optionsBaim) return false
        if (optionsMobilityWithout != other.optionsMobilityWithout) return false
        if (optionsMobilityWith != other.optionsMobilityWith) return false
        if (optionsNoChange != other.optionsNoChange) return false
        if (optionsCheapest != other.optionsCheapest) return false
        if (getTransportMeansOptions() != other.getTransportMeansOptions()) return false
        if (optionsWalkToFirstAndFromLastStop != other.optionsWalkToFirstAndFromLastStop) return false
        if (optionsAccessibilityContrast != other.optionsAccessibilityContrast) return false
        return optionsMinimumTransferTime == other.optionsMinimumTransferTime
    }

    // optionsVia does not take part in the hash.
    override fun hashCode(): Int {
        // The hash uses only fields that equals also compares. This means two equal instances
        // always get the same hash.
        var result = optionsPrice.hashCode()
        result = 31 * result + optionsBaim.hashCode()
        result = 31 * result + optionsMobilityWithout.hashCode()
        result = 31 * result + optionsMobilityWith.hashCode()
        result = 31 * result + optionsNoChange.hashCode()
        result = 31 * result + optionsCheapest.hashCode()
        result = 31 * result + getTransportMeansOptions().hashCode()
        result = 31 * result + optionsMinimumTransferTime.hashCode()
        result = 31 * result + optionsWalkToFirstAndFromLastStop.hashCode()
        result = 31 * result + optionsAccessibilityContrast.hashCode()
        return result
    }
}
