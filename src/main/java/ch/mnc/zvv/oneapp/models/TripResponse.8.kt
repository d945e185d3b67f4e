package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * JSON model of a trip search, also passed between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must keep the same field order and encoding. Any
 * mismatch shifts every later read.
 */
class TripResponse : Parcelable {
    @SerializedName("Trip")
    private var trips: List<Trip>? = null

    @SerializedName("scrB")
    private var scrB: String? = null

    @SerializedName("scrF")
    private var scrF: String? = null

    private var asyncPricesId: String? = null

    private var asyncPricesDelay: Long? = null

    internal constructor(trips: List<Trip?>?, scrB: String?, scrF: String?, asyncPricesId: String?, asyncPricesDelay: Long?) {
        this.trips = trips as List<Trip>
        this.scrB = scrB
        this.scrF = scrF
        this.asyncPricesId = asyncPricesId
        this.asyncPricesDelay = asyncPricesDelay
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The format is a trip count, then each trip in list order. A null trips list throws here,
        // so a parcelled response always needs a list, even an empty one.
        dest.writeInt(trips!!.size)
        for (trip in trips!!) {
            trip.writeToParcel(dest, flags)
        }

        dest.writeString(scrB)
        dest.writeString(scrF)
        dest.writeString(asyncPricesId)
        // A nullable Long is written as a presence int (0 = null, 1 = present), then the value.
        // For example, 1500 is written as 1, 1500 and null as just 0.
        if (asyncPricesDelay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(asyncPricesDelay!!)
        }
    }

    internal class Creator : Parcelable.Creator<TripResponse> {
        override fun createFromParcel(parcel: Parcel): TripResponse {
            // The count comes first so the loop knows how many Trip records follow. A count of 0
            // yields an empty list.
            val tripsSize = parcel.readInt()

            val trips = arrayListOf<Trip>().apply {
                repeat(tripsSize) {
                    add(Trip.CREATOR.createFromParcel(parcel))
                }
            }

            // Kotlin evaluates named arguments in the order they appear at the call site. This
            // order is what matches writeToParcel, not the constructor's parameter order.
            return TripResponse(
                trips = trips,
                scrB = parcel.readString(),
                scrF = parcel.readString(),
                asyncPricesId = parcel.readString(),
                asyncPricesDelay = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                })
        }

