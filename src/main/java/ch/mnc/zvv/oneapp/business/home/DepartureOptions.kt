/*
 * Holds the departure filter choices as a parcelable value: two search flags and six
 * transport-mean flags, all false by default. The six transport flags are also grouped into one
 * OptionsTransportMeans, and equals and hashCode compare through that grouped value. A companion
 * property keeps a string form of the options in preferences.
 */
package ch.mnc.zvv.oneapp.business.home

import android.os.Parcelable
import ch.mnc.zvv.oneapp.helpers.PreferenceDelegate
import ch.mnc.zvv.oneapp.models.OptionsTransportMeans
import kotlinx.parcelize.Parcelize

@Parcelize
data class DepartureOptions
(
    val optionsDirection: Boolean = false,
    val optionsOriginalSearch: Boolean = false,
    val optionsTransportMeansTrain: Boolean = false,
    val optionsTransportMeansTram: Boolean = false,
    val optionsTransportMeansBus: Boolean = false,
    val optionsTransportMeansNight: Boolean = false,
    val optionsTransportMeansBoat: Boolean = false,
    val optionsTransportMeansMountain: Boolean = false
) : Parcelable
{
    // A new instance is built on every read from the six transport flags, passed in their declared
    // order.
    val transportMeansOptions: OptionsTransportMeans
        get() = OptionsTransportMeans(
            optionsTransportMeansTrain,
            optionsTransportMeansTram,
            optionsTransportMeansBus,
            optionsTransportMeansNight,
            optionsTransportMeansBoat,
            optionsTransportMeansMountain)

    // Equality and hashing compare the transport means as one combined value
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is DepartureOptions) return false
        if (transportMeansOptions != other.transportMeansOptions) return false
        return optionsDirection == other.optionsDirection && optionsOriginalSearch == other.optionsOriginalSearch
    }

    override fun hashCode(): Int
    {
        // Example: the result is direction hash times 31, plus the transport hash, plus the
        // original-search hash. Equal objects share all three parts, so they hash alike.
        val result = optionsDirection.hashCode() * 31
        val combined = transportMeansOptions.hashCode() + result
        return optionsOriginalSearch.hashCode() + combined
    }

    companion object
    {
        // Backed by PreferenceDelegate under the key "departure options". It stores a string, not
        // this parcelable type.
        internal var savedDepartureOptions: String? by PreferenceDelegate<String?>("departure options")
    }
}
