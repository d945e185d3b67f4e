/*
 * Composable content for two screens, chosen by mode. Mode 0 draws the check-in settings cards and
 * the info sheet; any other mode draws the shop's animated content. Both public constructors map
 * their typed arguments onto the same untyped fields, and each mode's body casts them back, so a
 * field only has meaning in its own mode. State objects are shared with the caller: the cards read
 * them, the shop body writes hasItems, and the sheet's visibility lives in visibleState.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopVisibilityContent
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel2
import ch.mnc.zvv.oneapp.models.PaymentMethod
import app.callbacks.MultiActionLambda

/**
 * The fields are untyped so that both modes fit one class. Each mode's body casts them back, and a
 * field of the wrong type fails when it is composed.
 */
class CicoPaymentContent private constructor(
    @JvmField val mode: Int,
    @JvmField val paymentMethodState: MutableState<Any?>,
    @JvmField val hasItems: MutableState<Any?>,
    @JvmField val flagState: MutableState<Any?>,
    @JvmField val cardData: Any?,
    @JvmField val host: Any?,
    @JvmField val titleState: Any?,
    @JvmField val visibleState: Any?,
    @JvmField val viewModel: Any?
) : kotlin.jvm.functions.Function2<Composer, Int, Unit> {

    /**
     * Mode 0 builds the card column. `host` must be the activity, `viewModel` must be the
     * `PaymentViewModel`, and `titleState`/`visibleState` must be states, because `invoke` casts
     * them back to those types.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    constructor(
        cardData: SheetState,
        host: AppCompatActivity,
        paymentMethodState: MutableState<Any?>,
        hasItems: MutableState<Any?>,
        flagState: MutableState<Any?>,
        viewModel: PaymentViewModel,
        titleState: MutableState<Any?>,
        visibleState: MutableState<Any?>
    ) : this(0, paymentMethodState, hasItems, flagState, cardData, host, titleState, visibleState, viewModel)

    /**
     * In mode 1, the Context lands in the visibleState field and the second callback lands in
     * viewModel, and ShopContent casts them back from there. paymentMethodState must hold a
     * Collection.
     */
    constructor(
        paymentMethodState: MutableState<Any?>,
        hasItems: MutableState<Any?>,
        cardData: kotlin.jvm.functions.Function0<Any?>,
        host: TravellerSelectionViewModel2,
        titleState: ManagedActivityResultLauncher<*, *>,
        context: Context,
        visibleState: kotlin.jvm.functions.Function0<Any?>,
        flagState: MutableState<Any?>
    ) : this(1, paymentMethodState, hasItems, flagState, cardData, host, titleState, context, visibleState)

    @Suppress("UNCHECKED_CAST")
    private val content = @Composable {
        when (mode) {
            0 -> CardColumn()
            else -> ShopContent()
        }
    } as Function2<Composer, Int, Unit>

    override fun invoke(composerArg: Composer, changedArg: Int) {
        content(composerArg, changedArg)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun CardColumn() {
        val activity = host as AppCompatActivity
        // Column holding the cards
        Column {
            LinearProgressIndicator()
            // A non-null title shows the registered phone number card; null shows the payment info
            // card.
            val title = (titleState as MutableState<*>).value as String?
            val onMessageClick = remember(activity) { CicoLocationSettingsAction(activity, 0) }
            if (title != null) {
                RegisteredPhoneNumberCard(title) { onMessageClick() }
            } else {
                PaymentInfoCard()
            }
            val paymentMethod = paymentMethodState.value as PaymentMethod?
            val onPaymentClick = remember(activity) { CicoLocationSettingsAction(activity, 1) }
            PaymentMethodCard(paymentMethod) { onPaymentClick() }
            // In mode 0, hasItems holds a LocationStatus, and the location card is skipped while
            // it is null.
            val locationStatus = hasItems.value as LocationStatus?
            val onLocationClick = remember(activity) { CicoLocationSettingsAction(activity, 2) }
            if (locationStatus != null) {
                LocationStatusCard(locationStatus) { onLocationClick() }
            }
            val flagStateRef: State<Any?> = flagState
            // The cast is not nullable, so flagState must hold a Boolean here.
            val flagValue = flagStateRef.value as Boolean
            val shownState = visibleState as MutableState<Boolean>
            // Remembered without keys, so the setter stays bound to the state object seen on first
            // composition.
            val onFirstAction = remember { ComposeStateSetter(shownState, 0) }
            // Rebuilt only when the view model or the state object changes, not when the flag's
            // value changes.
            val onToggle = remember(viewModel, flagStateRef) { MultiActionLambda(23, viewModel, flagStateRef) }
            BeOutToggleCard(flagValue, onFirstAction) { onToggle() }
        }
        // The sheet is composed only while `shownState` is true. Its dismissal is the
        // index-1 setter on the same state.
        val shownState = visibleState as MutableState<Boolean>
        if (shownState.value) {
            val onDismiss = remember { ComposeStateSetter(shownState, 1) }
            CicoInfoSheet(cardData as SheetState, onDismiss)
        }
    }

    @Composable
    private fun ShopContent() {
        val items = paymentMethodState.value
        // Written during composition: an empty collection sets hasItems to false, and one or more
        // items set it to true.
        val hasAny: Boolean = (items as Collection<*>).size > 0
        hasItems.value = hasAny
        val visible = hasItems.value as Boolean
        // Animates whenever visible flips. The same ShopVisibilityContent is built for both
        // targets and receives the target to tell them apart.
        AnimatedContent(visible, label = "") { target ->
            ShopVisibilityContent(
                cardData as () -> Unit,
                paymentMethodState,
                host as TravellerSelectionViewModel2,
                titleState as ManagedActivityResultLauncher<*, *>,
                visibleState as Context,
                viewModel as () -> Unit,
                flagState
            )(this, target, currentComposer, 0)
        }
    }
}
