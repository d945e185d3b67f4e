package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import lambdas2.StringUtils
import ch.mnc.zvv.oneapp.api.hafas.Ref
import com.google.gson.annotations.SerializedName

data class TripResponse constructor(
        @SerializedName("Trip") val trips: List<Trip>,
        val scrB: String = "",
        val scrF: String = "",
        val asyncPricesId: String? = null,
        val asyncPricesDelay: Long? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripResponse> = object : Parcelable.Creator<TripResponse> {
            override fun createFromParcel(source: Parcel): TripResponse {
                // The trip count comes first so the list can be sized and the right number of Trip
                // records consumed. An empty list writes 0 and reads back empty.
                val tripsSize = source.readInt()
                val trips = ArrayList<Trip>(tripsSize)
                repeat(tripsSize) { trips.add(Trip.CREATOR.createFromParcel(source)) }
                // scrB and scrF are always written as non-null strings, so the non-null assertions
                // hold for parcels written by writeToParcel.
                return TripResponse(
                    trips,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    if (source.readInt() != 0) source.readLong() else null,
                )
            }

            override fun newArray(size: Int): Array<TripResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    /**
     * Field order here must match createFromParcel exactly, because Parcel values carry no names
     * and are read back by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(trips.size)
        trips.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(scrB)
        dest.writeString(scrF)
        // writeString encodes null itself, so asyncPricesId needs no marker.
        dest.writeString(asyncPricesId)
        // A nullable value without its own null encoding gets an int marker first, 1 then the
        // value or just 0, and the reader checks that marker before reading.
        asyncPricesDelay?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
    }

    data class Color(val hex: String) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Color> = object : Parcelable.Creator<Color> {
                override fun createFromParcel(source: Parcel): Color = Color(source.readString()!!)
                override fun newArray(size: Int): Array<Color?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(hex)
        }
    }

    data class CrdElement(
        val crd: List<Double>?,
        val dim: Int,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CrdElement> = object : Parcelable.Creator<CrdElement> {
                // After the optional coordinate list, dim is read last, matching the write order.
                override fun createFromParcel(source: Parcel): CrdElement {
                    val crd = if (source.readInt() != 0) {
                        val size = source.readInt()
                        ArrayList<Double>(size).apply { repeat(size) { add(source.readDouble()) } }
                    } else null
                    return CrdElement(crd, source.readInt())
                }

                override fun newArray(size: Int): Array<CrdElement?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A null list writes only the 0 marker. An empty list writes 1 and a size of 0, so
            // null and empty stay distinct after a round trip.
            crd?.let {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach(dest::writeDouble)
            } ?: dest.writeInt(0)
            dest.writeInt(dim)
        }
    }

    data class Freq(
            val journey: List<FreqJourney>?,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Freq> = object : Parcelable.Creator<Freq> {
                override fun createFromParcel(source: Parcel) = Freq(
                        if (source.readInt() != 0) {
                            val size = source.readInt()
                            ArrayList<FreqJourney>(size).apply { repeat(size) { add(FreqJourney.CREATOR.createFromParcel(source)) } }
                        } else null,
                )

                override fun newArray(size: Int): Array<Freq?> = arrayOfNulls(size)
            }
        }

        // Shortened departure time at the first stop of each journey
        fun getAlternativeDepartures(): List<String> {
            // Journeys without stops, without a first stop or without a departure time are
            // skipped. A null journey list gives an empty result.
            return journey?.mapNotNull { it.stops?.firstOrNull()?.depTime?.let { depTime -> StringUtils.firstChars(3, depTime) } } ?: emptyList()
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            journey?.let {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { j -> j.writeToParcel(dest, flags) }
            } ?: dest.writeInt(0)
        }
    }

    data class FreqJourney(
            val name: String?,
            val direction: String?,
            val lon: Double?,
            val lat: Double?,
            val trainNumber: String?,
            val trainCategory: String?,
            val journeyDetailRef: Ref?,
            @SerializedName("Stops") private val stopList: StopList? = null,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FreqJourney> = object : Parcelable.Creator<FreqJourney> {
                override fun createFromParcel(source: Parcel): FreqJourney = FreqJourney(
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) source.readDouble() else null,
                    if (source.readInt() != 0) source.readDouble() else null,
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) Ref.CREATOR.createFromParcel(source) else null,
                    if (source.readInt() != 0) StopList.CREATOR.createFromParcel(source) else null,
                )
                override fun newArray(size: Int): Array<FreqJourney?> = arrayOfNulls(size)
            }
        }

        /**
         * Exposes the stops of the private stopList, or null when stopList is absent.
         */
        val stops: List<Stop>? get() = stopList?.stops

        override fun describeContents() = 0
        /**
         * lon, lat, journeyDetailRef and stopList each get a presence marker, while the strings
         * rely on writeString's own null handling.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(direction)
            lon?.let {
                dest.writeInt(1)
                dest.writeDouble(it)
            } ?: dest.writeInt(0)
            lat?.let {
                dest.writeInt(1)
                dest.writeDouble(it)
            } ?: dest.writeInt(0)
            dest.writeString(trainNumber)
            dest.writeString(trainCategory)
            journeyDetailRef?.let {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: dest.writeInt(0)
            stopList?.let {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: dest.writeInt(0)
        }
    }
}
