/*
 * Draws the body of an animated content transition in one of two ways, chosen by the constructor
 * used. With the first constructor the animated target is a shop state, and each state kind maps
 * to its own view: the offer list, an already-signed view, an error view, balance info or warning,
 * or a centred progress indicator. With the second the target is a Boolean: true shows a header
 * with a back button, a scrollable travellers card and a footer with add and confirm buttons,
 * while false shows only a progress indicator. Fields are typed Any? because the two constructors
 * store different kinds of values in the same slots, and Content casts them back according to the
 * variant.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import android.content.Context

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

import ch.mnc.zvv.oneapp.business.abos.AbosCardContent
import ch.mnc.zvv.oneapp.business.home.views.main.SwitchedAction
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsButtonContents
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel2
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import components.SharedComponents
import theme.AppArrangements
import theme.Spacing
import views.ShopInfoViews

import java.util.Calendar

/** The check-in payment screen's travellers sheet: [ShopAnimatedContent]'s variant 1. */
typealias ShopVisibilityContent = ShopAnimatedContent

/**
 * Content of an AnimatedContent; variant 0 renders a [ShopState], variant 1 a header/footer layout
 * that is either shown (`true`) or replaced by a progress indicator (`false`).
 */
class ShopAnimatedContent : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * variant decides how target is cast and how every other field is read; it is fixed at
     * construction.
     */
    val variant: Int
    /**
     * offer, date, onSelect, context and onDateChange hold different types per variant: date, for
     * example, is a Calendar in variant 0 and a TravellerSelectionViewModel2 in variant 1.
     */
    val offer: Any?
    val date: Any?
    val onSelect: Any?
    val context: Any?
    val onBack: () -> Unit
    val onConfirm: () -> Unit
    val onDateChange: Any?

    constructor(
        offer: HtaPlusContractOffer?,
        date: Calendar,
        onSelect: (Any?) -> Unit,
        context: (Any?) -> Unit,
        onBack: () -> Unit,
        onConfirm: () -> Unit,
        onDateChange: (Any?) -> Unit,
    ) {
        // In variant 0, context is a callback rather than an Android context; it is passed to
        // shopScreen and ErrorContent.
        variant = 0
        this.offer = offer
        this.date = date
        this.onSelect = onSelect
        this.context = context
        this.onBack = onBack
        this.onConfirm = onConfirm
        this.onDateChange = onDateChange
    }

    constructor(
        onBack: () -> Unit,
        offer: State<*>,
        date: TravellerSelectionViewModel2,
        onSelect: androidx.activity.compose.ManagedActivityResultLauncher<*, *>,
        context: Context,
        onConfirm: () -> Unit,
        onDateChange: State<*>,
    ) {
        // In variant 1, offer and date feed the travellers card, onSelect and context build the
        // add-traveller action, and onDateChange must hold a Boolean that enables the confirm
        // button.
        variant = 1
        this.onBack = onBack
        this.offer = offer
        this.date = date
        this.onSelect = onSelect
        this.context = context
        this.onConfirm = onConfirm
        this.onDateChange = onDateChange
    }

    /**
     * A new lambda is built on every call because it captures that call's target; composer must be
     * a Composer and changed a Number, or the casts throw.
     */
    @Suppress("UNCHECKED_CAST")

    override fun invoke(scope: Any?, target: Any?, composer: Any?, changed: Any?): Any? {
        // A composable lambda is a Function2 to Kotlin's function-type casts, so the target is
        // captured rather than passed.
        ((@Composable { Content(target) }) as Function2<Composer, Int, Unit>)(composer as Composer, (changed as Number).toInt())
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content(target: Any?) {
        when (variant) {
            0 -> {
                // target is cast to ShopDatePicker, so any other target type throws before a
                // branch is chosen.
                val state = target as ShopDatePicker
                when (state) {
                    // Without a selected offer (none was offered) the list has nothing to show.
                    is OffersState -> if (offer != null) {
                        // shopScreen gets the state's offer list together with the stored selected
                        // offer, date and callbacks; onDateChange is not passed here.
                        shopScreen(
                            state.offers,
                            offer as HtaPlusContractOffer,
                            date as Calendar,
                            onSelect as (Any?) -> Unit,
                            context as (Any?) -> Unit,
                            onBack,
                            onConfirm,
                        )
                    }

                    is AlreadySigned -> {
                        // The already-signed view takes its offer from the state rather than the
                        // stored offer, and this is the only branch that uses onDateChange.
                        ShopScreenKt.AlreadySignedContent(
                            state.offer,
                            date as Calendar,
                            onBack,
                            onDateChange as (Any?) -> Unit,
                        )
                    }

                    is ErrorState -> {
                        // The error view receives the state itself along with the date and the
                        // context callback.
                        SharedComponents.ErrorContent(
                            state,
                            date as Calendar,
                            context as (Any?) -> Unit,
                            onBack,
                        )
                    }

                    is BalanceAvailable -> {
                        ShopInfoViews.ShopInfoContent(state.balanceInfo, date as Calendar)
                    }

                    is BalanceUnavailable -> {
                        ShopInfoViews.ShopWarningContent(state.balanceInfo, date as Calendar)
                    }

                    // While loading, the spinner is centred in all the available space.
                    ShopStateMarker.Loading -> {
                        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                    }

                    // These three markers draw nothing in this content.
                    ShopStateMarker.PhoneNumberMissing,
                    ShopStateMarker.ChAboRequired,
                    ShopStateMarker.SwissPassRequired,
                    -> Unit

                    else -> {
                        // Any other state kind throws NoWhenBranchMatchedException, so a new
                        // ShopDatePicker kind needs its own branch here.
                        throw NoWhenBranchMatchedException()
                    }
                }
            }

            else -> {
                // In variant 1 the target must be a Boolean.
                val visible = target as Boolean
                if (visible) {
                    Column(Modifier.fillMaxSize()) {
                        // weight(1.0f) gives the header and card all the height left after the
                        // footer column, which keeps the buttons at the bottom.
                        Column(Modifier.weight(1.0f), verticalArrangement = AppArrangements.contentArrangement) {
                            // Header row
                            Row(Modifier.fillMaxWidth(1.0f), verticalAlignment = Alignment.Top) {
                                // An empty weighted box on the left balances the right-hand
                                // column, so the title stays centred in equal thirds.
                                Box(Modifier.weight(1f))
                                Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                                    Text(
                                        stringResource(2131953709),
                                        Modifier.semantics { heading() }.padding(top = Spacing.titleTop),
                                        style = MaterialTheme.typography.titleMedium
                                    )
                                }
                                Column(Modifier.weight(1f), horizontalAlignment = Alignment.End) {
                                    IconButton(onBack) { Row { TicketOptionsButtonContents.iconButtonContent(this) } }
                                }
                            }
                            // Scrollable card
                            Surface(Modifier.verticalScroll(rememberScrollState())) {
                                Column {
                                    // The travellers card is invoked directly as ColumnScope
                                    // content, with this column's scope, the current composer and
                                    // zero change bits.
                                    AbosCardContent(14, offer as State<*>, date as TravellerSelectionViewModel2)(this, currentComposer, 0)
                                }
                            }
                        }
                        Column(Modifier.padding(top = Spacing.sectionTop)) {
                            val launcher = onSelect as androidx.activity.compose.ManagedActivityResultLauncher<*, *>
                            val activityContext = context as Context
                            // A new SwitchedAction is built and stored only when an input changed or the
                            // stored value is m_2.a. Otherwise the stored instance is reused, so onAction
                            // keeps the same identity across passes.
                            // SwitchedAction(18, …) must be a () -> Unit, or this cast throws.
                            val onAction = remember(launcher, activityContext) { SwitchedAction(18, launcher, activityContext) } as () -> Unit
                            ShopScreenKt.AddTravellerButton(onAction)
                            // onDateChange must hold a Boolean; its value enables or disables the
                            // confirm button.
                            val enabled = (onDateChange as State<*>).value as Boolean
                            Button(onConfirm, Modifier.padding(Spacing.content), enabled, content = TicketOptionsButtonContents.primaryButtonContent)
                        }
                    }
                } else {
                    Column(Modifier.fillMaxWidth(1.0f)) {
                        // The spinner is centred horizontally within a full-width column.
                        CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally).padding(Spacing.content))
                    }
                }
            }
        }
    }
}
