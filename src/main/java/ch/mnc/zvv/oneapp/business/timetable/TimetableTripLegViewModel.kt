/*
 * Builds the display state for one leg of a timetable trip: times, platform, delay, accessibility
 * strings and, when realtime is observed, the vehicle's position. Most values are computed once at
 * construction from the current leg, with the previous leg's destination standing in when the
 * current origin lacks a time or platform. Vehicle position and the realtime flag are two LiveData
 * sources, and several CombinedLiveData values re-derive text, time, icon and color from them
 * through activePosition. The init blocks run in declaration order after the properties above
 * them; they load the leg for the map screen, mark linked legs when the trip is over and start
 * realtime loading.
 */
package ch.mnc.zvv.oneapp.business.timetable

import J4.a_2
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View
import ch.mnc.zvv.oneapp.business.cico.TileDrawable as b_2
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import app.context.ctx
import ch.mnc.zvv.oneapp.business.timetable.services.TimetableService
import ch.mnc.zvv.oneapp.extensions.formatDuration
import ch.mnc.zvv.oneapp.extensions.toDisplayName
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.CombinedLiveData
import ch.mnc.zvv.oneapp.models.BaimNoteKey
import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition
import ch.mnc.zvv.oneapp.models.TripResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * linkedViewModels are the legs whose positions markLegsCompleted overwrites, and nonAlightedLegs
 * supply the text joined by nonAlightedLegsText.
 */
