package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState as h0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.MutableLiveData as W_2
import ch.mnc.zvv.oneapp.business.talrivan.add.AddRouteViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.HomeContent
import ch.mnc.zvv.oneapp.business.home.views.main.SwitchedAction
import ch.mnc.zvv.oneapp.business.shop.MulticardZpassViewModel
import ch.mnc.zvv.oneapp.business.shop.RelationAboViewModel
import ch.mnc.zvv.oneapp.business.shop.ZpassTicketSurchargeViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsViewModel
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Ticket
import androidx.compose.foundation.layout.Column
import common.AppUtils
import app.support2.SharedUtils
import screens.HalfTaxPlusActivation
import support.halfTaxActivationDialog
import surcharge.ZpassSurchargeScreen
import weekdays.AppUtils as Util2AppUtils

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
        val composer = param1 as Composer
        content(composer, 1)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        when (kind) {
            0 -> Column { HalfTaxPlusActivationContent(
                firstArg as String,
                secondArg as String,
                thirdArg as String,
            ) }
            1 -> AppUtils.showSignInDialog(
                firstArg as String,
                secondArg as h0_2<*>,
                thirdArg as () -> Unit,
            )
            2 -> {
                val modifier = firstArg as Modifier
                val viewModel = secondArg as AddRouteViewModel
                // The cast checks only that this is a List. Element types are not checked here.
                val activeDays = thirdArg as List<*>
                Util2AppUtils.WeekdayList(
                    modifier,
                    viewModel,
                    activeDays,
                )
            }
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
            5 -> {
                HalfTaxPlusActivation(
                    firstArg as MulticardZpassViewModel,
                    secondArg as Function1<*, *>,
                    thirdArg as Function1<*, *>,
                )
            }
            6 -> {
                ZpassSurchargeScreen.Content(
                    firstArg as ZpassTicketSurchargeViewModel,
                    secondArg as Function1<*, *>,
                    thirdArg as Function1<*, *>,
                )
            }
            7 -> {
                halfTaxActivationDialog(
                    firstArg as RelationAboViewModel,
                    secondArg as Function1<*, *>,
                    thirdArg as Function1<*, *>,
                )
            }
            8 -> {
                com.ralderel.sdk.core.internal.utils.s_2.k(
                    firstArg as TicketOptionsViewModel,
                    secondArg as () -> Unit,
                    thirdArg as () -> Unit,
                )
            }
            9 -> {
                com.ralderel.sdk.core.internal.utils.s_2.j(
                    firstArg as TravellerSelectionViewModel,
                    secondArg as W_2<*>,
                    thirdArg as W_2<*>,
                )
            }
            else -> {
                io.sentry.config.a_2.a(
                    firstArg as String,
                    secondArg as TextStyle,
                    thirdArg as Function1<*, *>,
                )
            }
        }
    }
}
