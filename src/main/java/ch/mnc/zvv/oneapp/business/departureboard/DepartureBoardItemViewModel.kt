/*
 * Presents one departure row. Most fields are derived once from the departure element at
 * construction, while a Runnable on the main looper keeps recomputing the status text, the track
 * observable and the spoken description. Initializers run top to bottom and the init block comes
 * last, so the delay texts are set there and the first status run is posted at its end. The loop
 * reposts itself every one or ten seconds until the element reads as cancelled. onCleared drops
 * everything still queued on the row's handler.
 */
package ch.mnc.zvv.oneapp.business.departureboard

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import app.context.ctx
import ch.mnc.zvv.oneapp.extensions.DateUtils
import ch.mnc.zvv.oneapp.extensions.ObservableValue
import ch.mnc.zvv.oneapp.models.Stop

/**
 * Row model for one departure. Its status text is refreshed on the main looper until the departure
 * is cancelled or the model is cleared.
 */
class DepartureBoardItemViewModel(app: Application,
                                  val showOrigin: Boolean,
                                  val stop: Stop,
                                  val isHighlighted : Boolean,
                                  previousElement: DepartureElement?,
                                  val departureElement: DepartureElement?) : AbstractViewModel(app) {

    /**
     * Joins the transport, origin or direction, time, track, delay, warning, low-floor, elevator
     * and status parts in a fixed order with fixed separators. Empty parts still leave their
     * separators, so a row without warnings reads ", , " at that spot.
     */
    private fun buildContentDescription() : String {

        val sTransportIcon  = departureElement?.transportIconAccessibility?.let { ctx.getString(it) } ?: ""

        var sTransportText = ctx.getString(R.string.accessibility_item_transport, departureElement?.transportName ?: "")

        val sOrigin = ctx.getString(if (showOrigin) R.string.label_time else R.string.accessibility_item_direction,
                                    originOrDirection ?: "")

        val sTime = timeLabel ?: ""

        val sTrack = trackAccessibilityText ?: ""

        val sDelay = if (delayDescriptionId == 0) "" else ctx.getString(delayDescriptionId)

        val sDelaySeconds = delayAccessibilityText ?: ""

        val sWarnings = if (hasWarnings) ctx.getString(R.string.accessibility_item_icon_warning) else ""

        val sLowFloor = if (containsLowFloor) ctx.getString(R.string.tts_vehicle_low_floor) else ""

        val sElevator = if (containsElevator) ctx.getString(R.string.accessibility_item_elevator) else ""

        // Cancellation overrides whatever statusText currently holds.
        val sCancelled = if (isCancelled) ctx.getString(R.string.departure_status_cancelled) else statusText

        val sb = StringBuilder()
                .append(sTransportIcon)
                .append(" ")
                .append(sTransportText)
                .append(" ")
                .append(sOrigin)
                .append(", ")
                .append(sTime)
                .append(", ")
                .append(sTrack)
                .append(", ")
                .append(sDelay)
                .append(" ")
                .append(sDelaySeconds)
                .append(", ")
                .append(sWarnings)
                .append(", ")
                .append(sLowFloor)
                .append(", ")
                .append(sElevator)
                .append(", ")
                .append(sCancelled)

        return sb.toString()
    }

    val originOrDirection = if (showOrigin) this.departureElement?.origin else this.departureElement?.direction

    /**
     * A blank time gives null. Otherwise the first five characters are formatted, so "08:15:30"
     * becomes "08:15", and a non-blank time needs at least five characters.
     */
    val timeLabel = if (this.departureElement?.time?.isBlank() == true) null
        else ctx.getString(if (showOrigin) R.string.label_time_origin else R.string.label_time, this.departureElement?.time?.substring(0, 5))

    /**
     * Delay in whole minutes, truncated: rtDateTime 150000 ms after dateTime gives 2 and the 1–2
     * icon. Exactly 3 gives the 3-minute icon, and 4 or more the 4+ icon. A value of 1 or 2 maps to
     * the 1–2 icon, and 0 or negative to no icon. Without rtDateTime the value is 0, meaning no
     * icon.
     */
    @DrawableRes
    val delayIcon = this.departureElement?.rtDateTime?.let { (it - departureElement.dateTime!!) / 60000}?.let { diff -> when {
        diff < 1L -> 0
        diff < 3L -> R.drawable.ic_delay_1_2
        diff == 3L -> R.drawable.ic_delay_3
        else -> R.drawable.ic_delay_4plus
    } } ?: 0

    /**
     * 0 means no spoken delay, which buildContentDescription turns into an empty string.
     */
    @StringRes
    val delayDescriptionId = when(delayIcon) {
        R.drawable.ic_delay_1_2 -> R.string.tts_departure_delay_1to2min
        R.drawable.ic_delay_3 -> R.string.tts_departure_delay_3min
        R.drawable.ic_delay_4plus -> R.string.tts_departure_delay_4plusmin
        else -> 0
    }

    /**
     * Elvis binds tighter than ||, so this is true if either flag is true; a null element gives
     * false.
     */
    val hasWarnings = this.departureElement?.hasHimMessages ?: false || this.departureElement?.partCancelled ?: false

    val realtimeTrack = this.departureElement?.rtOrTrack

    /**
     * Null without realtimeTrack, which leaves the track part of the description empty.
     */
    val trackAccessibilityText = if (realtimeTrack != null) ctx.getString(R.string.tts_departure_track,
        kotlin.text.l_2.Q0(ctx.getString(R.string.departure_platform_prefix_accessibility), realtimeTrack)) else null

    /**
     * Null when there is no realtime track; true only when a scheduled track exists and differs
     * from it.
     */
    val trackChanged = this.departureElement?.rtTrack?.let { this.departureElement.track != null && it != this.departureElement.track }

    val trackObservable = ObservableValue<String>("")

    val isCancelled = this.departureElement?.cancelled ?: false

    /**
     * Requires departureElement to be non-null whenever previousElement is given.
     */
    val dateChanged = previousElement != null && previousElement.date != this.departureElement!!.date

    val dateText = this.departureElement?.dateTime?.let { DateUtils.formatDate(it) }

    val delayText: String?

    val delayAccessibilityText: String?

    val hasOrigin = !originOrDirection.isNullOrBlank()

    /**
     * Written only by the status loop, and empty until its first run.
     */
    var statusText = ""

    val containsLowFloor = this.departureElement?.containsLowFloor ?: false

    val containsElevator = this.departureElement?.containsElevator ?: false

    /**
     * Built before the init block runs, so this first description has an empty status; each loop
     * run replaces it.
     */
    val accessibilityObservable = ObservableValue(buildContentDescription())

    /**
     * Lazy, so the handler exists only once used; onCleared reads value and so creates it even if
     * nothing was posted.
     */
    private val handlerHolder = lazy {
        Handler(Looper.getMainLooper())
    }

    init {

        // The delay is in milliseconds, and only a full minute or more is formatted: 45000 gives
        // null, 150000 gives a text.
        delayText = this.departureElement?.rtDateTime?.let { rtDateTime -> (rtDateTime - this.departureElement.dateTime!!) }?.let { delay -> if (60000 <= delay)
            DateUtils.formatDelay(delay) else null }

        delayAccessibilityText =  this.departureElement?.rtDateTime?.let { rtDateTime -> (rtDateTime - this.departureElement.dateTime!!) }?.let { delay -> if (60000 <= delay)
            DateUtils.formatDelayMinutes(delay) + " " + ctx.getString(R.string.tts_departure_delay_minutes) else null }

        // Updates the status text and reschedules itself while the departure is not cancelled
        val statusChecker = object : Runnable {

            override fun run() {

                if (departureElement != null) {

                    val cancelled = departureElement.cancelled

                    if (!cancelled) {

                        val now = System.currentTimeMillis()

                        // Without rtDateTime the scheduled dateTime is used, which must then be
                        // non-null.
                        val rtDateTime = departureElement.rtDateTime ?: departureElement.dateTime!!

                        // Integer division truncates toward zero, so 90500 ms ahead gives 90,
                        // which counts as boarding.
                        val diffSeconds = (rtDateTime - now) / 1000

                        // Seconds relative to rtDateTime, or dateTime without it: more than 180 s past is departed, 61–180 s
                        // past is departing, from 60 s past to 59 s ahead is now, 60–179 s ahead
                        // is boarding, and anything later is blank.
                        statusText = when {

                        diffSeconds < -180L -> ctx.getString(R.string.departure_status_departed)

                        diffSeconds < -60L -> ctx.getString(R.string.departure_status_departing)

                        diffSeconds < 60L -> ctx.getString(R.string.departure_status_departing_now)

                        diffSeconds < 180L -> ctx.getString(R.string.departure_status_boarding)

                        else -> ""
                        }

                        // Polls every second from 180 s ahead onward, including every past
                        // departure, and every ten seconds before that. A departure 600 s away is
                        // checked again in ten seconds.
                        handlerHolder.value.postDelayed(this, if (diffSeconds <= 180L) 1000L else 10000L)

                    } else {

                        // There is no repost here, so the loop ends once the element reads as
                        // cancelled.
                        statusText = ctx.getString(R.string.departure_status_cancelled)
                    }
                }

                // The status appears in the track slot only when no track is known and the
                // departure was not cancelled at construction.
                trackObservable.value = if (realtimeTrack != null) "" else if (isCancelled) "" else statusText

                accessibilityObservable.value = buildContentDescription()
            }
        }

        // A null element never starts the loop, so statusText stays empty.
        if (this.departureElement != null)
            this.handlerHolder.value.post(statusChecker)
    }

    // Clearing the row stops its status refresh: nothing of it stays posted on the main looper.
    override fun onCleared() {
        handlerHolder.value.removeCallbacksAndMessages(null)
        super.onCleared()
    }
}
