/*
 * Builds a leg row view on each call: variant 0 inflates the multi-waypoint layout and any other
 * value the single-waypoint one, and either layout's line view takes the layout's default line
 * background.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.view.View
import ch.mnc.zvv.oneapp.R

class LegViewFactory(
    val layout: LegLayout,
    val variant: Int
) : () -> View? {
    override fun invoke(): View? = when (variant) {
        0 -> {
            layout.layoutInflater.inflate(R.layout.leg_waypoints_layout, null).also {
                it.findViewById<View>(R.id.leg_waypoints_line).background = layout.defaultLineBackground
            }
        }
        else -> {
            layout.layoutInflater.inflate(R.layout.leg_waypoint_layout, null).also {
                it.findViewById<View>(R.id.leg_waypoint_line).background = layout.defaultLineBackground
            }
        }
    }
}
