/*
 * Builds the display values for one stop row of a journey detail: time, track, delay text and
 * colour, accessibility icon and a spoken description. Most values are computed once, at
 * construction, from the stop and the journey. realtimePosition is the only mutable input, and
 * positionInfo, relativePosition, showPosition, positionLineColor and stopLineColor are derived
 * from it, so setting it updates all of them. Property initialisers and the two init blocks run in
 * declaration order, so delayText, timeDescription and trackDescription are set before the second
 * init block reads them.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.business.cico.TileDrawable
import android.app.Application
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.ImageSpan
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.context.AppUtils
import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.business.talrivan.add.ScreenCallbacks
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition
import ch.mnc.zvv.oneapp.models.TripResponse
import androidx.core.content.ContextCompat

class JourneyStopViewModel(application: Application,
        val isDeparture: Boolean,
        val isArrival: Boolean,
        val isFirstStop: Boolean,
        val stop: TripResponse.Stop,
        val journeyDetail: JourneyDetailResponse
    ) : UserViewModel(application) {
    /**
     * Uses the departure time, or the arrival time when there is none, cut to its first five
     * characters (e.g. "14:32:00" gives "14:32"), so any present time string must be at least five
     * characters long.
     */
    val time: String? = (stop.depTime ?: stop.arrTime)?.substring(0, 5)
    /**
     * This is null without a realtime track, false when the scheduled track is missing or equal,
     * and true only when both exist and differ (e.g. "3" planned and "4" realtime).
     */
    val trackChanged: Boolean? = stop.rtDepTrack?.let { stop.depTrack != null && it != stop.depTrack }
    /**
     * The realtime track wins over the scheduled one.
     */
    val track: String? = stop.rtDepTrack ?: stop.depTrack
    val tiledBackground = TileDrawable(ContextCompat.getDrawable(AppUtils.getAppContext(), 2131231387)!!)
    /**
     * It starts as null, so every mapper below must handle a null position.
     */
    val realtimePosition = MutableLiveData<RealtimeVehiclePosition?>(null)
    val positionInfo = realtimePosition.map(ScreenCallbacks(24))
    val relativePosition = realtimePosition.map(RealtimePositionMapper(this, 0))
    val showPosition = realtimePosition.map(RealtimePositionMapper(this, 1))
    val transportIcon: Int? = journeyDetail.transportIcon
    /**
     * When the line background equals the product default, the name colour is forced to -1 instead
     * of the journey's colour.
     */
    val transportNameColor: Int = if (journeyDetail.transportLineBackground == TripResponse.Product.defaultTransportLineBackground) -1 else journeyDetail.transportNameColor
    val realtimeBackground: Drawable? = journeyDetail.realtimeBackground
    val positionLineColor = realtimePosition.map(RealtimePositionMapper(this, 2))
    val stopLineColor = realtimePosition.map(RealtimePositionMapper(this, 3))
    val delayText: String?
    val delayColor: Int?

    init {
        // Each delay is realtime minus scheduled and is null if either value is missing. For
        // example, 1,090,000 minus 1,000,000 gives 90,000, which is under the 120,000 limit below.
        val departureDelay = stop.rtDepDateTime?.let { rt -> stop.depDateTime?.let { rt.toLong() - it.toLong() } }
        val arrivalDelay = stop.rtArrDateTime?.let { rt -> stop.arrDateTime?.let { rt.toLong() - it.toLong() } }
        // Arrival stops show the arrival delay, all others the departure delay
        val delay = if (isArrival) arrivalDelay else departureDelay
        // There is no text and no colour when no delay could be computed.
        delayText = delay?.let { DateUtils2.formatQuotedOffset(it) }
        // Delays of up to two minutes get their own colour
        delayColor = delay?.let { AppUtils.getAppContext().getColor(if (it <= 120000L) 2131099732 else 2131099731) }
    }

    val baimIcon: Int? = stop.baimNotes?.firstOrNull()?.baimNoteKey?.icon
    val baimAccessibilityText: String? = stop.baimNotes?.firstOrNull()?.baimNoteKey?.accessibility?.let { AppUtils.getAppContext().getString(it) }
    /**
     * This is also true when the journey has no stops at all.
     */
    val allStopsCancelled: Boolean = journeyDetail.stops.all { it.cancelled }
    val cancelled: Boolean = stop.cancelled
    /**
     * Cancelled stops get a larger inner dot (10 dp instead of 6) inside a smaller outer ring (18
     * dp instead of 20).
     */
    val stopDotSize: Int = app.util.AppHelpers.dpToPx(if (cancelled) 10 else 6)
    val stopDotOuterSize: Int = app.util.AppHelpers.dpToPx(if (cancelled) 18 else 20)
    /**
     * The three trailing spaces leave room for the icon, which replaces the third space.
     */
    val nameWithIcon: SpannableString = SpannableString(stop.name + "   ").also { spannableString ->
        // The accessibility icon is placed in the padding after the stop name
        baimIcon?.let {
            val drawable = ContextCompat.getDrawable(AppUtils.getAppContext(), it)!!
            // The icon is 16 dp tall, and its width is 16 dp minus the 5 px left offset.
            drawable.setBounds(5, 0, app.util.AppHelpers.dpToPx(16), app.util.AppHelpers.dpToPx(16))
            spannableString.setSpan(ImageSpan(drawable), stop.name.length + 2, stop.name.length + 3, 33)
        }
    }
    /**
     * Departure wording is used whenever a departure time exists, arrival wording only otherwise,
     * and an empty string when neither exists.
     */
    val timeDescription: String = if (stop.depTime != null) AppUtils.getAppContext().getString(2131953540, time) + " " + AppUtils.getAppContext().getString(2131952432)
        else if (stop.arrTime != null) AppUtils.getAppContext().getString(2131953516, time) + " " + AppUtils.getAppContext().getString(2131953653) else ""
    /**
     * Only the digits of the track are spoken (e.g. "7A" becomes "7"), and the result is empty
     * without a track.
     */
    val trackDescription: String = track?.let { track ->
        AppUtils.getAppContext().getString(2131953592, track.filter(Char::isDigit))
    } ?: ""
    val contentDescription: String

    init {
        // Apostrophes are removed from the formatted delay before it is spoken, and the phrase
        // follows the same arrival or departure choice as the delay itself.
        val delayDescription = delayText?.let { delay ->
            AppUtils.getAppContext().getString(if (isArrival) 2131953517 else 2131953539, delay.filter { it != '\'' })
        } ?: ""
        // The separating commas stay even when a part is empty.
        contentDescription = "$timeDescription ${stop.name} $trackDescription, $delayDescription, ${baimAccessibilityText ?: ""}"
    }
}
