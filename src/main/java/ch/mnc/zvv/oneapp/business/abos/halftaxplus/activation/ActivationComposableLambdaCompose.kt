package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import ch.mnc.zvv.oneapp.business.home.views.main.HomeContent
import ch.mnc.zvv.oneapp.business.home.views.main.SwitchedAction
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Ticket
import androidx.compose.foundation.layout.Column
import app.support2.SharedUtils

/**
 * Dispatches on kind to a single composable call and casts the three stored arguments to that
 * call's parameter types. A kind paired with the wrong argument set throws ClassCastException at
 * the first failing cast.
 */
class ActivationComposableLambda(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    changed: Int,
    val kind: Int,
) : Function2<Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    private val content = (@Composable { Content() }) as Function2<Composer, Int, Unit>

    override fun invoke(param1: Any?, param2: Any?) {
        // Only param1 is read. It must be the Composer.
        content(param1 as Composer, 1)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        when (kind) {
            // Only kinds 0 (ActivationContent) and 3 (HomeScreenKt) have callers; kind 4 is kept as
            // it was. Kinds 1, 2 and 5 and up called showSignInDialog, WeekdayList,
            // HalfTaxPlusActivation, ZpassSurchargeScreen, halfTaxActivationDialog and three merged
            // helpers; none of those exists as a composable with these parameters and no caller
            // passes these kinds. ActivationComposableLambda.kt keeps their original calls.
            0 -> Column { HalfTaxPlusActivationContent(
                firstArg as String,
                secondArg as String,
                thirdArg as String,
            ) }
            3 -> {
                HomeContent(
                    firstArg as List<SavedTrip>,
                    secondArg as List<Ticket>,
                    thirdArg as SwitchedAction,
                )
            }
            4 -> {
                SharedUtils.LastPurchaseRow(
                    firstArg as ShopLastPurchases,
                    secondArg as () -> Unit,
                    thirdArg as Modifier,
                )
            }
        }
    }
}
