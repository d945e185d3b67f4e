/*
 * Implements the two-argument function type that the Compose runtime calls with a Composer and an
 * int, so an instance can be handed on as composable content. invoke casts its arguments and runs
 * the stored content lambda, which draws Content. Content picks a branch by mode and casts target
 * to the type that branch needs. A target of the wrong type throws ClassCastException during
 * composition. Modes 2, 3, 4 and 7 remember their two callbacks keyed on the target, so
 * recompositions reuse them.
 */
package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.asFlow

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.AbosComposeContent
import ch.mnc.zvv.oneapp.business.multicards.Country
import ch.mnc.zvv.oneapp.business.tickets.BoatCruiseActivity
import ch.mnc.zvv.oneapp.business.tickets.BoatTicketViewModel
import ch.mnc.zvv.oneapp.business.tickets.PassengerEntry
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketSheetCallback
import ch.mnc.zvv.oneapp.business.tickets.TicketSelectionSheet
import ch.mnc.zvv.oneapp.business.tickets.TicketsScreen
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel2
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripFragment
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityContent
import ch.mnc.zvv.oneapp.compose.AppTheme
import ch.mnc.zvv.oneapp.models.ShopLastPurchases

import theme.Dimens

/**
 * Composable content shared by several shop, ticket and timetable screens; [mode] selects which one is drawn.
 */
class ShopContentLambda : (Any?, Any?) -> Any? {
    /**
     * The composable lambda is cast to the plain (Composer, Int) shape, so invoke can call it
     * directly with the arguments it receives.
     */
    @Suppress("UNCHECKED_CAST")
    private val content = @Composable { Content() } as (Composer, Int) -> Unit

    /**
     * Chooses the branch of Content: 0 to 11 each have their own branch, and every other value
     * draws target as a Country.
     */
    val mode: Int
    /**
     * The object the chosen branch draws from; its runtime type must match what that mode casts it
     * to.
     */
    val target: Any

    // The int argument is ignored; this form always draws the country label.
    constructor(target: Any, ignored: Int) {
        // Mode 12 has no branch of its own, so it reaches the else case, which needs a Country.
        this.mode = 12
        this.target = target
    }

