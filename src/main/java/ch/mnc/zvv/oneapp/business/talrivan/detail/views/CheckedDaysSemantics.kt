/*
 * A function object whose behaviour the index fixes: 0 and 1 treat the argument as a Compose
 * semantics receiver, set its content description to the route's checked-days text and return
 * Unit. Any other index treats the argument as a LocalDate and returns CommuterRoute.forDate for
 * it.
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail.views

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import ch.mnc.zvv.oneapp.models.CommuterRoute
import java.time.LocalDate

class CheckedDaysSemantics(
    private val route: CommuterRoute,
    private val index: Int
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        // The argument's type must match the index, or the cast throws ClassCastException.
        return when (index) {
            0 -> {
                (argument as SemanticsPropertyReceiver).contentDescription = route.accessibilityCheckedDays
                Unit
            }

            1 -> {
                (argument as SemanticsPropertyReceiver).contentDescription = route.accessibilityCheckedDays
                Unit
            }

            else -> CommuterRoute.forDate(route, argument as LocalDate)
        }
    }
}
