package ch.mnc.zvv.oneapp.business.home

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.annotation.StringRes
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.business.AppContext
import ch.mnc.zvv.oneapp.extensions.ObservableValue
import ch.mnc.zvv.oneapp.extensions.formatDelay
import ch.mnc.zvv.oneapp.extensions.formatDurationHours
import ch.mnc.zvv.oneapp.extensions.formatDateTimeHm
import ch.mnc.zvv.oneapp.extensions.formatHourMinute
import ch.mnc.zvv.oneapp.models.TripResponse

/**
 * Times are cut to the first five characters, so "08:15:00" becomes "08:15".
 */
open class JourneyItemViewModel(application: Application, trip: TripResponse.Trip) :
    AbstractViewModel(application) {

    /**
     * The departure time of the first leg if it is a walk
     */
    val departureTime = trip.legs.first().let { leg ->
        if (leg.type == TripResponse.LegType.WALK) leg
        else null
    }?.origin?.time?.substring(0, 5)

    /**
     * The arrival time of the last leg if it is a walk
     */
    val arrivalTime = trip.legs.last().let { leg ->
        if (leg.type == TripResponse.LegType.WALK) leg
        else null
    }?.destination?.time?.substring(0, 5)

    /**
     * The origin stop of the first non-walk leg
     */
    val originStop = trip.firstNonWalkLeg.origin

    /**
     * The formatted departure time label
     */
    val originTime = originStop.time?.substring(0, 5)

    /**
     * The arrival time of the last non-walk leg
     */
    val destinationTime = trip.lastNonWalkLeg.destination?.time?.substring(0, 5)

    /**
     * The icon id representing the current delay
     */
    val delayIcon = when {
        // Integer division truncates to whole minutes. For example, 179_000 ms gives 2 and counts
        // as on time, 200_000 ms gives 3 (minor), and 240_000 ms gives 4 (major). Early departures
        // are negative and count as on time. A real-time value without a planned time throws.
        originStop.rtDateTime != null ->
            when ((originStop.rtDateTime!! - originStop.dateTime!!) / 60_000) {
                in Long.MIN_VALUE..2 -> R.drawable.ic_hafas_rt
                3L -> R.drawable.ic_hafas_delayed_minor
                else -> R.drawable.ic_hafas_delayed_major
            }
        else -> 0
    }

    /**
     * The string resource id referring to the current delay label
     */
    @get:StringRes
    val delayText = when (delayIcon) {
        // Without real time the icon is 0, so the text id is 0 as well.
        R.drawable.ic_hafas_rt -> R.string.rt_on_time
        R.drawable.ic_hafas_delayed_major -> R.string.rt_delay_major
        R.drawable.ic_hafas_delayed_minor -> R.string.rt_delay_minor
        else -> 0
    }

    /**
     * `true` if there are HIM messages or real time notes available
     */
    val hasMessages = trip.hasHimMessage || trip.hasRealTimeNotes

    /**
     * `true` if the trip is marked as cancelled
     */
    val cancelled = trip.cancelled

    /**
     * Read a label describing the trip's overall duration.
     */
    val durationText = formatDurationHours(trip.rtOrDuration?.value)

    /**
     * The trip description with origin, track and transfers
     */
    val tripDescription: Spanned

    /**
     * The accessibility text of [tripDescription]
     */
    val tripDescriptionAccessibility: String

    /**
     * The short origin time label
     */
    val shortOriginTime = ObservableValue("")

    /**
     * The long origin time label
     */
    val longOriginTime = ObservableValue("")

    init {
        val rtOrTrack = originStop.rtOrTrack

        // label describing the track / platform of the origin stop
        val originTrackText =
            AppContext.context.getString(R.string.journey_track, originStop.rtOrTrackNumber)

        // `true` if the origin stop's track differs from its real time track
        val originTrackChanged = originStop.rtTrack?.let { it != originStop.track }

        val fromPlatform = AppContext.context.getString(R.string.timetable_trip_from_platform)
        // Spaces in the pattern are made non-breaking before formatting, so the stop name keeps
        // its own spaces. The accessibility text keeps normal spaces throughout.
        val tripDescriptionBuilder =
            SpannableStringBuilder(fromPlatform.replace(' ', '\u00a0').format(originStop.name))
        val tripDescriptionAccessibilityBuilder = StringBuilder(
            AppContext.context.getString(R.string.timetable_trip_from_platform, originStop.name)
        )

        rtOrTrack?.let { track ->
            tripDescriptionBuilder.append(", ")
            tripDescriptionAccessibilityBuilder.append(", ")
            // A null result means there is no real-time track, and it is treated as unchanged.
            if (originTrackChanged == true) {
                val color = application.getColor(R.color.zvvOrange)
                val colorSpan = ForegroundColorSpan(color)
                // The start is captured before appending, so the span covers only the track text.
                // With INCLUSIVE_EXCLUSIVE, text inserted at the start takes the colour and text
                // appended at the end does not.
                val startIndex = tripDescriptionBuilder.length
                tripDescriptionBuilder.append(track.replace(' ', '\u00a0'))
                tripDescriptionBuilder.setSpan(
                    colorSpan, startIndex, tripDescriptionBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Screen readers cannot perceive the colour, so the change is announced in words
                // instead.
                tripDescriptionAccessibilityBuilder.append(originTrackText)
                tripDescriptionAccessibilityBuilder.append(" ")
                tripDescriptionAccessibilityBuilder.append(
                    AppContext.context.getString(R.string.journey_track_changed)
                )
            } else {
                tripDescriptionBuilder.append(track.replace(' ', '\u00a0'))
                tripDescriptionAccessibilityBuilder.append(originTrackText)
            }
        }

        // The transfer part is left out only when the count is null. A count of 0 is still
        // appended.
        trip.transferCount?.let { c ->
            tripDescriptionBuilder.append(", ").append(
                AppContext.context.getString(R.string.journey_transfers, c)
                    .replace(' ', '\u00a0')
            )
            tripDescriptionAccessibilityBuilder.append(", ")
            tripDescriptionAccessibilityBuilder.append(
                AppContext.context.getString(R.string.journey_transfers_accessibility, c)
            )
        }

        tripDescription = SpannedString.valueOf(tripDescriptionBuilder)
        tripDescriptionAccessibility = tripDescriptionAccessibilityBuilder.toString()

        // Throws if the trip origin has no date time.
        shortOriginTime.set(formatHourMinute(trip.origin.rtOrDateTime!!))
        longOriginTime.set(formatDateTimeHm(trip.origin.rtOrDateTime!!))
    }

    /**
     * The delay label of [originStop]
     *
     * @return the formatted delay or `null` if there is no real time or the delay is below one minute
     */
    fun getDelayLabel(): String? = when (originStop.rtDateTime) {
        // Delays under 60_000 ms return null, as do early departures. For example, 59_999 gives
        // null and 90_000 is formatted. A missing planned time throws.
        null -> null
        // delay in milliseconds
        else -> (originStop.rtDateTime!! - originStop.dateTime!!).let { delay ->
            when {
                delay >= 60_000L -> delay.formatDelay()
                else -> null
            }
        }
    }
}
