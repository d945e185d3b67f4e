/*
 * Holds a context and a route and, when invoked, starts one of two screens for that route, the
 * choice being the action number.
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail.views

import android.content.Context
import ch.mnc.zvv.oneapp.business.common.CommonHelper
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailActivity

class RouteActionHandler(
    private val context: Context,
    private val route: CommuterRoute,
    private val action: Int
) : () -> Unit {

    // 0 opens the timetable for the route, any other value opens the route detail
    override fun invoke() {
        when (action) {
            // When returnTimeIsCloser is set, origin and destination swap, so the search runs from
            // the destination back to the origin; via stays the same either way.
            0 -> CommonHelper.startTimetable(
                context = context,
                stopFrom = if (route.returnTimeIsCloser) route.destination else route.origin,
                stopTo = if (route.returnTimeIsCloser) route.origin else route.destination,
                stopVia = route.via
            )

            else -> CommuterRouteDetailActivity.start(context, route)
        }
    }
}
