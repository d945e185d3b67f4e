/*
 * Wraps ten distinct composable calls and a fallback behind one two-argument function type, so a
 * caller can hold a single object and pick the target by the integer kind. The three stored
 * arguments are fixed at construction and cast to the chosen target's parameter types on every
 * invocation. The first invoke argument must be the Composer, and the second is never read. Any
 * kind outside 0 to 9 reaches the last branch.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.h0_2
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.W_2
import ch.mnc.zvv.oneapp.business.talrivan.add.AddRouteViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.HomeContent
import ch.mnc.zvv.oneapp.business.home.views.main.SwitchedAction
import ch.mnc.zvv.oneapp.business.shop.MulticardZpassViewModel
import ch.mnc.zvv.oneapp.business.shop.RelationAboViewModel
import ch.mnc.zvv.oneapp.business.shop.ZpassTicketSurchargeViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsViewModel
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import common.AppUtils
import app.support2.SharedUtils
import screens.HalfTaxPlusActivation
import support.halfTaxActivationDialog
import surcharge.ZpassSurchargeScreen
import weekdays.AppUtils as Util2AppUtils

/**
 * The three argument slots only have meaning together with kind: the first slot is a String for
 * kind 0, a Modifier for kind 2 and a view model for kinds 5 to 9.
 */
class ActivationComposableLambda(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    changed: Int,
    val kind: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * The casts run on each call, not at construction, so a kind paired with arguments of other
     * types only fails with a cast exception when the lambda is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(param1: Any?, param2: Any?) {
        // param2 is not read; each branch instead passes its own constant through
        // updateChangedFlags.
        val composer = param1 as Composer
        // Dispatch is by kind alone. Every value other than 0 to 9, negative ones included, falls
        // to the else branch.
        when (kind) {
            0 -> ActivationInfo(
                firstArg as String,
                secondArg as String,
                thirdArg as String,
                composer,
                updateChangedFlags(1),
            )
            // Here the first slot is a String, the second an h0_2 and the third a no-argument
            // callback.
            1 -> AppUtils.showSignInDialog(
                firstArg as String,
                secondArg as h0_2<*>,
                thirdArg as () -> Unit,
                composer,
                updateChangedFlags(49),
            )
            2 -> {
                val modifier = firstArg as Modifier
                val viewModel = secondArg as AddRouteViewModel
                // Casting to List<*> only checks that the value is a List; element types are
                // erased and not verified here.
                val activeDays = thirdArg as List<*>
                Util2AppUtils.WeekdayList(
                    modifier,
                    viewModel,
                    activeDays,
                    composer,
                    updateChangedFlags(385),
                )
            }
            3 -> {
                HomeContent(
                    firstArg as List<*>,
                    secondArg as List<*>,
                    thirdArg as SwitchedAction,
                    composer,
                    updateChangedFlags(1),
                )
            }
            4 -> {
                SharedUtils.PurchaseCard(
                    firstArg as ShopLastPurchases,
                    secondArg as () -> Unit,
                    thirdArg as Modifier,
                    composer,
                    updateChangedFlags(1),
                )
            }
            // Kinds 5, 6 and 7 share one shape: a view model followed by two single-argument
            // callbacks. Because their argument types are erased, only the Function1 interface is
            // checked.
            5 -> {
                HalfTaxPlusActivation(
                    firstArg as MulticardZpassViewModel,
                    secondArg as Function1<*, *>,
                    thirdArg as Function1<*, *>,
                    composer,
                    updateChangedFlags(1),
                )
            }
            6 -> {
                ZpassSurchargeScreen.Content(
                    firstArg as ZpassTicketSurchargeViewModel,
                    secondArg as Function1<*, *>,
                    thirdArg as Function1<*, *>,
                    composer,
                    updateChangedFlags(1),
                )
            }
            7 -> {
                halfTaxActivationDialog(
                    firstArg as RelationAboViewModel,
                    secondArg as Function1<*, *>,
                    thirdArg as Function1<*, *>,
                    composer,
                    updateChangedFlags(1),
                )
            }
            // Kinds 8 and 9 both call into s_2: k receives two no-argument callbacks, j receives
            // two W_2 values.
            8 -> {
                com.ralderel.sdk.core.internal.utils.s_2.k(
                    firstArg as TicketOptionsViewModel,
                    secondArg as () -> Unit,
                    thirdArg as () -> Unit,
                    composer,
                    updateChangedFlags(1),
                )
            }
            9 -> {
                com.ralderel.sdk.core.internal.utils.s_2.j(
                    firstArg as TravellerSelectionViewModel,
                    secondArg as W_2<*>,
                    thirdArg as W_2<*>,
                    composer,
                    updateChangedFlags(1),
                )
            }
            else -> {
                // The fallback for any unmatched kind expects a String, a TextStyle and a
                // single-argument callback.
                io.sentry.config.a_2.a(
                    firstArg as String,
                    secondArg as TextStyle,
                    thirdArg as Function1<*, *>,
                    composer,
                    updateChangedFlags(1),
                )
            }
        }
    }
}
