/*
 * Works out, once in init, the summary values of one trip: times cut to hours and minutes, a delay
 * clock icon with its description, the message and cancelled flags, the duration text and a
 * spannable line with the departure stop, track and transfers. priceInfo and getDelayText are
 * instead recomputed on each call. Every time string is cut to its first five characters, so a
 * value such as "08:15:00" becomes "08:15", and each one must be at least five characters long.
 */
package ch.mnc.zvv.oneapp.business.home

import android.app.Application
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import ch.mnc.zvv.oneapp.models.TripResponse
import kotlinx.coroutines.runBlocking

class TripDetailViewModel(application: Application, val trip: TripResponse.Trip) : UserViewModel(application) {

    val departureStop: TripResponse.Stop
    val originTime: String?
    val destinationTime: String?
    val departureTime: String?
    val arrivalTime: String?
    val iconResId: Int
    val iconDescriptionResId: Int
    val hasMessages: Boolean
    val cancelled: Boolean

    val durationText: String?
    val trackName: CharSequence

    init {
        val firstLeg = trip.legs.first()
        // Set only when the trip starts with a walk and null otherwise; destinationTime below
        // follows the same rule for the final leg.
        originTime = (firstLeg.takeIf { it.type == TripResponse.LegType.WALK })?.origin?.time?.substring(0, 5)

        val lastLeg = trip.legs.last()
        destinationTime = (lastLeg.takeIf { it.type == TripResponse.LegType.WALK })?.destination?.time?.substring(0, 5)

        // Walking legs are skipped, so the departure stop is where the first real ride begins.
        departureStop = trip.firstNonWalkLeg.origin
        departureTime = departureStop.time?.substring(0, 5)
        arrivalTime = trip.lastNonWalkLeg.destination?.time?.substring(0, 5)

        // Whole minutes, truncated: 2 min 59 s gives 2, which is green; exactly 3 gives yellow; 3
        // min 30 s still gives 3; 4 min gives error. An early departure is negative and so green.
        // With no real-time value the icon is 0. The !! throws if a real-time value exists without
        // a planned one.
        iconResId = departureStop.rtDateTime?.let { rtDateTime ->
            val delayMinutes = ((rtDateTime - departureStop.dateTime!!) / DateUtils.MINUTE_IN_MILLIS)
            when {
                delayMinutes < 3 -> R.drawable.clock_green
                delayMinutes == 3L -> R.drawable.clock_yellow
                else -> R.drawable.clock_error
            }
        } ?: 0

        // The description follows the icon, and is 0 when there is no icon.
        iconDescriptionResId = when (iconResId) {
            R.drawable.clock_green -> R.string.clock_green_description
            R.drawable.clock_yellow -> R.string.clock_yellow_description
            R.drawable.clock_error -> R.string.clock_error_description
            else -> 0
        }

        hasMessages = trip.hasHimMessage || trip.hasRealTimeNotes
        cancelled = trip.isCancelled

        val rtOrTrack = departureStop.rtOrTrack
        val trackNumber = AppUtils.getAppContext().getString(R.string.trip_track, departureStop.rtOrTrackNumber)
        // Null without a real-time track, and true only when the real-time track differs from the
        // planned track.
        val departureAlternate = departureStop.rtTrack?.let { !it.equals(departureStop.track) }

        durationText = DateUtils2.formatDurationHours(trip.rtOrDuration?.value)

        val departureField = NonNullObservableField("")
        val timeField = NonNullObservableField("")
        val transitDescription = StringBuilder()

        val originAccessibility = AppUtils.getAppContext().getString(R.string.trip_detail_departure_accessibility)
        // Spaces become non-breaking spaces so that each part of the line wraps as a unit. The
        // replace runs before format, so spaces inside the stop name itself are kept.
        val builder1 = SpannableStringBuilder(
            originAccessibility.replace(' ', '\u00A0').format(departureStop.name)
        )

        // transitDescription builds the spoken version of the same facts alongside the visible
        // text.
        transitDescription.append(AppUtils.getAppContext().getString(R.string.trip_detail_departure_accessibility, departureStop.name))

        if (rtOrTrack != null) {
            builder1.append(", ")
            if (departureAlternate == true) {
                transitDescription.append(AppUtils.getAppContext().getString(R.string.trip_track_alternate))
                val color = application.getColor(R.color.colorError)
                // A changed track is drawn in the error colour.
                builder1.append(rtOrTrack.replace(' ', '\u00A0'), ForegroundColorSpan(color), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                builder1.append(rtOrTrack.replace(' ', '\u00A0'))
            }
        }

        // The transfer part is added only when transferCount is known, and zero transfers are
        // still shown.
        trip.transferCount?.let { transfers ->
            builder1.append(", ")
            builder1.append(
                AppUtils.getAppContext().getString(R.string.realtime_departure_number_of_transfers, transfers)
                    .replace(' ', '\u00A0')
            )
            transitDescription.append(AppUtils.getAppContext().getString(R.string.realtime_departure_number_of_transfers_accessibility, transfers))
        }

        trackName = SpannedString.valueOf(builder1)

        // The !! calls throw if the trip's origin has no real or planned time.
        departureField.set(DateUtils.getRelativeTimeSpanString(trip.origin.rtOrDateTime!!).toString())
        timeField.set(DateUtils2.formatTime(trip.origin.rtOrDateTime!!))
    }

    /** The fare of the trip's price (see [TripPriceInfo]); reads the main traveller from the database, so not on the main thread. */
    val priceInfo: TripPriceInfo
        get() = runBlocking {
            // The half-fare flag is true when there is no main traveller, no birthdate or a
            // half-fare card, so an unknown traveller is priced at half fare. runBlocking blocks
            // the calling thread.
            val traveller = travellerRepository.findMainTraveller()
            TripPriceInfo(traveller?.birthdate == null || traveller.hasHalfFare)
        }

    fun getDelayText(): String? = with(departureStop) {
        if (rtDateTime != null) {
            // Gaps under one minute, including early departures, give null; otherwise the gap is
            // formatted as an offset.
            val diff = rtDateTime!! - dateTime!!
            if (diff < DateUtils.MINUTE_IN_MILLIS) {
                null
            } else {
                DateUtils2.formatQuotedOffset(diff)
            }
        } else null
    }
}
