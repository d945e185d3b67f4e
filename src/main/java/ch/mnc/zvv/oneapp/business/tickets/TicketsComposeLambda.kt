/*
 * Bundles many single-argument functions in one class and runs the one chosen by the kind fixed at
 * construction. Each branch first casts the untyped argument to the type it needs, so a wrong type
 * throws ClassCastException. The branches test or pick travellers, build accessibility legends and
 * a spoken label, and pass semantics receivers to helper calls. One branch builds an enter/exit
 * pair whose directions come from kinds 13 to 15 of this same class. Several branches only cast
 * and return Unit.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.animation.P_2
import androidx.compose.animation.f0_2
import androidx.compose.animation.w_2
import androidx.compose.animation.core.e_2
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u
import app.context.AppUtils
import ch.mnc.zvv.oneapp.business.timetable.LegViewModel
import ch.mnc.zvv.oneapp.compose.components.DetachAwareFrameLayout
import ch.mnc.zvv.oneapp.models.AccessibilityLegend
import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TripResponse
import text.TextHandler

class TicketsComposeLambda(
    val kind: Int,
) : (Any?) -> Any? {
    override operator fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            value as Traveller
            true
        }
        1 -> {
            value as Traveller
            true
        }
        2 -> {
            val traveller = value as Traveller
            val customerNumber = traveller.customerNumber
            // This is true only for a non-null customer number with at least one non-whitespace
            // character, so "  " gives false.
            customerNumber != null && !customerNumber.isBlank()
        }
        // Kinds 3 and 4 return the first entry whose traveller is a dog or a bike, or null when no
        // entry matches.
        3 -> {
            val entries = value as List<PassengerEntry>
            entries.find { it.traveller.isDog }
        }
        4 -> {
            val entries = value as List<PassengerEntry>
            entries.find { it.traveller.isBike }
        }
        5 -> {
            val list = value as List<*>?
            Unit
        }
        6 -> {
            val note = value as TripResponse.Note?
            val noteValue = note?.value
            // A null note, or a note without a value, skips the handler. The branch yields Unit
            // either way.
            if (noteValue != null) {
                TextHandler.handle(noteValue)
            }
            Unit
        }
        // A null position yields 0, and any other position yields the result of the a_2.w call.
        7 -> if (value as RealtimeVehiclePosition? != null) io.sentry.config.a_2.w(90) else 0
        8 -> {
            val leg = value as LegViewModel
            leg.originName
        }
        // Appends elevator and then low-floor for each flag that is true to the trip's own
        // legends. For example, [X] with both flags set gives [X, elevator, lowFloor], and a null
        // trip gives an empty list.
        9 -> {
            val trip = value as TripResponse.Trip?
            val lowFloor = if (trip?.containsLowFloor == true) listOf(AccessibilityLegend.lowFloor) else emptyList()
            val legends = (if (trip?.containsElevator == true) listOf(AccessibilityLegend.elevator) else emptyList()) + lowFloor
            (trip?.accessibilityLegends ?: emptyList()) + legends
        }
        10 -> {
            val w = value as SemanticsPropertyReceiver
            u.d(w)
            Unit
        }
        11 -> {
            val isDesktop = value as Boolean
            // Joins two string resources with ", ", and the flag chooses which resource forms the
            // second part.
            val prefix = AppUtils.getAppContext().getString(2131951803)
            val suffix = if (isDesktop) AppUtils.getAppContext().getString(2131951735) else AppUtils.getAppContext().getString(2131951734)
            "$prefix, $suffix"
        }
        12 -> {
            val w = value as w_2<*>
            val p: P_2
            // Compares w.c() with w.a() as integers. When c is larger, enter uses kind 13 and exit
            // uses kind 14. When c is smaller, enter uses kind 15 and exit uses kind 13. When they
            // are equal, only the f0_2.c and f0_2.d parts are used.
            if ((w.c() as Number).toInt() > (w.a() as Number).toInt()) {
                val enter = f0_2.h(e_2.t(670, 0, null, 6), TicketsComposeLambda(13)).a(
                    f0_2.c(e_2.t(670, 0, null, 6), 2)
                )
                val exit = f0_2.i(e_2.t(470, 0, null, 6), TicketsComposeLambda(14)).a(
                    f0_2.d(e_2.t(470, 0, null, 6), 2)
                )
                p = P_2(
                    enter,
                    exit
                )
                // This branch sets p.c the same way as the other path, so p.c holds w.c() as a
                // float in all three cases.
                p.c.setFloatValue((w.c() as Number).toInt().toFloat())
            } else {
                if ((w.c() as Number).toInt() < (w.a() as Number).toInt()) {
                    val enter = f0_2.h(e_2.t(670, 0, null, 6), TicketsComposeLambda(15)).a(
                        f0_2.c(e_2.t(670, 0, null, 6), 2)
                    )
                    val exit = f0_2.i(e_2.t(470, 0, null, 6), TicketsComposeLambda(13)).a(
                        f0_2.d(e_2.t(470, 0, null, 6), 2)
                    )
                    p = P_2(
                        enter,
                        exit
                    )
                } else {
                    val enter = f0_2.c(e_2.t(670, 0, null, 6), 2)
                    val exit = f0_2.d(e_2.t(470, 0, null, 6), 2)
                    p = P_2(
                        enter,
                        exit
                    )
                }
                // The z-index is set to the target state.
                p.c.setFloatValue((w.c() as Number).toInt().toFloat())
            }
            p
        }
        // Kind 13 returns the value unchanged, while kinds 14 and 15 negate it, so 40 becomes -40.
        // All three are passed into the kind 12 transitions.
        13 -> value as Int
        14 -> -(value as Int)
        15 -> -(value as Int)
        16 -> {
            val w = value as SemanticsPropertyReceiver
            u.e(w)
            Unit
        }
        17 -> {
            val w = value as SemanticsPropertyReceiver
            u.e(w)
            Unit
        }
        18 -> {
            val w = value as SemanticsPropertyReceiver
            u.e(w)
            Unit
        }
        19 -> {
            val w = value as SemanticsPropertyReceiver
            u.g(w, 0)
            Unit
        }
        20 -> {
            val w = value as SemanticsPropertyReceiver
            u.d(w)
            Unit
        }
        21 -> {
            val w = value as SemanticsPropertyReceiver
            u.g(w, 0)
            Unit
        }
        22 -> {
            val it = value as DetachAwareFrameLayout
            Unit
        }
        23 -> {
            val w = value as SemanticsPropertyReceiver
            u.e(w)
            Unit
        }
        24 -> {
            val w = value as SemanticsPropertyReceiver
            u.e(w)
            Unit
        }
        25 -> {
            val it = value as String
            Unit
        }
        26 -> {
            val w = value as SemanticsPropertyReceiver
            Unit
        }
        27 -> {
            val w = value as SemanticsPropertyReceiver
            u.d(w)
            Unit
        }
        28 -> {
            val layer = value as GraphicsLayerScope
            layer.e(-1f)
            Unit
        }
        else -> {
            // Any kind below 0 or above 28 lands here, and it only casts the argument to String.
            val query = value as String
            Unit
        }
    }
}
