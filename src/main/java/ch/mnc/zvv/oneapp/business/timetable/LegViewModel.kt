/*
 * Prepares the display values for one leg of a trip. Most of them are computed once at
 * construction from the leg, the previous leg and the trip. The live values derive from
 * vehiclePosition and hasRealtimeList, which CombinedLiveData and map turn into status, time,
 * track, delay and icon outputs. The init block runs after all properties are set: it may fetch a
 * full walking route on the IO dispatcher, marks finished journeys completed, and collects a
 * progress flow that updates the position and can set the shared selection flag to true. Siblings
 * are the intermediary stop view models, which markCompleted updates.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.business.cico.TileDrawable
import app.util.AppHelpers
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.business.timetable.services.LegFlowRepository
import ch.mnc.zvv.oneapp.extensions.formatDurationHours
import ch.mnc.zvv.oneapp.extensions.StringUtils.insertBreakOpportunities
import ch.mnc.zvv.oneapp.helpers.CombinedLiveData
import ch.mnc.zvv.oneapp.models.BaimNoteKey
import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition
import ch.mnc.zvv.oneapp.models.TripResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.launch
import di.lazyResolve
import timber.log.Timber

class LegViewModel(
    application: Application,
    legSelection: MutableLiveData<Boolean>,
    internal val previousLeg: TripResponse.Leg?,
    internal val leg: TripResponse.Leg,
    private val trip: TripResponse.Trip,
    isIntermediary: Boolean = true,
    intermediaryStops: List<LegViewModel>? = null,
    intermediaryStopsNonAlightingMap: MutableList<LegViewModel> = ArrayList()
) : UserViewModel(application) {

    /**
     * Shared with the caller; the realtime collector sets it to true when a section's status or
     * depth changes.
     */
    private val triggerFixAlignments = legSelection
    /**
     * Intermediary stop view models of this leg, read by markCompleted and the realtime flow; null
     * is treated as none.
     */
    private val siblings = intermediaryStops
    internal val extraItems = intermediaryStopsNonAlightingMap

    /**
     * Resolved lazily; the first read happens inside the realtime coroutine started in init.
     */
    private val serviceLazy = lazyResolve<LegFlowRepository>()
    private val entityContext: Context get() = getApplication()
    /**
     * Becomes true on the first value from the progress flow; until then positions are read
     * directly instead of per stop.
     */
    private val hasRealtimeList = MutableLiveData(false)
    internal val vehiclePosition = MutableLiveData<RealtimeVehiclePosition?>(null)
    internal var realtimeJob: Job? = null

    /**
     * With a realtime list the position is the first entry of relativePositionByStops, so it is
     * null when that list is empty; otherwise it is vehiclePosition itself, which markCompleted
     * may have set to completed or passed.
     */
    fun currentPosition(): RealtimeVehiclePosition? {
        return if (hasRealtimeList.value ?: false) {
            vehiclePosition.value?.relativePositionByStops?.firstOrNull()
        } else {
            vehiclePosition.value
        }
    }

    /**
     * Ignores its inputs and recomputes from currentPosition. No position shows the direction,
     * formatted unless walking; a completed position shows the done text; a position without a
     * stop shows the arriving text; any other shows the stop being reached.
     */
    val statusDescription = CombinedLiveData(vehiclePosition, hasRealtimeList) { _, _ ->
        val pos = currentPosition()
        if (pos == null) {
            if (leg.isWalk) leg.direction
            else entityContext.getString(R.string.direction_format, leg.direction)
        } else if (pos.isCompleted) {
            entityContext.getString(R.string.leg_trip_done)
        } else if (pos.stop == null) {
            if (leg.isWalk) leg.direction
            else entityContext.getString(R.string.leg_arriving, leg.direction)
        } else {
            entityContext.getString(R.string.leg_arriving_at, pos.stop.name)
        }
    }

    /**
     * current is true for every non-walk leg, and for a walk only when the position has no leg. In
     * realtime mode a current row shows no time, and a non-current walk shows the destination
     * rtTime for arrivals, otherwise the origin rtTime. Without realtime the planned time is cut
     * to five characters, so 08:15:00 becomes 08:15.
     */
    val timeLabel = CombinedLiveData(vehiclePosition, hasRealtimeList) { _, isRealtime ->
        val current = !leg.isWalk || currentPosition()?.leg == null
        if (isRealtime!!) {
            if (current) null else if (leg.isArrival) leg.destination?.rtTime else leg.origin.rtTime
        } else {
            if (leg.isWalk) {
                (previousLeg?.destination?.time ?: leg.origin.time)?.substring(0, 5)
            } else {
                // Arrival legs fall back from the destination time to its arrTime, then to the
                // origin depTime; other legs fall back from the origin time to depTime.
                val time: String? =
                    if (leg.isArrival) leg.destination?.time ?: leg.destination?.arrTime ?: leg.origin.depTime // the end leg's one stop carries the arrival as depTime
                    else leg.origin.time ?: leg.origin.depTime
                time?.substring(0, 5)
            }
        }
    }

    /**
     * Takes the product foreground colour of the first stop-relative position, otherwise the
     * accent colour.
     */
    val vehicleColor = vehiclePosition.map {
        val hex = it?.relativePositionByStops?.firstOrNull()?.leg?.products?.firstOrNull()?.icon?.foregroundColorHex
        if (hex == null) accentColor else Color.parseColor(hex)
    }

    /**
     * Shows a track only in realtime mode, for non-walk legs whose current position has a leg. The
     * stop is the one after the position's order: order 2 with five stops gives stops[3]. With no
     * order it is the origin, and past the last index it is the destination. A realtime track that
     * differs from the planned track wins.
     */
    val arrivalLabel = CombinedLiveData(vehiclePosition, hasRealtimeList) { _, isRealtime ->
        if (leg.isWalk) {
            null
        } else if (isRealtime!!) {
            if (currentPosition()?.leg == null) {
                return@CombinedLiveData null
            }

            val order = currentPosition()?.order
            val stop =
                if (order == null) leg.origin
                else if (leg.stops.orEmpty().lastIndex > order) leg.stops!![order + 1]
                else leg.destination
            if (stop?.rtTrack != stop?.track) stop?.rtTrack else
                when (trip.stops.size) {
                    2 -> leg.originTrackLabel
                    1 -> {
                        if (leg.origin == trip.stops.first()) {
                            leg.originTrackLabel
                        } else {
                            leg.destTrackLabel
                        }
                    }
                    else -> null
                }
        } else {
            null
        }
    }

    /**
     * Delay text appears only once the progress flow has produced a value.
     */
    val delayLabel = CombinedLiveData(vehiclePosition, hasRealtimeList) { _, isRealtime ->
        if (isRealtime!!) {
            leg.delayStringForPosition(leg, currentPosition())
        } else null
    }

    internal val accentColor = entityContext.getColor(R.color.Primary60)

    /**
     * Legs with the default transport background get a white line; others use the transport name
     * colour.
     */
    val lineColor =
        if (leg.transportLineBackground == TripResponse.Product.defaultTransportLineBackground) Color.WHITE
        else leg.transportNameColor

    val realtimeBackground = leg.realtimeBackground

    /**
     * when compares with equals, so only the shared completed and passed markers get done icons;
     * null and any other position show the plain leg icon.
     */
    val vehicleIcon = vehiclePosition.map {
        when (it) {
            null -> R.drawable.ic_leg
            RealtimeVehiclePosition.completed -> R.drawable.ic_details_bubble_done
            RealtimeVehiclePosition.passed -> R.drawable.ic_leg_done
            else -> R.drawable.ic_leg
        }
    }

    /**
     * Starts expanded when this is an intermediary row.
     */
    val isExpanded = ObservableBoolean(isIntermediary)

    /**
     * A walk starts at the previous leg's arrival time when known; otherwise the origin's planned
     * time is used, cut to five characters.
     */
    val departureTime: String? =
        (if (leg.isWalk) {
            previousLeg?.destination?.time?.substring(0, 5)
        } else null) ?: leg.origin.time?.substring(0, 5)

    /**
     * Marks this row completed and every sibling passed, then sets the last sibling to completed
     * so the final intermediate stop shows as done.
     */
    fun markCompleted() {
        vehiclePosition.value = RealtimeVehiclePosition.completed
        siblings?.forEach { it.vehiclePosition.value = RealtimeVehiclePosition.passed }
        siblings?.lastOrNull()?.vehiclePosition?.value = RealtimeVehiclePosition.completed
    }

    val originName = insertBreakOpportunities(leg.origin.name)

    val isCancelled = leg.cancelled
    val isOriginCancelled = leg.origin.cancelled

    val realtimeTrack = leg.origin.rtOrTrack ?: previousLeg?.destination?.rtOrTrack

    /**
     * Prefers the origin's track number, falls back to the previous leg's destination, and
     * otherwise gives an empty string.
     */
    val trackNumberText =
        leg.origin.rtOrTrackNumber.let { trackNumber ->
            if (trackNumber != null) {
                entityContext.getString(R.string.track_property_text, trackNumber)
            } else if (previousLeg?.destination?.rtOrTrackNumber != null) {
                entityContext.getString(
                    R.string.track_property_text,
                    previousLeg?.destination?.rtOrTrackNumber
                )
            } else ""
        }

    /**
     * True only when a realtime track exists and differs from a non-null planned track, and null
     * without realtime track data. The previous leg's destination is checked when the origin has
     * no track at all.
     */
    val hasTrackChanged: Boolean? = if (leg.origin.rtOrTrack != null) {
        leg.origin.rtTrack?.let { leg.origin.track != null && it != leg.origin.track }
    } else {
        previousLeg?.destination?.let { destination ->
            destination.rtTrack?.let { destination.track != null && it != destination.track }
        }
    }

    val iconRes = if (leg.isWalk) R.drawable.ic_walk else leg.transportIcon
    val iconDescriptionRes = if (leg.isWalk) R.string.long_description_walk else leg.transportIconAccessibility

    val direction: String? = leg.direction?.let { insertBreakOpportunities(it) }
    val trailingIconRes = if (leg.isWalk) R.drawable.ic_walk else R.drawable.ic_arrow_down
    val contentDescriptionRes = if (leg.isWalk) R.string.long_description_walk else R.string.stop_accessibility_description
    val accessibilityText = if (leg.isWalk) {
        entityContext.getString(R.string.long_description_walk) + ", " + formatDurationHours(leg.duration.value) + ", " + entityContext.getString(R.string.accessibility_indication_more_information)
    } else {
        entityContext.getString(R.string.accessibility_tripdetails_longstop)
    }

    val durationText = formatDurationHours(leg.duration.value)
    val durationDescription = entityContext.getString(R.string.total_duration, formatDurationHours(leg.duration.value))
    val durationLabel = if (leg.isWalk) formatDurationHours(leg.duration.value)
        else entityContext.getString(R.string.accessibility_tripdetails_longstop)

    /**
     * Whole minutes from the time difference, truncated toward zero: a difference of 180000 gives
     * 3. It is computed unless the leg has no destination and the previous leg is a walk.
     */
    val transportDelay = if (leg.destination != null || previousLeg?.type != TripResponse.LegType.WALK) {
        leg.origin.rtDateTime?.let { datetime ->
            leg.origin.dateTime?.let { (datetime.toLong() - it.toLong()) / 1000 / 60 }
        }
    } else null

    /**
     * A delay of 3 becomes +3'.
     */
    val delayText = transportDelay?.let { "+${it}'" }
    /**
     * Two minutes or less, including negative values, counts as on time.
     */
    val delayColor =
        transportDelay?.let { entityContext.getColor(if (it <= 2) R.color.TimetableOnTime else R.color.TimetableDelayed) }
    /**
     * The apostrophe is stripped before the value goes into the spoken description; with no delay
     * the message is an empty string.
     */
    val delayMessage =
        delayText?.let {
            entityContext.getString(
                if (leg.isArrival) R.string.delay_arrival_description else R.string.delay_description,
                it.replace("'", "")
            )
        } ?: ""

    val baimNoteKey: BaimNoteKey? = leg.origin.baimNotes?.firstOrNull()?.baimNoteKey

    /**
     * A walk with no previous leg, which makes it the trip's first leg.
     */
    val isFirstWalk = leg.isWalk && previousLeg == null

    val hasLowFloor = leg.containsLowFloor
    val hasElevator = leg.containsElevator

    val startIcon = TileDrawable(ContextCompat.getDrawable(entityContext, R.drawable.leg_start_icon)!!)
    val endIcon = TileDrawable(ContextCompat.getDrawable(entityContext, R.drawable.leg_end_icon)!!)

    val statusVisible = CombinedLiveData(vehiclePosition, hasRealtimeList) { position, realtime ->
        realtime!! && position != RealtimeVehiclePosition.completed
    }

    val hasSiblings = !siblings.isNullOrEmpty() || extraItems.isNotEmpty()

    /**
     * Set in init, either to the fetched walking leg or to this leg when it has a journey detail
     * reference; otherwise it stays empty.
     */
    val selectedLeg: ObservableField<TripResponse.Leg> = ObservableField()

    /**
     * Passes the selected leg, and the trip only for walks, to MapTripActivity. The view's context
     * must be an Activity and selectedLeg must already be set.
     */
    fun openMap(view: View) {
        val context = view.context as Activity
        val intent = Intent(context, MapTripActivity::class.java)
        intent.putExtras(bundleOf("leg" to selectedLeg.get()!!, "trip" to (if (leg.isWalk) trip else null)))
        context.startActivity(intent)
    }

    /**
     * Counts as alighting unless the origin explicitly says false, so null means yes.
     */
    val isAlighting = leg.origin.alighting != false
    val hasMessages = !(leg.messageList?.messages.isNullOrEmpty())

    val contentDescription = MutableLiveData(
        "${entityContext.getString(R.string.stop_details)}, ${entityContext.getString(
            R.string.route)}, Button"
    )

    val spacing: Int = AppHelpers.dpToPx(if (isOriginCancelled) 10 else 6)

    init {
        // A walking leg with a gis reference loads its full route off the main thread and takes
        // the route's first leg. Any failure, including an empty leg list, is logged and leaves
        // selectedLeg unset.
        if (leg.isWalk && leg.gisref != null) {
            sessionManager
            viewModelScope.launch(Dispatchers.IO) {
                // fetch full walking leg data
                try {
                    val route = hafasRepository.getGisRoute(leg.gisref!!)
                    val wlk = route.trips.firstOrNull()?.legs?.first()
                    selectedLeg.set(wlk)
                } catch (e: Exception) {
                    Timber.e(e, "This walking leg returned no gis route (probably hafas error 500) $leg")
                }
            }
        } else if (leg.journeyDetailRef != null) {
            selectedLeg.set(leg)
        }

        // A journey that is already over is marked completed before any realtime collection
        // starts.
        if (leg.isJNY && leg.tripIsOver) {
            markCompleted()
        }

        // Collects live positions for this leg and its sibling legs. The job is kept in
        // realtimeJob and ends with the view model scope.
        if (leg.shouldObserveRealTime) {
            realtimeJob = viewModelScope.launch {
                // Any exception ends collection without notice and keeps the last position.
                try {
                    serviceLazy.value.getLegProgressFlow(leg, siblings?.map { it.leg } ?: listOf())?.cancellable()?.collect {
                        hasRealtimeList.value = true
                        // The old position and the derived current position are read before the
                        // new value is stored, so the check below compares against the previous
                        // state.
                        val prevPosition = vehiclePosition.value
                        val pos = currentPosition()
                        vehiclePosition.value = it
                        // Alignment is forced only when the prior derived position had no status,
                        // the new position is not an alighting event, and either the status or the
                        // section depth changed.
                        if (pos?.status == null && it?.eventAsAlighting != true &&
                            (prevPosition?.status != it?.status
                                    || pos?.depthForSections != it?.depthForSections ))
                        {
                            // force (re)align the dimension on the recycler if complex section changes
                            triggerFixAlignments.value = true
                        }
                    }
                } catch (e: Exception) {
                    // ignore on service error
                }
            }
        }
    }
}