    /**
     * The marker byte is not stored; it only gives this constructor a different signature from the
     * (Any, Int) one, and here any mode may be passed.
     */
    constructor(target: Any, mode: Int, marker: Byte) {
        this.mode = mode
        this.target = target
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        // A first argument that is not a Composer, or a second that is not a Number, throws
        // ClassCastException; the result is always Unit.
        content(o as Composer, (o1 as Number).toInt())
        return Unit
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        // mode is a val, so a given instance always draws the same branch on every recomposition.
        when (this.mode) {
            0 -> {
                Column {
                    // target must be a one-argument function. ShopCardContent gets it with kind 0
                    // and is drawn inside a card titled with the remove-from-favorite string.
                    ShopCard(R.string.remove_from_favorite, ShopCardContent(target as (Any?) -> Unit, 0))
                }
            }

            1 -> {
                Row(verticalAlignment = Alignment.Top) {
                    // A favorite purchase shows the filled heart and any other the broken heart;
                    // both use the add-to-favorite string as content description.
                    Image(
                        painterResource(
                            if ((target as ShopLastPurchases).isFavorite) R.drawable.ic_baseline_favorite_24 else R.drawable.ic_baseline_heart_broken_24
                        ),
                        stringResource(R.string.add_to_favorite)
                    )
                }
            }

            // Modes 2, 3 and 4 follow one pattern. The activity's viewModel is cast to the page's
            // view model type, and two handlers of kinds 0 and 1 are remembered keyed on the
            // activity, so they are rebuilt only when a different activity is passed.
            2 -> {
                val activity = target as ShopMulticardsActivity
                val value = activity.viewModel as MulticardZpassViewModel
                val firstCallback = remember(activity) { ShopMulticardsClickHandler(activity, 0) }
                val secondCallback = remember(activity) { ShopMulticardsClickHandler(activity, 1) }
                ShopMulticardsPage(value, firstCallback, secondCallback)
            }

            3 -> {
                val activity = target as ShopTicketsActivity
                val value = activity.viewModel as ZpassTicketSurchargeViewModel
                val firstCallback = remember(activity) { ShopTicketsActionCallback(activity, 0) }
                val secondCallback = remember(activity) { ShopTicketsActionCallback(activity, 1) }
                ShopTicketsPage(value, firstCallback, secondCallback)
            }

            4 -> {
                val activity = target as ShopTravelcardsActivity
                val relationAboViewModel = activity.viewModel as RelationAboViewModel
                val firstCallback = remember(activity) { ShopTravelcardsCallback(activity, 0) }
                val secondCallback = remember(activity) { ShopTravelcardsCallback(activity, 1) }
                ShopTravelcardsPage(relationAboViewModel, firstCallback, secondCallback)
            }

            // itemLazy is cast to Lazy and read. If the view model was not created before, this
            // first read creates it.
            5 -> {
                TicketsScreen(
                    ((target as BoatCruiseActivity).itemLazy as Lazy<*>).value as BoatTicketViewModel
                )
            }

            6 -> {
                val ticketOptionsActivity = target as TicketOptionsActivity
                // Only the first Nova offer decides the label. A day pass for a dog gives the
                // add-dog string; no offers, or any other first offer, gives the add-extra string.
                val offer = ticketOptionsActivity.viewModel.novaOffers.firstOrNull()
                val labelText = stringResource(
                    if (offer != null && offer.isDayPassDog()) R.string.add_dog else R.string.add_extra
                )
                // AbosComposeContent is called as a raw (Composer, Int) function with the current
                // composer and 0, inside AppTheme.Theme(false).
                AppTheme.Theme(false) {
                    (AbosComposeContent(6, labelText, ticketOptionsActivity) as (Composer, Int) -> Any?)(currentComposer, 0)
                }
            }

            7 -> {
                val sheet = target as TicketSelectionSheet
                val sheetViewModel: TravellerSelectionViewModel2 = sheet.shopViewModel
                // Both sheet callbacks, of kinds 1 and 2, are remembered per sheet, so
                // recompositions keep the same instances.
                val firstAction = remember(sheet) { TicketSheetCallback(sheet, 1) }
                val secondAction = remember(sheet) { TicketSheetCallback(sheet, 2) }
                TravellerSheetContent(sheetViewModel, firstAction, secondAction)
            }

            8 -> {
                TicketBalance(target as PassengerEntry)
            }

            9 -> {
                val timetableTripFragment = target as TimetableTripFragment
                // The accessibility LiveData is turned into a Flow for AccessibilityContent. The
                // flag passed is the negation of accessibilityLoading, so it is true whenever
                // loading is not in progress.
                AccessibilityContent(
                    timetableTripFragment.viewModel.accessibilityData.asFlow(),
                    !timetableTripFragment.viewModel.accessibilityLoading,
                    timetableTripFragment.accessibilityViewModel
                )
            }

            10 -> throw UnsupportedOperationException("The ticket pager of a ticket list is not in this program")

            // Background of a row that can be swiped away: target is the row's DismissState, and
            // the delete icon sits at its end.
            11 -> {
                val swipeState = target as DismissState
                val currentValue = swipeState.currentValue
                val dismissedToStart = DismissValue.DismissedToStart
                // Dismissed to the start gives 80% white and an icon scale of 1.3; any other state
                // gives red_600 and a scale of 0.5. Both values are animated, so a change of state
                // eases rather than jumps.
                val backgroundColor = if (currentValue == dismissedToStart) {
                    Color.White.copy(alpha = 0.8f)
                } else {
                    colorResource(R.color.red_600)
                }
                val animatedColor = animateColorAsState(backgroundColor)
                val animatedScale = animateFloatAsState(
                    if (swipeState.currentValue == dismissedToStart) 1.3f else 0.5f
                )
                // The box fills the row and aligns the icon to its centre end, with Dimens.padding
                // before the edge.
                Box(
                    Modifier.fillMaxSize()
                        .background(animatedColor.value, RectangleShape)
                        .padding(end = Dimens.padding),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // When the animated scale is exactly 1.0, the icon is drawn without a scale
                    // modifier.
                    val scale = animatedScale.value
                    // The outlined delete icon of the material icon set, built once and cached by
                    // the library.
                    Icon(
                        Icons.Outlined.Delete,
                        null,
                        if (scale == 1.0f) Modifier else Modifier.scale(scale),
                        Color.LightGray
                    )
                }
            }

            else -> {
                // Mode 12 and any mode outside 0 to 11 land here; the Country's nameResId gives
                // the text shown.
                Text(stringResource((target as Country).nameResId))
            }
        }
    }

    /** A card titled [title] holding [content] in a column. */
    @Composable
    private fun ShopCard(title: Int, content: @Composable ColumnScope.() -> Unit) {
        // Within this class, ShopCard is used only by mode 0.
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(Dimens.padding)) {
                Text(stringResource(title), style = MaterialTheme.typography.titleMedium)
                content()
            }
        }
    }
}
