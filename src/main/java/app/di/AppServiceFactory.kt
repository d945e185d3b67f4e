/*
 * Produces a value for a fixed Context by kind: the Context itself or as Application, a new
 * ContextHolder or SwissPassClientHolder, or for kind 2 the opening of a route between two Stop
 * arguments.
 */
package app.di

import android.app.Application
import android.content.Context
import ch.mnc.zvv.oneapp.business.common.startTimetable
import ch.mnc.zvv.oneapp.models.Stop
import ch.sbb.swisspass.mobile.ContextHolder
import ch.mnc.zvv.oneapp.helpers.SwissPassClientHolder
import app.context.AppUtils

class AppServiceFactory(@JvmField val context: Context, @JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?): Any? = when (kind) {
        // Throws ClassCastException when the context is not an Application.
        0 -> context as Application
        1 -> context
        2 -> {
            // Both arguments must be Stop, or a cast throws before anything opens.
            val origin = o as Stop
            val destination = o1 as Stop
            // A round trip on the same lake boat stop opens the cruise list instead of the timetable
            if (origin.isZurichLakeBoatStop && origin.hafasId == destination.hafasId) {
                AppUtils.openBoatCruiseList(context)
            } else {
                startTimetable(context, origin, destination)
            }
            Unit
        }
        4 -> SwissPassClientHolder()
        else -> ContextHolder(context)
    }
}