class TimetableTripLegViewModel(
  application: Application,
  private val triggerFixAlignments: MutableLiveData<Any?>,
  private val previousLegRef: TripResponse.Leg?,
  private val currentLegRef: TripResponse.Leg,
  private val trip: TripResponse.Trip,
  startExpanded: Boolean = true,
  private val linkedViewModels: List<TimetableTripLegViewModel>? = null,
  internal val nonAlightedLegs: MutableList<TimetableTripLegViewModel> = mutableListOf()
) : AbstractViewModel(application) {

  private val timetableService: TimetableService by KoinJavaComponent.inject(TimetableService::class.java)
  /**
   * Backed by a BooleanPreference keyed "is realtime enabled" with default false; the realtime
   * coroutine copies it into realtimeEnabled.
   */
  private val realtimeEnabledPref by BooleanPreference("is realtime enabled", false)
  private val realtimeEnabled = MutableLiveData(false)
  private val vehiclePosition = MutableLiveData<RealtimeVehiclePosition?>(null)
  /**
   * Holds the coroutine started in the second init block when the leg should observe realtime; it
   * stays null otherwise.
   */
  private var realtimeJob: Job? = null

  companion object {
    // With realtime enabled, the first position relative to the stops is used
    private fun activePosition(model: TimetableTripLegViewModel): RealtimeVehiclePosition? {
      val position = model.vehiclePosition.value
      // Returns null when no position is set, or when realtime is on and relativePositionByStops
      // is null or empty; with realtime off the raw position passes through, so markers set by
      // markLegsCompleted still count as active.
      if (model.realtimeEnabled.value == true) {
        return position?.relativePositionByStops?.firstOrNull()
      }
      return position
    }
  }

  private val realtimeTextState = CombinedLiveData<String?>(
      vehiclePosition, realtimeEnabled
  ) {
    activePosition(this)?.let { active ->
      val delayString = if (active.delayInMinutes <= 0) {
        ctx.getString(R.string.timetable_vehicle_on_time)
      } else {
        ctx.getString(R.string.timetable_vehicle_delay, "+${active.delayInMinutes}")
      }

      return@CombinedLiveData ctx.getString(R.string.timetable_realtime_coordinates, active.latitude.toString(),
          active.longitude.toString()) +
          " | " +
          delayString +
          ctx.getString(R.string.timetable_speed, active.speed)
    }

    null
  }

  val realtimeAccessibilityState = CombinedLiveData<String?>(
      vehiclePosition, realtimeEnabled
  ) {
    activePosition(this)?.let { active ->
      val realTime = ctx.getString(R.string.timetable_vehicle_realtime) + ", "
      val speed = ctx.getString(R.string.timetable_speed_accessibility, active.speed) + ", "
      val position = ctx.getString(R.string.timetable_vehicle_position_accessibility, active.locationName)
      // Parts come in the order realtime, delay, speed, location, each but the last ending with ",
      // "; the delay part is dropped entirely when delayInMinutes is 0 or less.
      val delay = when {
        active.delayInMinutes <= 0 -> ""
        else -> ctx.getString(R.string.timetable_vehicle_delay_accessibility, "+${active.delayInMinutes}") + ", "
      }

      return@CombinedLiveData realTime + delay + speed + position
    }

    null
  }

  private val stopProgress = vehiclePosition.map(VehiclePositionMapper(this))

  private val realtimeTimeState = CombinedLiveData<String?>(
      vehiclePosition, realtimeEnabled
  ) {
    activePosition(this)?.let {
      // An empty string means a position exists but has no date, while null means there is no
      // active position.
      return@CombinedLiveData if (it.locationDate != null) {
        val locationDate = it.locationDate
        SimpleDateFormat("HH:mm", Locale.getDefault()).format(locationDate)
      } else {
        ""
      }
    }

    null
  }

  private val realtimeIconState = CombinedLiveData<Drawable?>(
      vehiclePosition, realtimeEnabled
  ) {
    activePosition(this)?.let {
      // Any active position shows the same vehicle drawable, and null hides it when there is none.
      return@CombinedLiveData ctx.resources.getDrawable(R.drawable.vehicle, ctx.theme)
    }

    null
  }

  val accentColor = ctx.getColor(R.color.zvvYellow)

  /**
   * Legs using the product's default background get white; all others use the leg's own transport
   * name color.
   */
  public val lineColor = if (currentLegRef.transportLineBackground ==
      TripResponse.Product.defaultTransportLineBackground) {
    Color.WHITE
  } else {
    currentLegRef.transportNameColor
  }

  val realtimeBackground = currentLegRef.realtimeBackground

  val vehicleProgress = vehiclePosition.map(VehicleProgressMapper)

  val expanded = ObservableBoolean(startExpanded)

  /**
   * A walk shows when the previous leg arrives, falling back to its own origin time; the first
   * five characters are kept, so "08:15:00" gives "08:15".
   */
  val shortTime: String? = if (currentLegRef.isWalk) {
    previousLegRef?.destination?.time?.substring(0, 5)
        ?: currentLegRef.origin.time?.substring(0, 5)
  } else {
    currentLegRef.origin.time?.substring(0, 5)
  }

  val originName = currentLegRef.origin.name.toDisplayName()

  val cancelled = currentLegRef.cancelled
  private val originCancelled = currentLegRef.origin.cancelled

  /**
   * A leg without a platform at its origin, such as a walk, shows the platform where the previous
   * leg arrived.
   */
  val platformName: String? =
      if (currentLegRef.origin.rtOrTrack != null) {
        currentLegRef.origin.rtOrTrack
      } else {
        previousLegRef?.destination?.rtOrTrack
      }

  val platformText = (
      if (currentLegRef.origin.rtOrTrackNumber != null) {
        ctx.getString(R.string.timetable_track_number, currentLegRef.origin.rtOrTrackNumber)
      } else {
        previousLegRef?.destination?.rtOrTrackNumber?.let {
          ctx.getString(R.string.timetable_track_number, it)
        }
      }
      ) ?: ""

  /**
   * True only when a realtime and a planned track both exist and differ, e.g. planned "3" and
   * realtime "4"; null when the chosen stop has no realtime track or there is neither an origin
   * platform nor a previous leg.
   */
  val trackChanged = when {
    currentLegRef.origin.rtOrTrack != null -> {
      currentLegRef.origin.rtTrack?.let {
        currentLegRef.origin.track != null && it != currentLegRef.origin.track
      }
    }
    previousLegRef != null -> {
      previousLegRef.destination?.rtTrack?.let {
        previousLegRef.destination?.track != null && it != previousLegRef.destination?.track
      }
    }
    else -> null
  }

  val transportIcon = if (currentLegRef.isWalk) R.drawable.ic_timetable_walk else currentLegRef.transportIcon
  val transportIconDescription = if (currentLegRef.isWalk) R.string.timetable_connection_walk else currentLegRef.transportIconAccessibility

  val direction = currentLegRef.direction?.toDisplayName()

  val iconRes = if (!currentLegRef.isWalk) R.drawable.ic_timetable_footer else R.drawable.ic_timetable_walk
  val iconDescriptionRes = if (currentLegRef.isWalk) R.string.timetable_connection_walk else R.string.timetable_accessibility_vehicle_other
  val accessibilityLabel = if (currentLegRef.isWalk)
    ctx.getString(R.string.timetable_connection_walk) + ", " + currentLegRef.duration.value.formatDuration() + ", " + ctx.getString(
        R.string.timetable_duration)
  else ctx.getString(R.string.timetable_connection_section)

  val durationText = currentLegRef.duration.value.formatDuration()
  val durationAccessibility = ctx.getString(R.string.timetable_duration_accessibility, durationText)

  val durationLabel = if (currentLegRef.isWalk)
    currentLegRef.duration.value.formatDuration()
  else ctx.getString(R.string.timetable_connection_section)

  val delayText: String?
  val delayColor: Int?

  init {
    // Computed only if the leg has a destination or does not follow a walk; a null previous leg
    // counts as not a walk. The millisecond difference is divided by 60000 with truncation, so
    // 150000 ms late gives 2.
    val delay: Long? = if (currentLegRef.destination != null || previousLegRef?.type != TripResponse.LegType.WALK) {
      currentLegRef.origin.rtDateTime?.let { rtDateTime ->
        currentLegRef.origin.dateTime?.let { dateTime ->
          (rtDateTime.toLong() - dateTime.toLong()) / 60000L
        }
      }
    } else null

    // Formatted like "+2'"; statusText strips the apostrophe again.
    delayText = delay?.let { "+$it\'" }

    // Delays up to 2 minutes, including early departures, use the no-delay color.
    delayColor = delay?.let {
      ctx.getColor(
          if (it <= 2L) {
            R.color.connectionHasNoDelay
          } else {
            R.color.connectionDelay
          })
    }
  }

  /**
   * Empty when there is no delay; otherwise, e.g. "+2" is inserted into the arrival or departure
   * string.
   */
  val statusText = delayText?.let {
    val ref = if (currentLegRef.isArrival) R.string.timetable_arrival else R.string.timetable_departure
    ctx.getString(ref, it.filter { char -> char != '\'' })
  } ?: ""

  /**
   * Only the first BAIM note of the origin feeds both baimIcon and accessibilityText.
   */
  private val baimNoteKey: BaimNoteKey? = currentLegRef.origin.baimNotes?.firstOrNull()?.baimNoteKey

  /**
   * A walk with no previous leg opens the trip, and BAIM output is suppressed for it.
   */
  private fun isStartWalk(): Boolean {
    return currentLegRef.isWalk && previousLegRef == null
  }

  val hasLowFloor = currentLegRef.containsLowFloor
  val hasElevator = currentLegRef.containsElevator

  /**
   * The !! requires the drawable resource to exist; both patterns are wrapped with REPEAT tiling.
   */
  private val startPattern = ContextCompat.getDrawable(ctx, R.drawable.ic_timetable_walk_dots_brush)!!.let {
    b_2(it, Shader.TileMode.REPEAT)
  }

  private val endPattern = ContextCompat.getDrawable(ctx, R.drawable.ic_timetable_walk_dots_brush_offset_half)!!.let {
    b_2(it, Shader.TileMode.REPEAT)
  }

  private val realtimeColorState = CombinedLiveData<String?>(
      vehiclePosition, realtimeEnabled
  ) {
    activePosition(this)?.let {
      // Integer.toHexString includes the alpha byte and drops leading zeros, so the result is "#"
      // plus up to eight hex digits.
      it.delayInMinutesColor.let { colorResId ->
        return@CombinedLiveData "#" + Integer.toHexString(ctx.resources.getColor(colorResId, ctx.theme))
      }
    }

    null
  }

  /**
   * Evaluated once at construction, so legs added to nonAlightedLegs later do not change it.
   */
  val hasNonAlightedLegs = linkedViewModels?.isNotEmpty() == true || nonAlightedLegs.isNotEmpty()
  private val selectedLeg = ObservableField<TripResponse.Leg>()
  /**
   * Only an explicit false marks the stop as not alighting; a null value counts as alighting.
   */
  val alighting = currentLegRef.origin.alighting != false
  val hasMessages = currentLegRef.messageList?.messages?.isNotEmpty() == true

  val accessibilityDescription = MutableLiveData(
      ctx.getString(R.string.action_show_details) + ", " +
          ctx.getString(R.string.action_open) + ", Button"
  )

  /**
   * A cancelled origin gets 10 instead of 6.
   */
  val lineWidth = a_2.L(if (originCancelled) 10 else 6)

  init {
    if (currentLegRef.isWalk && currentLegRef.gisref != null) {
      // Walk details load on Dispatchers.Default and fall back to the plain leg if the service
      // returns null; until then selectedLeg is empty, so openMapTrip does nothing.
      viewModelScope.launch(Dispatchers.Default) {
        selectedLeg.set(timetableService.walkDetailsOf(currentLegRef) ?: currentLegRef)
      }
    } else if (currentLegRef.journeyDetailRef != null) {
      selectedLeg.set(currentLegRef)
    }

    // A finished journey leg marks itself completed and its linked legs as passed.
    if (currentLegRef.isJNY && currentLegRef.tripIsOver) {
      markLegsCompleted()
    }

    if (currentLegRef.shouldObserveRealTime) {
      // Runs on viewModelScope's main dispatcher; the flag is set before the position is fetched,
      // so the combined values already use relative positions when it arrives.
      realtimeJob = viewModelScope.launch {
        realtimeEnabled.value = realtimeEnabledPref

        if (realtimeEnabledPref) {
          vehiclePosition.value = timetableService.taxiService(currentLegRef)
        }
      }
    }
  }

  fun alternativeDeparturesText(): String? {
    // Null when freq or its departure list is missing or empty; otherwise the label is followed by
    // the departures joined with ", ".
    return currentLegRef.freq?.alternativeDepartures?.takeIf { it.isNotEmpty() }?.let {
      ctx.getString(R.string.timetable_other_departures) + " " + it.joinToString(", ")
    }
  }

  fun baimIcon(): Int? = if (isStartWalk()) null else baimNoteKey?.icon

  fun nonAlightedLegsText(): String {
    // Each non-alighted leg's accessibilityText, separated by a blank line.
    return nonAlightedLegs.joinToString("\n\n") { it.accessibilityText() }
  }

  fun accessibilityText(): String {
    val timeText = shortTime?.let {
      // Intermediary stops use the first resource; departures, and walks only when they open the
      // trip, use the second pair; everything else uses the third pair.
      when {
        currentLegRef.isIntermediaryStop -> ctx.getString(2131953311, it)
        !currentLegRef.isArrival && (!currentLegRef.isWalk || previousLegRef == null) ->
          ctx.getString(2131953234, it) + " " + ctx.getString(2131952348)
        else -> ctx.getString(2131953210, it) + " " + ctx.getString(2131953337)
      }
    } ?: ""

    val baimText = baimNoteKey?.let { key ->
      val accessibility = key.accessibility
      (if (!isStartWalk()) ctx.getString(accessibility) else null) ?: ""
    } ?: ""

    // All parts are joined even when empty, so missing ones leave bare spaces and commas in the
    // spoken text.
    return "$timeText $originName $platformText, $statusText, $baimText"
  }

  fun openMapTrip(view: View) {
    // The cast requires the view's context to be an Activity and throws ClassCastException
    // otherwise.
    val context = view.context as Activity

    // Only walk journeys are being passed, at the moment
    val nullableTrip = if (currentLegRef.isWalk) trip else null
    // Returns without starting an activity while selectedLeg is still unset.
    val pairs = arrayOf(
        "leg" to (selectedLeg.get() ?: return),
        "trip" to nullableTrip
    )

    val intent = Intent(context, MapTripActivity::class.java).apply {
      putExtras(bundleOf(*pairs))
    }

    context.startActivity(intent)
  }

  private fun markLegsCompleted() {
    vehiclePosition.value = RealtimeVehiclePosition.completed

    linkedViewModels?.forEach { viewModel ->
      viewModel.vehiclePosition.value = RealtimeVehiclePosition.passed
    }

    // Runs after the loop, so the final linked leg ends up completed rather than passed.
    linkedViewModels?.lastOrNull()?.vehiclePosition?.value = RealtimeVehiclePosition.completed
  }
}
