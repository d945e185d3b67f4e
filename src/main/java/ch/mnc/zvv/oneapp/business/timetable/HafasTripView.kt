/*
 * Renders one timetable trip row inside a FrameLayout: the inflated binding is attached once in
 * init, and bindTrip fills times, duration, delay, track, direction, price or ticket icon and a
 * spoken summary, mostly from a TripDetailViewModel resolved for the trip. bindTrip first cancels
 * the situations and price coroutines left from an earlier bind, then may start new ones that
 * write into the same views later. The left edge of the first leg view is measured on the first
 * pre-draw and kept in startOffset, so applyLegMargins can indent the track and direction views on
 * this and later binds. setupDummy turns the same view into a progress placeholder row, and
 * bindTrip undoes that state.
 */
package ch.mnc.zvv.oneapp.business.timetable

import app.util.AppHelpers
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.home.TripDetailViewModel
import ch.mnc.zvv.oneapp.business.home.TripSubscriptionViewModel
import ch.mnc.zvv.oneapp.business.tickets.RecentTicketsViewModel
import ch.mnc.zvv.oneapp.business.timetable.services.TripSituationsService
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.formatAmount
import ch.mnc.zvv.oneapp.extensions.formatLocalizedDateLong
import ch.mnc.zvv.oneapp.models.TripResponse
import app.databinding.HafasTripViewBinding
import org.koin.java.KoinJavaComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.parameter.parametersOf
import views.layoutInflater
import views.setImageOrInvisibleIfNull
import views.setTextOrGone

