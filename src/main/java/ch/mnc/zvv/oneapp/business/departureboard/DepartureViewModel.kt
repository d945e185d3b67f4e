/*
 * Turns one departure or arrival element into the texts, icons and accessibility label of a board
 * row. Each value is computed at construction from the element, the arrival flag and the previous
 * row's element. Strings come from the application context. Realtime values come from rtDateTime
 * minus dateTime in milliseconds.
 */
package ch.mnc.zvv.oneapp.business.departureboard

import android.app.Application
import android.os.Handler
import android.os.Looper
import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import ch.mnc.zvv.oneapp.extensions.formatDelay
import ch.mnc.zvv.oneapp.extensions.formatTimeOffset
import ch.mnc.zvv.oneapp.extensions.formatUserDate
import ch.mnc.zvv.oneapp.models.Stop
import app.context.AppUtils

class DepartureViewModel(
    app: Application,
    val arrival: Boolean,
    val stop: Stop,
    val original: Boolean,
    previousElement: DepartureElement?,
    val element: DepartureElement?
) : UserViewModel(app) {
    val direction: String? = if (arrival) element?.origin else element?.direction
    /**
     * A blank time gives null; otherwise the first five characters of the time fill the resource
     * for arrivals or departures.
     */
    val timeText: String? =
        if (element?.time?.isBlank() == true) null else AppUtils.getContext()
            .getString(
                if (arrival) 2131952347 else 2131952346,
                element?.time?.substring(0, 5)
            )

    // Icon chosen from the delay in whole minutes
    val realtimeIconRes: Int =
        if (element?.rtDateTime != null) {
            // Integer division truncates: 270 000 ms late gives 4 and the third icon, exactly 3
            // the second, and early or under 3 the first.
            val delayMinutes = (element.rtDateTime!! - element.dateTime!!) / 60000L
            if (delayMinutes < 3L) 2131231539 else if (delayMinutes == 3L) 2131231538 else 2131231544
        } else {
            0
        }
    /**
     * Each icon gets its own text; 0 means none, and buildAccessibilityLabel then leaves that part
     * empty.
     */
    val realtimeTextRes: Int = when (realtimeIconRes) {
        2131231538 -> 2131953536
        2131231539 -> 2131953537
        2131231544 -> 2131953538
        else -> 0
    }
    val hasMessages = element?.hasHimMessages == true || element?.partCancelled == true
    val realtimeOrTrack = element?.rtOrTrack
    val delayText: String? =
        element?.rtOrTrack?.let {
            AppUtils.getContext().getString(
                2131952343,
                it.removePrefix(AppUtils.getContext().getString(2131952342))
            )
        }
    /**
     * Null without a realtime track; true only when a planned track is known and differs.
     */
    val trackChanged: Boolean? =
        if (element?.rtTrack != null) element.track != null && element.rtTrack != element.track else null
    val extraText = NonNullObservableField("")
    var statusText = ""
    val cancelled = element?.cancelled ?: false
    /**
     * The first row has no previous element and gets false.
     */
    val dateChanged = if (previousElement != null) previousElement.date != element!!.date else false
    val dateTimeText = element?.dateTime?.formatUserDate()

    val hasDirection = !direction.isNullOrBlank()

    val lowFloor = element?.containsLowFloor == true
    val hasElevator = element?.containsElevator == true

    /**
     * Built before the init block assigns formattedDelayLong, because initializers run in
     * declaration order; the posted rebuild replaces it.
     */
    val accessibilityLabelState = NonNullObservableField(buildAccessibilityLabel())

    val handler = lazy {
        Handler(Looper.getMainLooper())
    }
    val formattedDelay: String?
    val formattedDelayLong: String?

    init {
        if (element != null) {
            // Deferring to the main looper lets the rebuild see formattedDelayLong and any
            // statusText set before it runs.
            handler.value.post {
                accessibilityLabelState.set(buildAccessibilityLabel())
            }
        }

        val delay = if (element?.rtDateTime != null) element.rtDateTime!! - element.dateTime!! else null
        // Under one minute shows nothing: 45 000 ms gives null for both, 120 000 ms gives both
        // texts.
        if (delay != null && delay >= 60000L) {
            formattedDelay = formatDelay(delay)
            formattedDelayLong =
                "${formatTimeOffset(delay)} ${AppUtils.getContext().getString(2131952358)}"
        } else {
            formattedDelay = null
            formattedDelayLong = null
        }
    }

    /**
     * Fixed separators keep their commas even when a part is empty; a cancelled element shows the
     * cancellation text instead of statusText.
     */
    fun buildAccessibilityLabel(): String {
        val accessibilityText =
            element?.transportIconAccessibility?.let { AppUtils.getContext().getString(it) }.orEmpty()
        val transportName =
            AppUtils.getContext().getString(2131952338, element?.transportName ?: "")
        val fragmentContext = AppUtils.getContext()
        val directionRes = if (arrival) 2131952346 else 2131952348
        val directionCaption = fragmentContext.getString(directionRes, this.direction ?: "")
        val departureTime = timeText ?: ""
        val delay = delayText ?: ""
        val trackInfo = if (realtimeTextRes != 0) {
            AppUtils.getContext().getString(realtimeTextRes)
        } else {
            ""
        }
        val journeyDuration = formattedDelayLong ?: ""
        val platform =
            if (hasMessages) AppUtils.getContext().getString(2131953659) else ""
        val lowFloorInfo =
            if (lowFloor) AppUtils.getContext().getString(2131952702) else ""
        val elevatorInfo =
            if (hasElevator) AppUtils.getContext().getString(2131952368) else ""
        val cancelledInfo =
            if (cancelled) AppUtils.getContext().getString(2131951923) else statusText
        return "$accessibilityText $transportName $directionCaption, $departureTime, $delay, $trackInfo $journeyDuration, $platform, $lowFloorInfo, $elevatorInfo, $cancelledInfo"
    }
}