        override fun newArray(i: Int): Array<TripResponse?> {
            return arrayOfNulls(i)
        }
    }

    /**
     * One stop of a trip. Its parcel layout is 17 strings, then the flagged type, lon, lat, id,
     * noteList and alighting, four strings, three plain booleans, mainMastExtId, the flagged
     * isCurrentlocation and hafasName.
     */
    class Stop : Parcelable {
        private var name: String? = null

        private val time: String?

        private val rtTime: String?

        private val date: String?

        private val rtDate: String?

        private val track: String?

        private val rtTrack: String?

        private val depTime: String?

        private val rtDepTime: String?

        private val depTrack: String?

        private val rtDepTrack: String?

        private val depDate: String?

        private val rtDepDate: String?

        private val arrTime: String?

        private val rtArrTime: String?

        private val arrDate: String?

        private val rtArrDate: String?

        private val type: StopType?

        private val lon: Double?

        private val lat: Double?

        private val id: String?

        @SerializedName("Notes")
        private var noteList: NoteList?

        private val alighting: Boolean?

        private val trackNumber: String?

        private val rtTrackNumber: String?

        private val didok: String?

        private val extId: String?

        private val cancelled: Boolean

        private val cancelledDeparture: Boolean

        private val cancelledArrival: Boolean

        private val mainMastExtId: String?

        private var isCurrentlocation: Boolean?

        private var hafasName: String?

        internal constructor(name: String?, time: String?, rtTime: String?, date: String?, rtDate: String?, track: String?, rtTrack: String?,
                             depTime: String?, rtDepTime: String?, depTrack: String?, rtDepTrack: String?, depDate: String?, rtDepDate: String?,
                             arrTime: String?, rtArrTime: String?, arrDate: String?, rtArrDate: String?, type: StopType?, lon: Double?, lat: Double?,
                             id: String?, noteList: NoteList?, alighting: Boolean?, trackNumber: String?, rtTrackNumber: String?, didok: String?,
                             extId: String?, cancelled: Boolean, cancelledDeparture: Boolean, cancelledArrival: Boolean, mainMastExtId: String?,
                             isCurrentlocation: Boolean?, hafasName: String?) {
            this.name = name
            this.time = time
            this.rtTime = rtTime
            this.date = date
            this.rtDate = rtDate
            this.track = track
            this.rtTrack = rtTrack
            this.depTime = depTime
            this.rtDepTime = rtDepTime
            this.depTrack = depTrack
            this.rtDepTrack = rtDepTrack
            this.depDate = depDate
            this.rtDepDate = rtDepDate
            this.arrTime = arrTime
            this.rtArrTime = rtArrTime
            this.arrDate = arrDate
            this.rtArrDate = rtArrDate
            this.type = type
            this.lon = lon
            this.lat = lat
            this.id = id
            this.noteList = noteList
            this.alighting = alighting
            this.trackNumber = trackNumber
            this.rtTrackNumber = rtTrackNumber
            this.didok = didok
            this.extId = extId
            this.cancelled = cancelled
            this.cancelledDeparture = cancelledDeparture
            this.cancelledArrival = cancelledArrival
            this.mainMastExtId = mainMastExtId
            this.isCurrentlocation = isCurrentlocation
            this.hafasName = hafasName
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(time)
            dest.writeString(rtTime)
            dest.writeString(date)
            dest.writeString(rtDate)
            dest.writeString(track)
            dest.writeString(rtTrack)
            dest.writeString(depTime)
            dest.writeString(rtDepTime)
            dest.writeString(depTrack)
            dest.writeString(rtDepTrack)
            dest.writeString(depDate)
            dest.writeString(rtDepDate)
            dest.writeString(arrTime)
            dest.writeString(rtArrTime)
            dest.writeString(arrDate)
            dest.writeString(rtArrDate)
            // The enum is stored by constant name and read back with valueOf. Renaming a StopType
            // constant makes parcels written with the old name fail to read.
            if (type == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(type.name)
            }
            if (lon == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeDouble(lon)
            }
            if (lat == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeDouble(lat)
            }
            dest.writeString(id)
            if (noteList == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                noteList!!.writeToParcel(dest, flags)
            }
            // A nullable Boolean takes two ints: the presence flag, then 1 or 0. For example,
            // false is written as 1, 0 and null as just 0.
            if (alighting == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (alighting) 1 else 0)
            }
            dest.writeString(trackNumber)
            dest.writeString(rtTrackNumber)
            dest.writeString(didok)
            dest.writeString(extId)
            // Non-null booleans are a single int, with no presence flag.
            dest.writeInt(if (cancelled) 1 else 0)
            dest.writeInt(if (cancelledDeparture) 1 else 0)
            dest.writeInt(if (cancelledArrival) 1 else 0)
            dest.writeString(mainMastExtId)
            if (isCurrentlocation == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (isCurrentlocation!!) 1 else 0)
            }
            dest.writeString(hafasName)
        }

        internal class Creator : Parcelable.Creator<Stop> {
            override fun createFromParcel(parcel: Parcel): Stop {
                // Arguments are positional, so each read must sit at the index of the matching
                // constructor parameter and in the same order as writeToParcel. The 33 arguments
                // here match 33 parameters.
                return Stop(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else StopType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else NoteList.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(i: Int): Array<Stop?> {
                return arrayOfNulls(i)
            }
        }

        override fun toString(): String {
            return "Stop(name=$name, time=$time, rtTime=$rtTime, date=$date, rtDate=$rtDate, track=$track, rtTrack=$rtTrack, " +
                    "depTime=$depTime, rtDepTime=$rtDepTime, depTrack=$depTrack, rtDepTrack=$rtDepTrack, depDate=$depDate, " +
                    "rtDepDate=$rtDepDate, arrTime=$arrTime, rtArrTime=$rtArrTime, arrDate=$arrDate, rtArrDate=$rtArrDate, " +
                    "type=$type, lon=$lon, lat=$lat, id=$id, noteList=$noteList, alighting=$alighting, trackNumber=$trackNumber, " +
                    "rtTrackNumber=$rtTrackNumber, didok=$didok, extId=$extId, cancelled=$cancelled, " +
                    "cancelledDeparture=$cancelledDeparture, cancelledArrival=$cancelledArrival, mainMastExtId=$mainMastExtId, " +
                    "isCurrentlocation=$isCurrentlocation, hafasName=$hafasName)"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Stop> = Creator()
        }
    }

    /**
     * Wraps the JSON "Stop" array. In the parcel it is written as a count, then each Stop in
     * order.
     */
    data class StopList(
        @SerializedName("Stop")
        val stops: List<Stop>
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(stops.size)
            for (stop in stops) {
                stop.writeToParcel(dest, flags)
            }
        }

        internal class Creator : Parcelable.Creator<StopList> {
            override fun createFromParcel(parcel: Parcel): StopList {
                return StopList(arrayListOf<Stop>().apply {
                    // The count is read once, before any Stop record, and it bounds the loop.
                    repeat(parcel.readInt()) {
                        add(Stop.CREATOR.createFromParcel(parcel))
                    }
                })
            }

            override fun newArray(i: Int): Array<StopList?> {
                return arrayOfNulls(i)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StopList> = Creator()
        }
    }

    /**
     * Constant names double as the parcel encoding of Stop.type.
     */
    enum class StopType {
        ADR, ST
    }

    data class Trip(
        @SerializedName("Origin")
        val origin: Stop,

        @SerializedName("Destination")
        val destination: Stop,

        @SerializedName("LegList")
        private val legList: LegList,

        val duration: IsoDuration?,

        val rtDuration: IsoDuration?,

        val cancelled: Boolean = false,

        @SerializedName("Notes")
        var noteList: NoteList? = null,

        @SerializedName("ServiceDays")
        var serviceDays: List<ServiceDays>? = null,

        val ctxRecon: String = "",

        var price: Int? = null,

        var saverTicket: Boolean? = null,

        val uuid: String? = null,

        val transferCount: Int? = null,

        val createdAt: Long
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {

        }

        /**
         * Reads origin, destination and legList with !!, so a parcel holding null for any of them
         * throws. Each nested Parcelable is read with its own class's loader.
         */
        class Creator : Parcelable.Creator<Trip> {
            override fun createFromParcel(parcel: Parcel): Trip {
                return Trip(
                    parcel.readParcelable<Stop?>(Stop::class.java!!.getClassLoader())!!,
                    parcel.readParcelable<Stop?>(Stop::class.java!!.getClassLoader())!!,
                    parcel.readParcelable<LegList?>(LegList::class.java!!.getClassLoader())!!,
                    parcel.readParcelable<IsoDuration?>(IsoDuration::class.java!!.getClassLoader()),
                    parcel.readParcelable<IsoDuration?>(IsoDuration::class.java!!.getClassLoader()),
                    parcel.readByte().toInt() != 0,
                    parcel.readParcelable<NoteList?>(NoteList::class.java!!.getClassLoader()),
                    ArrayList<ServiceDays>().also { arrayList ->
                        parcel.readList(arrayList, ServiceDays::class.java.classLoader)
                    },
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readByte().toInt() != 0,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readLong())
            }

            override fun newArray(i: Int): Array<Trip?> {
                return arrayOfNulls(i)
            }
        }

        /**
         * Compares exactly the primary-constructor properties, the same set the generated
         * data-class hashCode uses, so the two stay consistent.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Trip) return false

            if (origin != other.origin) return false
            if (destination != other.destination) return false
            if (legList != other.legList) return false
            if (duration != other.duration) return false
            if (rtDuration != other.rtDuration) return false
            if (cancelled != other.cancelled) return false
            if (noteList != other.noteList) return false
            if (serviceDays != other.serviceDays) return false
            if (ctxRecon != other.ctxRecon) return false
            if (price != other.price) return false
            if (saverTicket != other.saverTicket) return false
            if (uuid != other.uuid) return false
            if (transferCount != other.transferCount) return false
            if (createdAt != other.createdAt) return false

            return true
        }

        // Legends of the BAIM notes of all stops of all legs, one per note key
        fun getAccessibilityLegends(): List<AccessibilityLegend> {
            // Flattens every stop of every leg in leg order. A leg with no stops adds nothing.
            val legs = this.legs
            val stops = mutableListOf<Stop>().apply {
                for (leg in legs) {
                    addAll(leg.stops ?: emptyList())
                }
            }

            val allBaimNotes = mutableListOf<Note>().apply {
                for (stop in stops) {
                    addAll(stop.baimNotes ?: emptyList())
                }
            }

            // Keeps the first note seen for each key, so the earlier leg or stop wins and output
            // order follows trip order.
            val uniqueBaimNotes = allBaimNotes.distinctBy { it.key }

            return buildList {
                for (note in uniqueBaimNotes) {
                    // Notes that AccessibilityLegend.from maps to null produce no legend. A trip
                    // without such notes yields an empty list.
                    AccessibilityLegend.from(note)?.also {
                        add(it)
                    }
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Trip> = Creator()
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripResponse> = Creator()
    }
}