class HafasTripView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Inflated without attaching to this view, so init adds the root itself with full width and
     * wrap-content height.
     */
    internal val binding: HafasTripViewBinding = HafasTripViewBinding.inflate(layoutInflater(), this, false)
    internal val situationsConnectionsService: TripSituationsService by KoinJavaComponent.inject(TripSituationsService::class.java)
    /**
     * Left edge in pixels of the leg view returned by showLegs, captured once on pre-draw and
     * reused afterwards; applyLegMargins(true) dereferences it, so it must be set before that
     * call.
     */
    private var startOffset: Int? = null
    /**
     * Both jobs are kept so the next bindTrip can cancel work started for the previous trip.
     */
    private var situationsJob: Job? = null
    private var priceJob: Job? = null

    init {
        addView(
            binding.root,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * Binds one trip. With the default position of DEFAULT_VALUE (0) the separator stays
     * invisible; a null owner skips the situations lookup; a null recentTicketsViewModel always
     * shows the price path.
     */
    fun bindTrip(
        trip: TripResponse.Trip,
        recentTicketsViewModel: RecentTicketsViewModel? = null,
        subscriptionViewModel: TripSubscriptionViewModel? = null,
        previousTrip: TripResponse.Trip? = null,
        position: Int = DEFAULT_VALUE,
        listener: TripActionListener? = null,
        highlight: Boolean = false,
        owner: LifecycleOwner? = null
    ) {
        // Without cancelling, a lookup or price load for a previously bound trip could finish
        // later and overwrite this trip's indicator, price or description.
        situationsJob?.cancel()
        priceJob?.cancel()
        // Restores the loaded-row state, because setupDummy hides the background and foreground
        // and shows the progress container.
        binding.apply {
            viewBackground.visibility = VISIBLE
            viewForeground.visibility = VISIBLE
            progressContainer.visibility = GONE
            trackChangeIcon.visibility = GONE
        }
        (context as? TimetableActivity)?.timetableViewModel?.trafficStatusUpdate?.observe(context as TimetableActivity) {
        }
        // The label shows the delete text when the trip is already saved, otherwise the save text.
        subscriptionViewModel?.apply {
            val isSaved = isTripSaved(trip)
            binding.label.text = if (isSaved) {
                context.getString(R.string.atp_delete_label)
            } else {
                context.getString(R.string.atp_save_label)
            }
        }
        binding.apply {
            val separator = this.separator
            val daySeparator = this.daySeparator
            // A date header replaces the line separator when this trip starts on another date than
            // the previous one, for example a previous trip on one day and this one after
            // midnight; the first row has no previousTrip and never gets the header.
            if (previousTrip != null && previousTrip.origin.date != trip.origin.date) {
                daySeparator.visibility = VISIBLE
                daySeparator.text = trip.origin.dateTime?.let { formatLocalizedDateLong(it) }
                separator.visibility = INVISIBLE
            } else {
                daySeparator.visibility = GONE
                // Position 0 and the default both leave the separator invisible, so only later
                // rows draw it.
                separator.visibility = if (position != DEFAULT_VALUE) VISIBLE else INVISIBLE
            }

            // Action 0 is sent for a tap on the row; the ticket icon below sends action 1.
            viewForeground.setOnClickListener(TripClickListener(listener, trip, 0))
            // The view model is resolved from Koin with the trip as parameter and supplies the
            // formatted times, icons and flags used below.
            val tripActions = KoinJavaComponent.get<TripDetailViewModel>(TripDetailViewModel::class.java, null) { parametersOf(trip) }
            // Departure
            walkStartTime.setTextOrGone(tripActions.originTime)
            // Stays null when no departure text was set; otherwise the time is wrapped in the
            // departure phrase.
            walkStartTime.contentDescription = walkStartTime.text?.let {
                context.getString(
                    R.string.tripplanner_accessibility_departure,
                    it
                )
            }
            val trackName = tripActions.trackName
            connection.text = trackName
            connection.contentDescription =
                context.getString(R.string.timetable_connection, connection.text)
            delayStatus.setImageOrInvisibleIfNull(tripActions.iconResId)
            delayStatus.contentDescription = tripActions.iconDescriptionResId.let {
                // A resource id of 0 means no description, so null is set instead of looking up
                // resource 0.
                if (it == 0) null else AppUtils.getAppContext().getString(it)
            }
            // DEFAULT_VALUE (0) is passed when there are no messages, in place of the notice
            // drawable.
            trafficMessageStatus.setImageOrInvisibleIfNull(if (tripActions.hasMessages) R.drawable.ic_message_notice else DEFAULT_VALUE)
            // Only when the trip carries no messages of its own and an owner is given, the service
            // is asked in the owner's lifecycle scope whether situations exist, and the indicator
            // is updated when it answers.
            if (!tripActions.hasMessages && owner != null) {
                situationsJob = owner.lifecycle.coroutineScope.launch {
                    val showIndicator = situationsConnectionsService.hasSituations(trip)
                    trafficMessageStatus.setImageOrInvisibleIfNull(
                        if (showIndicator) R.drawable.ic_message_notice else DEFAULT_VALUE
                    )
                }
            }
            iconStart.isVisible = tripActions.cancelled
            delayTime.setTextOrGone(tripActions.getDelayText())
            delay.text = tripActions.durationText
            delay.contentDescription =
                context.getString(R.string.tripplanner_accessibility_duration, delay.text)
            // Runs once before the next draw: ties the duration view's right edge to the parent
            // and asks the foreground to lay out again.
            delay.doOnPreDraw {
                it.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    this.rightToRight = ConstraintSet.PARENT_ID
                }
                viewForeground.requestLayout()
            }
            stopName.text = tripActions.arrivalTime
            stopName.contentDescription =
                context.getString(R.string.tripplanner_accessibility_delay, stopName.text)
            // Arrival
            walkEndTime.setTextOrGone(tripActions.destinationTime)
            walkEndTime.contentDescription = walkEndTime.text?.let {
                context.getString(
                    R.string.tripplanner_accessibility_arrival,
                    it
                )
            }
            // Only the first service-days entry is shown; a null or empty list hides both texts.
            sDaysR.setTextOrGone(trip.serviceDays?.firstOrNull()?.regularServices)
            sDaysI.setTextOrGone(trip.serviceDays?.firstOrNull()?.irregularServices)
            // The spoken summary reuses the texts already placed on the connection, arrival and
            // duration views.
            val trackName2 = connection.text
            val stopName2 = stopName.text
            val delayText = delay.text
            // Counts changes as non-walk legs minus one; for example three vehicle legs with two
            // walks between them gives 2.
            var legCount = trip.legs.count { it.type != TripResponse.LegType.WALK } - 1
            val accessibilityInfoBuilder = StringBuilder()
            accessibilityInfoBuilder.append(
                context.getString(
                    R.string.accessibility_trip_summary,
                    trackName2,
                    stopName2,
                    delayText,
                    legCount.toString()
                )
            )
            if (tripActions.cancelled) {
                accessibilityInfoBuilder.append(" ").append(context.getString(R.string.tripplanner_trip_cancelled)).append(",")
            }
            // Origin names of every non-walk leg after the first, that is the change stops, in leg
            // order and without removing repeats.
            val uniqueLegNames = trip.legs
                .filter { !it.isWalk }
                .drop(1)
                .map { it.origin.name }
            if (!uniqueLegNames.isEmpty()) {
                val namesString = uniqueLegNames.joinToString(", ")
                val additionalInfo = context.getString(R.string.accessibility_trip_intermediate_stop, namesString)
                accessibilityInfoBuilder.append(additionalInfo).append(".")
            }
            // Apostrophes are removed before the delay is spoken, so a text like +3' is read as
            // +3.
            tripActions.getDelayText()?.let { delayText ->
                val accessText = delayText.filter { it != '\'' }
                val delayDescription = context.getString(
                    R.string.accessibility_trip_delay,
                    accessText
                )
                accessibilityInfoBuilder.append(" ").append(delayDescription)
            }
            if (tripActions.hasMessages) {
                val notice = context.getString(R.string.atp_accessibility_notice)
                accessibilityInfoBuilder.append(" ").append(notice)
                // Real-time note values and message texts are merged, nulls dropped and repeats
                // removed before joining with commas.
                val messages = (tripActions.trip.realTimeNotes.map { it.value } +
                        tripActions.trip.messages.map { it.text })
                    .filterNotNull()
                    .distinct()
                val messagesString = messages.joinToString(", ")
                accessibilityInfoBuilder.append(": ").append(messagesString).append(".")
            }
            /* Leg */
            val originRtOrTrack = trip.firstNonWalkLeg.origin.rtOrTrack
            val direction = trip.firstNonWalkLeg.direction
            if (direction != null) {
                directionArrow.visibility = VISIBLE
                this.direction.visibility = VISIBLE
                this.direction.text = direction
                // This leg's transportIconAccessibility must be non-null whenever a direction
                // exists, or the assertion throws.
                val transportIconAccessibility = context.getString(trip.firstNonWalkLeg.transportIconAccessibility!!)
                val transportName = trip.firstNonWalkLeg.transportName
                val legTransport = context.getString(R.string.accessibility_trip_leg_transport, transportIconAccessibility, transportName, direction)
                accessibilityInfoBuilder.append(" ").append(legTransport)
                if (originRtOrTrack != null) {
                    track.text = context.getString(R.string.tripplanner_track, originRtOrTrack)
                    // A change is flagged only when both the planned and real-time track are known
                    // and differ; for example planned 3 and real-time 5 gives bold warning text
                    // and the change icon, while a missing value keeps normal style.
                    val hasTrackChanged = trip.firstNonWalkLeg.origin.rtTrack != null &&
                            trip.firstNonWalkLeg.origin.track != null &&
                            trip.firstNonWalkLeg.origin.track != trip.firstNonWalkLeg.origin.rtTrack
                    val trackStyle = if (hasTrackChanged) Typeface.BOLD else Typeface.NORMAL
                    track.setTextColor(context.getColor(if (hasTrackChanged) R.color.guidelines_warning else R.color.azur))
                    // Passing the current typeface keeps its family and only switches between bold
                    // and normal.
                    track.setTypeface(track.typeface, trackStyle)
                    track.isVisible = true
                    trackChangeIcon.isVisible = hasTrackChanged
                    val originRtOrTrackNumber =
                        context.getString(
                            R.string.accessibility_trip_leg_platform,
                            trip.firstNonWalkLeg.origin.rtOrTrackNumber
                        )
                    accessibilityInfoBuilder.append(" ").append(originRtOrTrackNumber)
                } else {
                    track.isVisible = false
                }
                // With a direction, only the track view beside it is used; the standalone track
                // view is hidden.
                trackWithoutDirection.isVisible = false
            } else {
                directionArrow.visibility = GONE
                this.direction.visibility = GONE
                if (originRtOrTrack != null) {
                    trackWithoutDirection.text = context.getString(R.string.tripplanner_track, originRtOrTrack)
                    trackWithoutDirection.visibility = VISIBLE
                    val originRtOrTrackNumber =
                        context.getString(
                            R.string.accessibility_trip_leg_platform,
                            trip.firstNonWalkLeg.origin.rtOrTrackNumber
                        )
                    accessibilityInfoBuilder.append(" ").append(originRtOrTrackNumber)
                } else {
                    trackWithoutDirection.visibility = GONE
                }
                // Without a direction, only the standalone track view can be shown.
                track.visibility = GONE
            }
            /* Price */
            val icon = qrcode
            var showIcon = false
            // The ticket icon replaces the price when any recent ticket has fromTripCtxRecon equal
            // to this trip's ctxRecon; a null view model, null or empty list or no match falls
            // through to the price.
            if (recentTicketsViewModel != null) {
                val tickets = recentTicketsViewModel.recentTickets?.value
                if (tickets != null && tickets.isNotEmpty()) {
                    if (tickets.any { it.fromTripCtxRecon == trip.ctxRecon }) {
                        icon.visibility = VISIBLE
                        icon.setOnClickListener(
                            TripClickListener(
                                listener,
                                trip,
                                1
                            )
                        )
                        price.visibility = GONE
                        showIcon = true
                    }
                }
            }
            if (!showIcon) {
                icon.visibility = GONE
                price.visibility = if (trip.price != null) VISIBLE else GONE
                // Two spaces for a saver ticket, empty otherwise; used as the spoken suffix when
                // no product name is available.
                val priceIcon = if (trip.saverTicket == true) "  " else ""
                price.setCompoundDrawablesWithIntrinsicBounds(if (trip.saverTicket == true) ContextCompat.getDrawable(AppUtils.getAppContext(), R.drawable.ic_savings) else null, null, null, null)
                // The price is shown at once; the coroutine below sets it again after priceInfo
                // has been read.
                val formattedPrice = formatAmount(8, trip.price)
                price.text = formattedPrice
                // priceInfo is read on the IO context in the app scope, which is not tied to the
                // view's lifecycle, then the views are updated on Main; the later write replaces
                // the row description set below with one that ends in the price text.
                priceJob = CoroutineHelpers.appScope.launch(CoroutineHelpers.getIoContext()) {
                    val priceInfo = tripActions.priceInfo
                    withContext(Dispatchers.Main) {
                        val showDiscount = priceInfo?.showDiscount()
                        val ticketProductName = priceInfo?.ticketProductName
                        val accessibilityMessage =
                            if (showDiscount == true && ticketProductName != null) {
                                "  $ticketProductName"
                            } else priceIcon
                        price.text = formattedPrice
                        price.contentDescription = formattedPrice + ". " + accessibilityMessage
                        viewForeground.contentDescription =
                            accessibilityInfoBuilder.toString() + ". " + accessibilityMessage + formattedPrice
                    }
                }
            }
            /* Accessibility */
            viewForeground.contentDescription = accessibilityInfoBuilder.toString()
            // Without a leg view the track and direction get only the base margin.
            val legView = legLayout.showLegs(trip.legs, owner)
            legLayout.findViewTreeLifecycleOwner()
            if (legView == null) {
                applyLegMargins(false)
            } else if (startOffset == null) {
                legView.doOnPreDraw {
                    startOffset = legView.left
                    applyLegMargins(true)
                }
            } else {
                applyLegMargins(true)
            }

            // Highlighted rows get a drawable background, others plain white.
            if (highlight) {
                viewForeground.setBackgroundResource(R.drawable.copy)
            } else {
                viewForeground.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            }
        }
    }

    /**
     * Sets a start margin of 15 dp, plus startOffset when indenting, on the direction arrow and
     * both track views; the arrow also gets a 7 dp top margin. For example at density 2 with
     * startOffset 40 px the start margin is 30 + 40 = 70 px.
     */
    private fun applyLegMargins(indentLegs: Boolean) {
        binding.apply {
            val views = listOf(directionArrow, track, trackWithoutDirection)

            views.forEach { view ->
                val params = view.layoutParams as ConstraintLayout.LayoutParams
                val startOfLeg = if (indentLegs) AppHelpers.dpToPx(15) + startOffset!! else AppHelpers.dpToPx(15)
                params.setMargins(startOfLeg,
                    if (view == directionArrow) AppHelpers.dpToPx(7) else 0, 0, 0)
                // Assigning the params back makes the view apply the new margins.
                view.layoutParams = params
            }
        }
    }

    /**
     * Shows a loading placeholder instead of a trip; the first position hides its separator line.
     */
    fun setupDummy(position: Int) {
        binding.apply {
            viewBackground.visibility = GONE
            viewForeground.visibility = GONE
            progressContainer.visibility = VISIBLE
            progressSeparator.visibility = if (position == 0) INVISIBLE else VISIBLE
            daySeparator.visibility = GONE
        }
    }

    companion object {
        /**
         * The same 0 serves as the unset position and as the no-image value passed to
         * setImageOrInvisibleIfNull.
         */
        const val DEFAULT_VALUE = 0
    }
}
