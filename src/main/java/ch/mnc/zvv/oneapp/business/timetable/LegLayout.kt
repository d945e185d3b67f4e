/*
 * Draws a trip as a horizontal strip of leg views inside a vertical LinearLayout, and moves a
 * vehicle dot along each leg as realtime positions arrive. showLegs rebuilds everything on each
 * call. It cancels earlier realtime jobs, starts one loader coroutine per observed leg in the
 * given lifecycle scope, inflates one weighted view per non-walk leg and records it in legViews,
 * and adds walk views only for a first or last walking leg. updateRealtimePosition finds the leg's
 * view through legViews, so it has an effect only after showLegs has drawn that leg. A one-shot
 * pre-draw listener pads the end station labels once their sizes are known.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.business.cico.TileDrawable
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.timetable.services.LegFlowRepository
import ch.mnc.zvv.oneapp.extensions.formatDuration
import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition
import ch.mnc.zvv.oneapp.models.TripResponse.Leg
import ch.mnc.zvv.oneapp.models.TripResponse.LegType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LegLayout(ctx: Context, attr: AttributeSet?) : LinearLayout(ctx, attr) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Koin resolves the repository lazily, on the first read of realtimeVehicleService, not when
     * the view is constructed.
     */
    private val realtimeVehicleServiceLazy = org.koin.java.KoinJavaComponent.inject<LegFlowRepository>(LegFlowRepository::class.java)
    internal val realtimeVehicleService: LegFlowRepository
        get() = realtimeVehicleServiceLazy.value

    internal val layoutInflater = LayoutInflater.from(ctx)
    /**
     * The `!!` makes construction throw if the drawable cannot be loaded.
     */
    internal val defaultLineBackground: TileDrawable = androidx.core.content.ContextCompat.getDrawable(
        ctx,
        R.drawable.leg_vehicle_dots
    )!!.let {
        TileDrawable(
            it
        )
    }

    /**
     * Background for the line of a cancelled leg; showLegs sets it together with a fixed 10dp line
     * height.
     */
    private val cancelledLineBackground: TileDrawable =
        androidx.core.content.ContextCompat.getDrawable(
            ctx,
            R.drawable.leg_vehicle_dots_cancelled
        )!!.let {
            TileDrawable(
                it
            )
        }

    /**
     * Keyed by leg so updateRealtimePosition can reach the inflated leg view. It is cleared and
     * refilled on each showLegs call, and walk legs are never put in it.
     */
    private val legViews = mutableMapOf<Leg, View>()
    /**
     * One realtime job per observed leg; the value is null when showLegs received no lifecycle
     * owner.
     */
    @JvmField val realtimeJobs = mutableMapOf<Leg, Job?>()

    init {
        orientation = VERTICAL
    }

    /**
     * Inflated once on first use and reused by every later showLegs call, which is why it is
     * detached from its old parent before being added again.
     */
    private val originWalkViewLazy = lazy {
        layoutInflater.inflate(
            R.layout.timetable_activity_leg_walk_starting_point,
            null
        )
    }
    private val originWalkView by originWalkViewLazy
    private val destinationWalkViewLazy = lazy {
        layoutInflater.inflate(
            R.layout.timetable_activity_leg_walk_destination_point,
            null
        )
    }
    private val destinationWalkView by destinationWalkViewLazy

    /**
     * Moves the vehicle dot of one drawn leg by rewriting its vertical bias in the enclosing
     * ConstraintLayout, where 0 is the top and 1 the bottom of the constrained range.
     */
    fun updateRealtimePosition(leg: Leg, flow: RealtimeVehiclePosition) {
        // Legs not drawn by the last showLegs call, walk legs included, are ignored.
        val lineView = this.legViews[leg] ?: return

        // Cancelled legs keep their dot where it is.
        if (leg.cancelled) {
            return
        }
        val dotView = lineView.findViewById<View>(R.id.vehicle_dot)
        // A missing position places the dot at bias 0, the start of the line.
        var relativePosition = flow.relativePosition ?: 0
        val layout = dotView.parent as ConstraintLayout
        // Cloning the current constraints and applying them back changes only the bias and keeps
        // every other constraint of the layout.
        val constraintSet = androidx.constraintlayout.widget.ConstraintSet()
        constraintSet.clone(layout)
        constraintSet.getConstraint(dotView.id).layout.verticalBias = relativePosition.toFloat()
        constraintSet.applyTo(layout)
    }

    /**
     * Rebuilds the whole view for legs. It returns the first child of the strip when the last leg
     * is a walk, otherwise null. legs must not be empty, since last() throws on an empty list.
     */
    fun showLegs(legs: List<Leg>, observationScope: LifecycleOwner?): View? {
        var originWalkView: View?

        realtimeJobs.values.forEach { it?.cancel() }
        // Emptied only after every previous job has been cancelled, so no old loader keeps
        // updating views that removeAllViews is about to discard.
        realtimeJobs.clear()

        // Realtime observation starts only when at least one leg is not over.
        if (legs.isNotEmpty() && legs.any { !it.tripIsOver }) {
            for (leg in legs) {
                if (leg.shouldObserveRealTime)
                    // Without a lifecycle owner nothing is launched and null is stored. The apply
                    // block runs before the assignment, so if the same leg occurs twice in legs,
                    // the job started for its first occurrence is cancelled.
                    realtimeJobs[leg] = observationScope?.let {
                        it.lifecycleScope.launch {
                            LegLayoutLoader(this@LegLayout, leg).load()
                        }
                    }.apply { realtimeJobs[leg]?.cancel() }
            }
        }

        // Only non-walk legs count toward the total that sets each leg's share of the width.
        val orderedLegs: List<Leg> = legs.filter { it.type != LegType.WALK }
        // For example, non-walk durations of 600 and 1800 give a total of 2400.
        val duration: Long = orderedLegs.fold(0L) { acc, i -> acc + i.duration.value }

        // This also drops the strip built by the previous call, so each call starts from an empty
        // layout.
        removeAllViews()
        val legsLayout = LinearLayout(context).apply {
            orientation = HORIZONTAL
        }
        addView(legsLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        legViews.clear()

        // Runs before the next frame is drawn, when the added children exist. It pads the station
        // labels of the first and last child so they sit vertically centered against the walk
        // label.
        val postDrawListener = object : ViewTreeObserver.OnPreDrawListener {

            override fun onPreDraw(): Boolean {
                // Removing itself first makes the padding run only once per showLegs call.
                viewTreeObserver.removeOnPreDrawListener(this)

                //adding padding to the layout view to show the stations
                val firstLegView = legsLayout.getChildAt(0)
                if (firstLegView != null) {
                    val legText =
                        firstLegView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.timetable_activity_leg_is_a_walk_label)
                    val firstLegTextView =
                        firstLegView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.timetable_activity_rightleg_starting_station_label)
                    // measure(0, 0) passes unspecified measure specs, which gives the label's
                    // natural height regardless of its parent.
                    firstLegTextView.measure(0, 0)
                    // For example, a 48px walk label and a 20px station label give a top padding
                    // of 14px.
                    val paddingTop =
                        (legText.measuredHeight - firstLegTextView.measuredHeight) / 2
                    firstLegTextView.setPadding(0, paddingTop, 0, 0)
                }

                // With a single child this is the same view as the first one, so both of its
                // station labels get padded.
                val lastLegView = legsLayout.getChildAt(legsLayout.childCount - 1)
                if (lastLegView != null) {
                    val legText =
                        lastLegView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.timetable_activity_leg_is_a_walk_label)
                    val lastLegTextView =
                        lastLegView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.timetable_activity_leglegend_station_label)
                    lastLegTextView.measure(0, 0)
                    val paddingTop = (legText.measuredHeight - lastLegTextView.measuredHeight) / 2
                    lastLegTextView.setPadding(0, paddingTop, 0, 0)
                }

                return true
            }
        }

        // Walk legs get a view only at the first or last index; a walk leg in between adds nothing
        // to the strip. A single walk leg matches index 0 and shows the origin walk view.
        for ((index: Int, leg) in legs.withIndex()) {
            when (leg.type) {
                LegType.WALK -> {
                    when (index) {
                        0 -> {
                            // The view is removed from the strip it joined in an earlier call,
                            // because a view that has a parent cannot be added to another
                            // ViewGroup.
                            originWalkView = this.originWalkView.also {
                                (it.parent as? ViewGroup)?.removeView(it)
                            }
                            val walkingTime =
                                originWalkView!!.findViewById<TextView>(R.id.timetable_activity_leg_starting_point_text)
                            walkingTime.text = formatDuration(
                                leg.duration.value,
                                "h",
                                "'"
                            )
                            legsLayout.addView(
                                originWalkView, LayoutParams(
                                    LayoutParams.WRAP_CONTENT,
                                    LayoutParams.WRAP_CONTENT
                                )
                            )
                        }
                        (legs.size - 1) -> {
                            // Reuses the same local variable, but adds the destination walk view
                            // with the walking time to the destination.
                            originWalkView = this.destinationWalkView.also {
                                (it.parent as? ViewGroup)?.removeView(it)
                            }
                            val walkingTime =
                                originWalkView!!.findViewById<TextView>(R.id.timetable_activity_leg_destination_point_text)
                            walkingTime.text = formatDuration(
                                leg.duration.value,
                                "h",
                                "'"
                            )
                            legsLayout.addView(
                                originWalkView, LayoutParams(
                                    LayoutParams.WRAP_CONTENT,
                                    LayoutParams.WRAP_CONTENT
                                )
                            )
                        }
                    }
                }
                else -> {
                    val legView =
                        layoutInflater.inflate(R.layout.timetable_activity_rightleg, null)
                    // Registered so that later realtime updates can find this view.
                    legViews[leg] = legView

                    // The leg's share of the width in thousandths: 600 of 2400 gives 250, and 1800
                    // gives 750. A zero leg duration counts as 1, giving 1000/2400 = 0 with
                    // integer division, and a zero total divides by 1.
                    var lineWeight = ((leg.duration.value.takeUnless { it == 0L }
                        ?: 1L) * 1000) / (duration.takeUnless { it == 0L } ?: 1L)

                    legsLayout.addView(
                        legView,
                        LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT
                        ).apply {
                            weight = lineWeight.toFloat()
                        })

                    leg.transportIcon?.let {
                        (legView.findViewById<AppCompatImageView>(R.id.timetable_activity_rightlegIconImageView))
                            .setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, it))
                    }
                    leg.transportIconAccessibility?.let {
                        (legView.findViewById<AppCompatImageView>(R.id.timetable_activity_rightlegIconImageView))
                            .contentDescription = context.getString(it)
                    }

                    val lineView = legView.findViewById<View>(R.id.timetable_activity_rightlegLineView)
                    // Cancelled legs get the tiled cancelled background and a 10dp line height
                    // converted to pixels; other legs are filled with their line color.
                    if (leg.cancelled) {
                        lineView.background = cancelledLineBackground
                        lineView.layoutParams.height = android.util.TypedValue.applyDimension(
                            android.util.TypedValue.COMPLEX_UNIT_DIP,
                            10f, lineView.resources.displayMetrics
                        ).toInt()
                    } else
                        lineView.setBackgroundColor(leg.transportLineBackground)
                    // Finished legs show the dot at the completed position. The view is already in
                    // legViews, so updateRealtimePosition can find it.
                    if (leg.tripIsOver) {
                        updateRealtimePosition(leg, RealtimeVehiclePosition.completed)
                    }

                    legView.findViewById<TextView>(R.id.timetable_activity_rightleg_vehicle_label)
                        .apply {
                            background = leg.transportNameBackground
                            text = leg.transportName
                            setTextColor(leg.transportNameColor)
                        }
                }
            }
        }
        // Registered after all children are added, so the listener sees the final strip.
        viewTreeObserver.addOnPreDrawListener(postDrawListener)

        // When the trip ends with a walk, the first child is returned: the origin walk view if the
        // first leg is a walk, otherwise the first non-walk leg view.
        return when (legs.last().type) {
            LegType.WALK -> {
                legsLayout.getChildAt(0)
            }
            else -> null
        }
    }
}
