package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import android.text.Spannable
import bbcode.parseBbTagsDefault
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.DateUtils
import com.google.gson.annotations.SerializedName
import core.ContextProvider
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import strings.firstChars

@Parcelize
class TripResponse(
    @SerializedName("TripList")
    private val trips: List<Trip>,
    val scrB: String?,
    val scrF: String?,
    val asyncPricesId: String?,
    val asyncPricesDelay: Long?
) : Parcelable {

    val tripList get() = trips

    @Parcelize
    data class Stop(
        @SerializedName("name")
        val name: String,
        val time: String?,
        val rtTime: String?,
        val track: String?,
        val rtTrack: String?,
        val date: String?,
        val rtDate: String?,
        val cancelled: Boolean
    ) : Parcelable {
        /**
         * Prefers the scheduled date and time; the real-time pair is used only when the scheduled
         * value is null.
         */
        val rtOrDateTime
            get() = dateTime ?: DateUtils.parseDateTimeLocal(rtDate, rtTime)
        val dateTime
            get() = DateUtils.parseDateTimeLocal(date, time)

        val rtOrTrack get() = rtTrack ?: track

        /**
         * Declared outside the constructor, so it is not part of equals or copy, and it is not
         * parcelled, so it reads false again after unparcelling. The setters mutate the shared
         * Stop in place and return it for chaining.
         */
        @IgnoredOnParcel
        var currentPositionFlag: Boolean = false
            private set

        val nameHandlingCurrentPositionFlag
            get() = when (currentPositionFlag) {
                true -> ContextProvider.appContext.getString(R.string.ui_trip_page_stop_current_position_flag, name)
                false -> name
            }

        fun setCurrentPosition(): Stop {
            currentPositionFlag = true
            return this
        }

        fun removeCurrentPosition(): Stop {
            currentPositionFlag = false
            return this
        }
    }
    @Parcelize
    data class Leg(
        val type: LegType,
        val origin: Stop,
        @SerializedName("Stops")
        val stops: List<Stop>?,
        val destination: Stop?,
        @SerializedName("length")
        val dist: Int?,
        val direction: String?,
        val name: String?,
        val duration: IsoDuration,
        val rtDuration: IsoDuration?,
        @SerializedName("Messages")
        val messageList: MessageList?,
        @SerializedName("Notes")
        val noteList: NoteList?
    ) : Parcelable {
        private val messages get() = messageList?.messages.orEmpty()

        val containsElevator: Boolean get() = messages.any { it.getsCategorized() && it.cachedCategory == Message.Category.ELEVATOR }
        val containsLowFloor: Boolean get() = messages.any { it.getsCategorized() && it.cachedCategory == Message.Category.WHEELCHAIR }
        val hasHimMessages: Boolean get() = messages.isNotEmpty()

        /**
         * A missing destination counts as not cancelled.
         */
        val cancelled: Boolean get() = origin.cancelled || destination?.cancelled == true
        val realTimeNotes get() = noteList?.realTimeNotes.orEmpty()
    }

    @Parcelize
    data class LegList(
        @SerializedName("Leg")
        val legs: List<Leg>
    ) : Parcelable

    @Parcelize
    data class MessageList(val messages: List<Message>) : Parcelable

    @Parcelize
    data class Message(val prio: Int, val category: String?, val text: String, val type: Int) : Parcelable {
        /**
         * Computed once from category at construction. It is not parcelled, so unparcelling
         * recomputes it from category.
         */
        @IgnoredOnParcel
        val cachedCategory = when (category) {
            "DISTURBANCE FROM-TO" -> Category.DISTURBANCE_FROM_TO
            "ELEVATOR" -> Category.ELEVATOR
            "WHEELCHAIR" -> Category.WHEELCHAIR
            else -> Category.UNKNOWN
        }

        enum class Category {
            DISTURBANCE_FROM_TO,
            ELEVATOR,
            WHEELCHAIR,
            UNKNOWN
        }

        /**
         * Only prio-1 elevator or wheelchair messages count, so the leg and trip accessibility
         * flags ignore lower-priority ones.
         */
        fun getsCategorized() = prio == 1 && cachedCategory in listOf(Category.ELEVATOR, Category.WHEELCHAIR)

        /**
         * Elevator and wheelchair messages always map to a fixed localized string and disturbance
         * messages always return their text, whatever their prio. Other categories return their
         * text only at prio 1, otherwise null.
         */
        fun stringify(): String? {
            if (cachedCategory in listOf(Category.ELEVATOR, Category.WHEELCHAIR)) {
                return ContextProvider.appContext.getString(when(cachedCategory) {
                    Category.ELEVATOR -> R.string.ui_trip_page_message_elevator
                    Category.WHEELCHAIR -> R.string.ui_trip_page_message_lowfloor
                    else -> throw IllegalArgumentException()
                })
            }
            if (cachedCategory == Category.DISTURBANCE_FROM_TO) {
                return text
            }
            if (prio == 1) {
                return text
            }

            return null
        }


    }

    @Parcelize
    data class NoteList(
        @SerializedName("Notes")
        val realTimeNotes: List<Note>,
        val retryUnsharpNewRadius: Note?
    ) : Parcelable

    @Parcelize
    data class Note(val id: String?, val prio: Int?, val subj: String?, val text: String?): Parcelable

    @Parcelize
    @Deprecated("Unused / untested")
    data class ServiceDays(
        @SerializedName("planningPeriodBegin")
        val planningBegin: String,
        @SerializedName("planningPeriodEnd")
        val planningEnd: String,
        @SerializedName("sDaysB")
        val base: String,
        @SerializedName("sDaysI")
        val irregularServices: String,
        @SerializedName("sDaysR")
        val regularServices: String
    ) : Parcelable

    enum class LegType {
        JNY,
        WALK,
        TRSF,
        DEVI,
        GIS_FOOT,
        GIS_BIKE,
        GIS_PARK,
        GIS_KISS,
        GIS_TAXI,
        __PSEUDO_INTERMEDIARY_STOP,
        __PSEUDO_CONNECTION_LEG,
        __PSEUDO_END_LEG
    }

    @Parcelize
    data class Trip(
        @SerializedName("Origin")
        val origin: Stop,
        @SerializedName("Destination")
        val destination: Stop,
        @SerializedName("LegList")
        private val legList: LegList,
        val duration: IsoDuration?,
        val rtDuration: IsoDuration?,
        val cancelled: Boolean,
        @SerializedName("Notes")
        var noteList: NoteList?,
        @SerializedName("ServiceDays")
        var serviceDays: List<ServiceDays>?,
        val ctxRecon: String,
        var price: Int?,
        var saverTicket: Boolean?,
        val uuid: String?,
        val transferCount: Int?,
        val createdAt: Long
    ) : Parcelable {
        override fun toString(): String {
            return "${origin.name} -> ${destination.name} / ${origin.rtOrDateTime?.let { DateUtils.formatDateTimeHm(it) }}"
        }
        val legs: List<Leg>
            get() = legList.legs

        /**
         * Walking legs never make the trip count as cancelled.
         */
        val isCancelled: Boolean get() =
            cancelled || nonWalkingLegs.any { it.cancelled || it.origin.cancelled || it.destination?.cancelled == true }
        val nonWalkingLegs get() = legs.filter { it.type != LegType.WALK }
        val departureWalkingLeg: Leg?
            get() = legs.firstOrNull()?.takeIf { it.type == LegType.WALK }
        /**
         * The set drops messages that are equal in prio, category, text and type across legs.
         */
        val messages get() = legs.flatMap { it.messageList?.messages.orEmpty() }.toSet()
        /**
         * A trip with no legs gives false.
         */
        val containsElevator
            get() = legs.takeIf { it.isNotEmpty() }?.any { it.containsElevator } == true
        val containsLowFloor
            get() = legs.takeIf { it.isNotEmpty() }?.any { it.containsLowFloor } == true
        val hasHimMessage
            get() = legs.takeIf { it.isNotEmpty() }?.any { it.hasHimMessages } == true
        /**
         * Throws when every leg is walking or there are no legs, and the header properties below
         * rely on it.
         */
        val lastNonWalkLeg get() = nonWalkingLegs.last()
        val firstNonWalkLeg get() = nonWalkingLegs.first()

        val shareText: String
            get() {
                val timeFormat = DateUtils.createLocalizedFormat()
                var shareText = ContextProvider.appContext.getString(R.string.ui_trip_page_share_routing, timeFormat.format(origin.dateTime)) + "\n\n"
                legs.withIndex().forEach { (index, leg) ->
                    if (leg.type != LegType.WALK || index == 0 || index == legs.size - 1) {
                        shareText += when (leg.type) {
                            LegType.WALK -> ContextProvider.appContext.getString(R.string.ui_trip_page_share_walk_details, index + 1, leg.dist ?: 0, DateUtils.formatDurationHours(leg.duration.value))
                            else -> {
                                ContextProvider.appContext.getString(R.string.ui_trip_page_share_leg_details, index + 1, leg.name, leg.direction ?: "")
                            }
                        } + "\n"
                        shareText += ContextProvider.appContext.getString(
                            R.string.ui_trip_page_share_stop_details,
                            "${leg.origin.rtTime?.firstChars(3) ?: leg.origin.time?.firstChars(3) ?: ""} ${leg.origin.name}${leg.origin.rtOrTrack?.let { ", $it" } ?: ""}"
                        ) + "\n"

                        leg.destination?.let { destination ->
                            shareText += ContextProvider.appContext.getString(
                                R.string.ui_trip_page_share_destination_details,
                                "${destination.rtTime?.firstChars(3) ?: destination.time?.firstChars(3) ?: ""} ${destination.name}${destination.rtOrTrack?.let { ", $it" } ?: ""}"
                            ) + "\n\n"
                        }
                    }
                }

                // Interchanges are journey legs minus one, shown only when at least one exists: 3
                // JNY legs give 2, and 1 JNY leg omits the line.
                legs.count { it.type == LegType.JNY }.takeIf { it -1 > 0 }?.let {
                    shareText += ContextProvider.appContext.getString(R.string.ui_trip_page_share_interchange_duration, it - 1) + "\n"
                }

                // The real-time duration wins when present.
                shareText += ContextProvider.appContext.getString(R.string.ui_trip_page_share_trip_duration, DateUtils.formatDurationHours(rtOrDuration?.value)) + "\n"

                return shareText
            }

        val headerTripOrigin: String?
            get() = firstNonWalkLeg.origin.nameHandlingCurrentPositionFlag
        val headerTripOriginTime: String?
            get() = firstNonWalkLeg.origin.dateTime?.let {
                val timeFormat = DateUtils.createFormat(ContextProvider.appContext.getString(R.string.desktop_view_formatted_time))
                timeFormat.format(it)
            }
        val headerTripDestination: String?
            get() = lastNonWalkLeg.destination?.nameHandlingCurrentPositionFlag ?: lastNonWalkLeg.origin.nameHandlingCurrentPositionFlag
        val tripDescription: Spannable
            get() {
                return "$headerTripOrigin  [i]ic_timetable_arrow_white[/i]  $headerTripDestination".parseBbTagsDefault(ContextProvider.appContext)
            }

        val tripDescriptionAccessibility: String
            get() = ContextProvider.appContext.getString(R.string.ui_trip_page_trip_container_accessibility_description, headerTripOrigin, headerTripDestination)

        val calendarEntryTitle: String
            get() {
                // Uses the first JNY leg and prefers its real-time time. Without a JNY leg, time
                // and station are empty, but the arrival is still the trip destination.
                val tripOriginLeg = legs.find {it.type == LegType.JNY}
                val tripDepartureTime = (tripOriginLeg?.origin?.rtTime?.firstChars(3) ?: tripOriginLeg?.origin?.time?.firstChars(3)) ?: ""
                val tripDepartureStation = tripOriginLeg?.origin?.name ?: ""
                val tripArrivalStation = destination.name
                return "$tripDepartureTime $tripDepartureStation → $tripArrivalStation"
            }

        val realTimeNotes: List<Note>
            get() {
                val tripNotes = noteList?.realTimeNotes.orEmpty()
                val legNotes = legs.flatMap { it.realTimeNotes }

                // Leg notes come first, in leg order, then trip-level notes.
                return legNotes + tripNotes
            }
        val hasRealTimeNotes get() = realTimeNotes.isNotEmpty()

        val retryUnsharpNewRadius: Note?
            get() = noteList?.retryUnsharpNewRadius

        /**
         * Clears exactly the stops that manageCurrentPosition can set. With a single leg, first
         * and last are the same leg, and clearing it twice has no further effect. The same
         * non-empty preconditions apply.
         */
        fun removeCurrentPositionInformation(): Trip {
            origin.removeCurrentPosition()
            destination.removeCurrentPosition()

            listOf(legs.first(), legs.last()).forEach { relevant ->
                relevant.origin.removeCurrentPosition()
                relevant.destination?.removeCurrentPosition()

                listOf(relevant.stops?.first(), relevant.stops?.last()).forEach {
                    it?.removeCurrentPosition()
                }
            }

            return this
        }

        /**
         * Requires at least one leg, and any non-null stops list on the first or last leg must be
         * non-empty, or first/last throws.
         */
        fun manageCurrentPosition(originIsCurrentPosition: Boolean, destinationIsCurrentPosition: Boolean) {
            if (originIsCurrentPosition) {
                origin.setCurrentPosition()

                legs.first().apply {
                    origin.setCurrentPosition()
                    stops?.first()?.setCurrentPosition()
                }
            }

            if (destinationIsCurrentPosition) {
                destination.setCurrentPosition()

                legs.last().apply {
                    (destination ?: origin).setCurrentPosition()
                    stops?.last()?.setCurrentPosition()
                }
            }

        }

        val rtOrDuration get() = rtDuration ?: duration
    }
}
