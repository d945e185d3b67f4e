/*
 * Builds the display and accessibility values for one stop row in a journey's line details. Nearly
 * every value is computed once at construction from the stop and the journey detail. Only
 * positionState changes later, and the status and live properties are mapped from it, so bound
 * views refresh each time a new position is posted. Delay, track and note values feed both the
 * visible texts and the combined contentDescription.
 */
package ch.mnc.zvv.oneapp.business.map

import android.app.Application
import android.graphics.Shader
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan

import ch.mnc.zvv.oneapp.business.cico.TileDrawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.business.AppContext
import ch.mnc.zvv.oneapp.extensions.DateUtils
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition
import ch.mnc.zvv.oneapp.models.TripResponse

import theme.Dimensions

class LineDetailsStopViewModel(
    app: Application,
    val isDepartureStop: Boolean,
    val isArrivalStop: Boolean,
    val isTerminus: Boolean,
    val stop: TripResponse.Stop,
    val journeyDetail: JourneyDetailResponse
) : AbstractViewModel(app) {

    var realtimeEnabledPref: Boolean by BooleanPreference("is realtime enabled", false)

    val tiledBackground = TileDrawable(
        ContextCompat.getDrawable(AppContext.context(), R.drawable.tile_vertical_line)!!,
        Shader.TileMode.REPEAT
    )

    val positionState = MutableLiveData<RealtimeVehiclePosition?>(null)

    /**
     * True only when the posted position equals passed; the initial null gives false.
     */
    val passedStatus = positionState.map {
        it == RealtimeVehiclePosition.passed
    }

    /**
     * A null position gives false; otherwise the position decides, told whether this row is the
     * departure stop.
     */
    val departureStatus = positionState.map {
        it?.departed(isDepartureStop) ?: false
    }

    val arrivalStatus = positionState.map {
        it?.arrived(isArrivalStop) ?: false
    }

    val transportName = journeyDetail.product.transportName
    val transportColor = journeyDetail.product.transportNameColor
    val realtimeBackground = journeyDetail.product.realtimeBackground

    /**
     * Re-emits the unchanging stop name on every position update so the view rebinds together with
     * the status values.
     */
    val stopNameLive = positionState.map {
        stop.name
    }

    val trackLive = positionState.map {
        departureTrack
    }

    /**
     * Prefers the departure time and falls back to the arrival time, keeping the first five
     * characters, e.g. "14:05:00" becomes "14:05".
     */
    val departureTime = (stop.depTime ?: stop.arrTime)?.substring(0, 5)

    // null when no realtime track is known
    val departureTrackChanged = run {
        val real = stop.rtDepTrack
        // True only when both a planned and a differing realtime track exist, e.g. planned "3" and
        // realtime "4"; a realtime track with no planned track gives false.
        if (real != null) stop.depTrack != null && real != stop.depTrack else null
    }

    /**
     * The realtime track wins over the planned one, so later texts show the current platform.
     */
    private val departureTrack = stop.rtDepTrack ?: stop.depTrack

    /**
     * Delay is realtime minus planned, using arrival times at the arrival stop and departure times
     * elsewhere; it is null if either value is missing. Planned 1000 and realtime 121000 give
     * 120000 ms, i.e. two minutes.
     */
    private val delayMillis = if (isArrivalStop) {
        stop.rtArrDateTime?.let { rt ->
            stop.arrDateTime?.let { dt ->
                rt.toLong() - dt.toLong()
            }
        }
    } else {
        stop.rtDepDateTime?.let { rt ->
            stop.depDateTime?.let { dt ->
                rt.toLong() - dt.toLong()
            }
        }
    }

    private val delayText = delayMillis?.let {
        DateUtils.formatDelay(it)
    }

    /**
     * Up to 120000 ms (two minutes) is orange, including early or zero delays; 120001 ms and above
     * is red.
     */
    val delayColor = delayMillis?.let {
        AppContext.context().getColor(
            if (it <= 2 * 60 * 1000)
                R.color.text_orange
            else
                R.color.text_red
        )
    }

    /**
     * Only the first note is considered, both for the icon and for the accessibility text.
     */
    private val noteIcon = stop.baimNotes?.firstOrNull()?.baimNoteKey?.icon

    private val accessibilityNote = stop.baimNotes
        ?.firstOrNull()?.baimNoteKey?.let { key ->
            AppContext.context().getString(key.accessibility)
        }

    /**
     * True when no stop is uncancelled, which also holds for an empty stop list.
     */
    val allStopsCancelled = !journeyDetail.stops.any { !it.cancelled }

    val cancelled = stop.cancelled

    /**
     * Cancelled rows get a 10 dp icon and an 18 dp row instead of 6 dp and 20 dp.
     */
    val iconSize =
        Dimensions.dpToPx(if (cancelled) 10 else 6)

    val rowHeight =
        Dimensions.dpToPx(if (cancelled) 18 else 20)

    /**
     * For "Bern" the text is "Bern   " (length 7); the span covers index 6 to 7, so the icon
     * replaces the last of the three spaces and leaves a two-space gap.
     */
    val nameWithIcon = SpannableString(
        "${stop.name}   ",
    ).also { string ->
        noteIcon?.let { iconRes ->
            ContextCompat.getDrawable(AppContext.context(), iconRes)!!.also {
                // Left edge inset by 5 px; the icon is drawn 16 dp square from the origin.
                it.setBounds(5, 0, Dimensions.dpToPx(16), Dimensions.dpToPx(16))
                string.setSpan(
                    ImageSpan(it),
                    stop.name.length + 2,
                    stop.name.length + 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * Both branches insert departureTime, which already falls back to the arrival time, so an
     * arrival-only stop shows its arrival time; a stop with neither time gives "".
     */
    val timeText = when {
        stop.depTime != null -> {
            AppContext.context().getString(R.string.departure, departureTime) +
                " " +
                AppContext.context().getString(R.string.due)
        }
        stop.arrTime != null -> {
            AppContext.context().getString(R.string.arrival, departureTime) +
                " " +
                AppContext.context().getString(R.string.over)
        }
        else -> {
            ""
        }
    }

    /**
     * Only the digits of the track are kept, e.g. "7A" becomes "7"; with no track the text is "".
     */
    val trackNumberText = departureTrack?.let { trackName ->
        AppContext.context().getString(
            R.string.platform_nr_sx,
            trackName.filter { it.isDigit() }
        )
    } ?: ""

    /**
     * Apostrophes are stripped from the formatted delay before it goes into the spoken sentence;
     * with no delay the text is "".
     */
    val delayDescription = delayText?.let {
        AppContext.context().getString(
            if (isArrivalStop) R.string.arrived_with_delay else R.string.departed_with_delay,
            it.filter { char -> char != '\'' }
        )
    } ?: ""

    /**
     * Empty parts are still joined, leaving blank slots between the commas.
     */
    val contentDescription = "$timeText ${stop.name} $trackNumberText" + ", $delayDescription, ${accessibilityNote.orEmpty()}"
}
