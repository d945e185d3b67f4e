/*
 * Packs many small one-argument lambdas into one class, with kind choosing the behaviour. The
 * kinds cover traveller checks, dog and bike lookups in a passenger list, a pixel offset that
 * depends on whether a vehicle position is present, a trip's accessibility legends, semantics
 * setters, a two-part label and the transition spec for switching between numbered content states.
 * Each case casts its argument to the type it expects, so a caller must pair each kind with that
 * type or the cast throws. Kind 12 builds new instances of kinds 13 to 15 and uses them as its
 * slide offsets.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import app.context.AppUtils
import ch.mnc.zvv.oneapp.business.timetable.LegViewModel
import ch.mnc.zvv.oneapp.compose.components.DetachAwareFrameLayout
import ch.mnc.zvv.oneapp.models.AccessibilityLegend
import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TripResponse

/**
 * kind is fixed at construction, and the type of invoke's result depends on it (Boolean, a found
 * entry or null, Int, String, a legend list, a ContentTransform or Unit), so callers cast the
 * result. The opt-in is needed because invisibleToUser is experimental Compose UI API.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@Suppress("UNCHECKED_CAST")
class TicketsComposeLambda(
    val kind: Int,
) : (Any?) -> Any? {
    override operator fun invoke(value: Any?): Any? = when (kind) {
        // Kinds 0 and 1 return true for any non-null Traveller.
        0 -> {
            value as Traveller
            true
        }
        1 -> {
            value as Traveller
            true
        }
        2 -> {
            // True only when the customer number is non-null and contains at least one non-blank
            // character.
            val customerNumber = (value as Traveller).customerNumber
            customerNumber != null && !customerNumber.isBlank()
        }
        // Returns the first entry whose traveller is a dog, or null if there is none; kind 4 does
        // the same for bikes.
        3 -> {
            (value as List<PassengerEntry>).find { it.traveller.isDog }
        }
        4 -> {
            (value as List<PassengerEntry>).find { it.traveller.isBike }
        }
        5 -> {
            val list = value as List<*>?
            Unit
        }
        6 -> throw UnsupportedOperationException("The trip note text handler is not in this program")
        // A non-null vehicle position gives 90 dp converted to pixels, and a null one gives 0.
        7 -> if (value as RealtimeVehiclePosition? != null) app.util.AppHelpers.dpToPx(90) else 0
        8 -> {
            (value as LegViewModel).originName
        }
        9 -> {
            // A null trip gives an empty list. Otherwise the trip's own legends come first, then
            // elevator, then low floor, each added only when its flag is true; duplicates are not
            // removed. For example, legends [A] with both flags set give [A, elevator, lowFloor].
            val trip = value as TripResponse.Trip?
            val lowFloor = if (trip?.containsLowFloor == true) listOf(AccessibilityLegend.lowFloor) else emptyList()
            val legends = (if (trip?.containsElevator == true) listOf(AccessibilityLegend.elevator) else emptyList()) + lowFloor
            (trip?.getAccessibilityLegends() ?: emptyList()) + legends
        }
        10 -> {
            (value as SemanticsPropertyReceiver).heading()
            Unit
        }
        11 -> {
            val isDesktop = value as Boolean
            // Joins two string resources with a comma and a space; the Boolean picks which of two
            // strings forms the second part.
            val prefix = AppUtils.getAppContext().getString(2131951803)
            val suffix = if (isDesktop) AppUtils.getAppContext().getString(2131951735) else AppUtils.getAppContext().getString(2131951734)
            "$prefix, $suffix"
        }
        // Used as an AnimatedContent transition spec over numeric states. A higher target slides
        // in from below by its full height (kind 13) while the old content slides up and out (kind
        // 14). A lower target slides in from above (kind 15) while the old content slides down
        // (kind 13). Equal states only fade. In every case entering takes 670 ms and exiting 470
        // ms.
        12 -> {
            val w = value as AnimatedContentTransitionScope<*>
            val p: ContentTransform
            if ((w.targetState as Number).toInt() > (w.initialState as Number).toInt()) {
                val enter = slideInVertically(tween(670), TicketsComposeLambda(13) as (Int) -> Int).plus(
                    fadeIn(tween(670))
                )
                val exit = slideOutVertically(tween(470), TicketsComposeLambda(14) as (Int) -> Int).plus(
                    fadeOut(tween(470))
                )
                p = ContentTransform(
                    enter,
                    exit
                )
            } else {
                if ((w.targetState as Number).toInt() < (w.initialState as Number).toInt()) {
                    val enter = slideInVertically(tween(670), TicketsComposeLambda(15) as (Int) -> Int).plus(
                        fadeIn(tween(670))
                    )
                    val exit = slideOutVertically(tween(470), TicketsComposeLambda(13) as (Int) -> Int).plus(
                        fadeOut(tween(470))
                    )
                    p = ContentTransform(
                        enter,
                        exit
                    )
                } else {
                    val enter = fadeIn(tween(670))
                    val exit = fadeOut(tween(470))
                    p = ContentTransform(
                        enter,
                        exit
                    )
                }
                // The z-index is only set when the state did not increase.
                p.targetContentZIndex = (w.targetState as Number).toInt().toFloat()
            }
            p
        }
        // Slide offsets for kind 12: kind 13 keeps the full height, and kinds 14 and 15 negate it,
        // so a height of 400 px gives 400 or -400.
        13 -> value as Int
        14 -> -(value as Int)
        15 -> -(value as Int)
        // Kinds 16 to 18, 23 and 24 hide the node from accessibility services. Kinds 10, 20 and 27
        // mark it as a heading, and 19 and 21 give it the button role.
        16 -> {
            (value as SemanticsPropertyReceiver).invisibleToUser()
            Unit
        }
        17 -> {
            (value as SemanticsPropertyReceiver).invisibleToUser()
            Unit
        }
        18 -> {
            (value as SemanticsPropertyReceiver).invisibleToUser()
            Unit
        }
        19 -> {
            (value as SemanticsPropertyReceiver).role = Role.Button
            Unit
        }
        20 -> {
            (value as SemanticsPropertyReceiver).heading()
            Unit
        }
        21 -> {
            (value as SemanticsPropertyReceiver).role = Role.Button
            Unit
        }
        22 -> {
            val it = value as DetachAwareFrameLayout
            Unit
        }
        23 -> {
            (value as SemanticsPropertyReceiver).invisibleToUser()
            Unit
        }
        24 -> {
            (value as SemanticsPropertyReceiver).invisibleToUser()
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
            (value as SemanticsPropertyReceiver).heading()
            Unit
        }
        28 -> {
            (value as GraphicsLayerScope).scaleX = -1f
            Unit
        }
        else -> {
            val query = value as String
            Unit
        }
    }
}
