package ch.mnc.zvv.oneapp.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.work.impl.s_2
import ch.mnc.zvv.oneapp.extensions.toStringList
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TripResponse(
    val trips: List<Trip>,
    val scrB: String?,
    val scrF: String?,
    val asyncPricesId: String?,
    val asyncPricesDelay: Long?,
) : Parcelable {
    fun isRealTimeUpdate(): Boolean {
        return trips.any { t ->
            t.legs.any {
                // A leg with no note list counts as having no real-time note.
                it.notes?.notes?.any { note -> note.type == "R" } ?: false
            }
        }
    }

    @Parcelize
    data class Trip(
        val id: Int,
        val compact: Boolean,
        val legs: List<Leg>,
        val duration: Long,
        val interchanges: Int?,
        val isDetour: Boolean,
        val isHidden: Boolean,
        val isMain: Boolean,
        val type: String?,
        val noteList: NoteList?,
        val risk: List<Risk>?,
        val price: Price?,
    ) : Parcelable {
        /**
         * Null when no leg has a TAXI service, or when its value is not exactly "true" or "false".
         * Only the first TAXI entry across all legs counts.
         */
        val hasTaxi: Boolean?
            get() = legs.mapNotNull { leg -> leg.services }.flatten()
                .find { it.name == "TAXI" }?.value?.toBooleanStrictOrNull()

        @Parcelize
        data class Leg(
            val direction: String?,
            val legType: String?,
            val depStation: Station?,
            val arrStation: Station?,
            val serviceDays: ServiceDays?,
            val passList: PassList?,
            val polylineGroup: PolylineGroup?,
            val stops: Stops?,
            val stopList: String?,
            val categoryCode: String?,
            val line: String?,
            val shortname: String?,
            val service: String?,
            val irt: Irt?,
            val notes: NoteList?,
            val duration: Long,
            val walkDuration: Long?,
            val serviceDaysText: String?,
            val disruptions: List<Disruption>?,
            val cycleFraction: Double?,
            val services: List<Service>?,
        ) : Parcelable {
            // Matches only the exact lowercase "walk".
            val isWalkLeg: Boolean
                get() = legType == "walk"

            // Only the exact string "true" counts; null services or no TAXI entry give false.
            fun hasTaxi(context: Context): Boolean = services?.find { it.name == "TAXI" }?.value == "true"

            data class Irt(
                val depTime: String?,
                val depTimeRtu: String?,
                val depTimeType: String?,
                val arrTime: String?,
                val arrTimeRtu: String?,
                val arrTimeType: String?,
                val LinkFromPrevious: String?,
                val cancelled: String?,
                val reachable: String?,
                val deviation: String?,
            ) : Parcelable {
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(depTime)
                    parcel.writeString(depTimeRtu)
                    parcel.writeString(depTimeType)
                    parcel.writeString(arrTime)
                    parcel.writeString(arrTimeRtu)
                    parcel.writeString(arrTimeType)
                    parcel.writeString(LinkFromPrevious)
                    parcel.writeString(cancelled)
                    parcel.writeString(reachable)
                    parcel.writeString(deviation)
                }

                override fun describeContents(): Int = 0

                companion object CREATOR : Parcelable.Creator<Irt> {
                    /**
                     * Reads the ten strings in the same order writeToParcel writes them. Adding,
                     * removing or reordering a field must change both places, or values land in
                     * the wrong fields.
                     */
                    override fun createFromParcel(parcel: Parcel): Irt = Irt(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

                    override fun newArray(size: Int): Array<Irt?> = arrayOfNulls(size)
                }
            }

            data class Station(
                val spri: String?,
                val name: String?,
                val id: Int?,
                val category: String?,
                val depTime: String?,
                val depTimeRtu: String?,
                val depTimeType: String?,
                val arrTime: String?,
                val arrTimeRtu: String?,
                val arrTimeType: String?,
                val reachable: String?,
                val deviation: String?,
                val isRequestStop: Boolean,
            ) : Parcelable {
                /**
                 * The read order must match writeToParcel field for field. The id goes through
                 * writeValue/readValue so a null id survives the trip, and isRequestStop is stored
                 * as one byte (1 or 0).
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(Int::class.java.classLoader) as? Int,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readByte() != 0.toByte()
                )

                /**
                 * Keep this order in step with the Parcel constructor above.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(spri)
                    parcel.writeString(name)
                    parcel.writeValue(id)
                    parcel.writeString(category)
                    parcel.writeString(depTime)
                    parcel.writeString(depTimeRtu)
                    parcel.writeString(depTimeType)
                    parcel.writeString(arrTime)
                    parcel.writeString(arrTimeRtu)
                    parcel.writeString(arrTimeType)
                    parcel.writeString(reachable)
                    parcel.writeString(deviation)
                    parcel.writeByte(if (isRequestStop) 1 else 0)
                }

                override fun describeContents(): Int = 0

                companion object CREATOR : Parcelable.Creator<Station> {
                    override fun createFromParcel(parcel: Parcel): Station = Station(parcel)

                    override fun newArray(size: Int): Array<Station?> = arrayOfNulls(size)
                }
            }

            class PassList : ArrayList<Station>, Parcelable {
                constructor() : super()
                constructor(c: MutableCollection<out Station>) : super(c)
                /**
                 * createTypedArrayList gives null when a null list was written, so that case comes
                 * back as an empty PassList.
                 */
                constructor(parcel: Parcel) : super(parcel.createTypedArrayList(Station.CREATOR) ?: arrayListOf())

                override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeTypedList(this)

                override fun describeContents(): Int = 0

                companion object CREATOR : Parcelable.Creator<PassList> {
                    override fun createFromParcel(parcel: Parcel): PassList = PassList(parcel)

                    override fun newArray(size: Int): Array<PassList?> = arrayOfNulls(size)
                }
            }

            @Parcelize
            data class ServiceDays(val planningPeriodBegin: String?, val planningPeriodEnd: String?, val sDaysR: String?, val bitMask: String?) : Parcelable {
                fun hasBitAtPosition(position: Int): Boolean {
                    // A null or empty mask gives false. Otherwise position must be below the mask
                    // length, or indexing throws.
                    return bitMask?.isNotEmpty() == true && bitMask[position] == '1'
                }
            }
        }
    }

    @Parcelize
    data class Note(
        val key: String?,
        val priority: Int,
        val txtN: String?,
        val txtS: String?,
        val txtL: String?,
        val type: String?,
    ) : Parcelable {
        val baimNoteKey: BaimNoteKey?
            get() = BaimNoteKey.from(key)

        val hasElevator: Boolean
            get() = key == "HL"

        // first non-empty text of txtN, txtS and txtL
        val value: String?
            get() = when {
                !txtN.isNullOrEmpty() -> txtN
                !txtS.isNullOrEmpty() -> txtS
                !txtL.isNullOrEmpty() -> txtL
                else -> null
            }

        /**
         * True exactly when BaimNoteKey.from gives a non-null key for this note's key.
         */
        fun isBaim() = baimNoteKey != null
        fun isDisplayable() = !isRealTime() && !isMoreHim()
        fun isLowFloor() = key == "NF"
        fun isRealTime() = type == "R"
        fun isMoreHim() = key == "moreHim"
        fun isRetryUnsharpNewRadius() = key == "RETRY_UNSHARP_NEW_RADIUS"
    }

    /**
     * Gson fills n from the JSON array "Note". Callers see only the filtered views below.
     */
    @Parcelize
    data class NoteList(
        @SerializedName("Note")
        private val n: List<Note>?
    ) : Parcelable {
        val baimNotes: List<Note>?
            get() = n?.filter { it.isBaim() }

        /**
         * Null, not false, when there is no note list; the same holds for the other Boolean?
         * views.
         */
        val containsElevator: Boolean?
            get() = n?.any { it.hasElevator }

        val containsLowFloor: Boolean?
            get() = n?.any { it.isLowFloor() }

        /**
         * Built from notes rather than n, so the key, low floor, elevator and no-text exclusions
         * apply before real-time and moreHim notes are removed.
         */
        val displayableNotes: List<Note>?
            get() = notes?.filter { it.isDisplayable() }

        val hasHimMessages: Boolean?
            get() = n?.any { it.isMoreHim() }

        /**
         * toSet drops notes equal in every field, and the sort keeps input order for equal
         * priorities. With no notes the result is an empty string. Example: priorities 0 "A" and 2
         * "B" give "• [b]A[/b]\n• B".
         */
        val noteMessage: String
            get() = (displayableNotes ?: emptyList()).toSet().sortedBy { it.priority }
                .joinToString("\n") {
                    // notes with a priority of 0 or less are shown in bold
                    if (it.priority <= 0) "\u2022 [b]${it.value}[/b]" else "\u2022 ${it.value}"
                }

        // leaves out notes with these keys, low floor and elevator notes and notes without text
        val notes: List<Note>?
            get() = n?.filter { note ->
                note.key !in listOf("JF", "RN", "JY", "OP", "sj") && !note.isLowFloor() &&
                    !note.hasElevator && note.value != null
            }

        // real time notes whose key is in the stored key list, or all of them if that list is empty
        val realTimeNotes: List<Note>?
            get() = notes?.filter { note ->
                note.isRealTime() && realtimeNoteKeys().let { keys -> note.key in keys || keys.isEmpty() }
            }

        val retryUnsharpNewRadius: Note?
            get() = n?.firstOrNull { it.isRetryUnsharpNewRadius() }

        private fun realtimeNoteKeys(): List<String> =
            s_2.y().getString("realtime note keys", "")!!.toStringList().toList()
    }

    @Parcelize
    data class PolylineGroup(
        val polylineDesc: List<CrdElement>,
    ) : Parcelable {
        val polylineCoords: List<LatLng>
            get() = polylineDesc.map { elem ->
                // every third value of 3d coordinates is left out of the shape
                val coords = if (elem.dim == 3) {
                    // Keeps indexes 0 and 1 of each triple, so [x1, y1, z1, x2, y2, z2] becomes
                    // [x1, y1, x2, y2].
                    elem.crd?.filterIndexed { index, _ -> index % 3 != 2 }
                } else {
                    elem.crd
                }
                coords?.chunked(2)?.mapNotNull {
                    // Pairs arrive longitude first, so they are swapped for LatLng(latitude,
                    // longitude): [8.54, 47.37] gives LatLng(47.37, 8.54). A trailing odd value is
                    // dropped.
                    if (it.size == 2) LatLng(it[1].toDouble(), it[0].toDouble()) else null
                } ?: emptyList()
            }.flatten()
    }
}
