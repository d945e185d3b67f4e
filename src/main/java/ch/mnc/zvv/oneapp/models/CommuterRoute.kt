/*
 * Models a recurring commute: an outward trip given as a start time and a duration in minutes, an
 * optional return trip, the weekdays it runs on, and an optional fixed "now" that is used in place
 * of the system clock. Parcelling is written by hand in a fixed field order that Creator mirrors.
 * Derived properties work out trip end times, whether the return trip's end is nearer to the
 * current time, and the coming dates on which the route runs. forDate pins "now" to the start of a
 * given day, so those answers can be worked out for that day.
 */
package ch.mnc.zvv.oneapp.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import ch.mnc.zvv.oneapp.extensions.LocaleUtils

import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.TextStyle

class CommuterRoute(
    val id: String,
    val origin: Stop,
    val destination: Stop,
    val via: Stop?,
    val checkedDays: List<DayOfWeek>,
    val outwardJourneyOnly: Boolean,
    val outwardDepartureTime: LocalTime,
    val outwardDurationTime: Long,
    val returnId: String?,
    val returnDepartureTime: LocalTime?,
    val returnDurationTime: Long?,
    val paused: Boolean,
    val now: LocalDateTime? = null
) : Parcelable {
    /**
     * Every field must keep the same position that createFromParcel reads it from. The nullable
     * Stop and the nullable Long each get a 0/1 flag, while returnDepartureTime and now go
     * straight to writeSerializable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        origin.writeToParcel(dest, flags)
        destination.writeToParcel(dest, flags)
        if (via == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            via.writeToParcel(dest, flags)
        }
        // The count is written first, followed by each day's enum name. On reading, a List of that
        // size is rebuilt in the same order.
        dest.writeInt(checkedDays.size)
        checkedDays.forEach { dest.writeString(it.name) }
        dest.writeInt(if (outwardJourneyOnly) 1 else 0)
        // LocalTime goes through Java serialization here and is cast back to LocalTime when read.
        dest.writeSerializable(outwardDepartureTime)
        dest.writeLong(outwardDurationTime)
        dest.writeString(returnId)
        dest.writeSerializable(returnDepartureTime)
        if (returnDurationTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(returnDurationTime)
        }
        dest.writeInt(if (paused) 1 else 0)
        dest.writeSerializable(now)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommuterRoute> = Creator()

        /**
         * Sample stops that the mock builders below use.
         */
        private val origin = Stop(1, "Zurich", 45.0, 7.0, true, true, false, false, "Zurich")
        private val destination = Stop(1, "Lausanne", 45.0, 7.0, true, true, false, false, "Lausanne")

        /**
         * Gives a round trip on Monday and Thursday with an empty id, where both legs start at the
         * current clock time and last 60 minutes.
         */
        fun mock(paused: Boolean = false): CommuterRoute {
            return CommuterRoute(
                "",
                origin,
                destination,
                null,
                listOf(DayOfWeek.MONDAY, DayOfWeek.THURSDAY),
                false,
                LocalTime.now(),
                60,
                null,
                LocalTime.now(),
                60,
                paused = paused
            )
        }

        /**
         * The return fields are null, so returnDepartureEndTime is null and returnTimeIsCloser is
         * false.
         */
        fun mockOutwardOnly(paused: Boolean = false): CommuterRoute {
            return CommuterRoute(
                "",
                origin,
                destination,
                null,
                listOf(DayOfWeek.MONDAY, DayOfWeek.THURSDAY),
                true,
                LocalTime.now(),
                60,
                null,
                null,
                null,
                paused = paused
            )
        }

        /**
         * The same route seen from the start of the given day, so its dates and times are
         * reckoned from that day.
         */
        @JvmStatic
        fun forDate(route: CommuterRoute, date: LocalDate): CommuterRoute = CommuterRoute(
            route.id, route.origin, route.destination, route.via, route.checkedDays,
            route.outwardJourneyOnly, route.outwardDepartureTime, route.outwardDurationTime,
            route.returnId, route.returnDepartureTime, route.returnDurationTime, route.paused,
            date.atStartOfDay()
        )
    }

    class Creator : Parcelable.Creator<CommuterRoute> {
        /**
         * The `!!` on the id and the day names means a null in those positions throws instead of
         * building a route.
         */
        override fun createFromParcel(parcel: Parcel): CommuterRoute {
            return CommuterRoute(
                parcel.readString()!!,
                parcelableCreator<Stop>().createFromParcel(parcel),
                parcelableCreator<Stop>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Stop>().createFromParcel(parcel),
                List(parcel.readInt()) { DayOfWeek.valueOf(parcel.readString()!!) },
                parcel.readInt() != 0,
                parcel.readSerializable() as LocalTime,
                parcel.readLong(),
                parcel.readString(),
                parcel.readSerializable() as LocalTime?,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readSerializable() as LocalDateTime?
            )
        }

        override fun newArray(size: Int): Array<CommuterRoute?> {
            return arrayOfNulls(size)
        }
    }

    val outwardDepartureEndTime: LocalTime
        get() {
            // The duration is counted in minutes, and LocalTime wraps past midnight. For example,
            // 23:30 plus 60 gives 00:30.
            return outwardDepartureTime.plusMinutes(outwardDurationTime)
        }

    private val currentDate: LocalDate
        get() {
            // Falls back to the system clock when now is null, and reads the clock again on each
            // access.
            return now?.toLocalDate() ?: LocalDate.now()
        }

    private val currentTime: LocalTime
        get() {
            return now?.toLocalTime() ?: LocalTime.now()
        }

    val returnDepartureEndTime: LocalTime?
        get() {
            // A return time with no duration ends at the moment it starts.
            return returnDepartureTime?.plusMinutes(returnDurationTime ?: 0L)
        }

    /**
     * Compares the distance, ignoring dates and sign, from the current time to each trip's end.
     * For example, at 17:00 with the outward trip ending at 08:30 (8h30 away) and the return
     * ending at 18:00 (1h away), the result is true.
     */
    val returnTimeIsCloser: Boolean
        get() {
            val returnEndTime = returnDepartureEndTime ?: return false
            val currentTime = currentTime
            val durationOutward = Duration.between(currentTime, outwardDepartureEndTime).abs()
            val durationReturn = Duration.between(currentTime, returnEndTime).abs()
            return !outwardJourneyOnly && durationReturn < durationOutward
        }

    val checkedDates: Sequence<LocalDate>
        get() {
            // This sequence never ends and yields only dates whose weekday is in checkedDays, so
            // callers must bound it. It needs at least one checked day for first() below to
            // return.
            val calendarDays = generateSequence(currentDate) { it.plusDays(1) }
                .filter { checkedDays.contains(it.dayOfWeek) }
            val now = currentTime
            // Today is skipped once its journeys are already over.
            if (calendarDays.first() == currentDate) {
                val returnDepartureEndTime = returnDepartureEndTime
                // && binds tighter than ||, so today is dropped either when a return end exists
                // and both the return start and end have passed, or when the route is outward only
                // and its outward trip has ended. For example, with a return from 17:00 to 18:00,
                // today is dropped at 19:00 but kept at 17:30.
                if (returnDepartureEndTime != null && now.isAfter(returnDepartureTime) && now.isAfter(returnDepartureEndTime) || outwardJourneyOnly && now.isAfter(outwardDepartureTime) && now.isAfter(outwardDepartureEndTime)) {
                    return calendarDays.drop(1)
                }
            }
            return calendarDays
        }
    val displayableCheckedDays: String get() {
        // Short weekday names in the app locale, kept in the list's own order, for example "Mon,
        // Thu" in English.
        return checkedDays.joinToString(", ") {
            it.getDisplayName(TextStyle.SHORT, LocaleUtils.getLocale())
        }
    }

    val accessibilityCheckedDays: String get() {
        // Full weekday names for spoken output, for example "Monday, Thursday".
        return checkedDays.joinToString(", ") {
            it.getDisplayName(TextStyle.FULL, LocaleUtils.getLocale())
        }
    }
}
