/*
 * Draws one of seven Compose bodies chosen by app1Count, with activity and leistungen cast to
 * whatever that body needs. The object is itself a two-argument function. For app1Count 0 to 6,
 * invoke treats its arguments as the Composer and the changed flags and runs Content through a
 * composable lambda. For any other count it instead returns whether both arguments equal activity
 * and leistungen. Content switches on the same count: the card cases go through CardSurface with
 * an AbosCardContent, and case 2 builds the half-fare offer lists through OfferGroup.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import app.callbacks.ActionFunction
import app.callbacks.MultiActionLambda
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.AgeCategory
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalfTaxPlusContent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoLauncher
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusOffer
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.OfferCallbacks
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.offerDetails
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.offerHeader
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.HalftaxPlusSignContractActivity
import ch.mnc.zvv.oneapp.business.home.views.main.SwitchedAction
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Traveller
import app.context.AppUtils
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.showSignInDialog
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import theme.AppArrangements
import theme.Spacings

// Several composable lambda bodies in one class; app1Count selects the body.
class AbosComposeContent(
    val app1Count: Int,
    val activity: Any?,
    val leistungen: Any?
) : (Any?, Any?) -> Any? {
    /**
     * The composable lambda is cast to its compiled shape, a function of Composer and changed
     * flags, so invoke can call it directly with the arguments it receives.
     */
    @Suppress("UNCHECKED_CAST")
    private val content = (@Composable { Content() }) as Function2<Composer, Int, Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (app1Count) {
            in 0..6 -> {
                // p2 may be any Number and is narrowed to Int for the changed flags, so a Long
                // works but a null throws.
                content(p1 as Composer, (p2 as Number).toInt())
                Unit
            }
            else -> {
                // In the equality path the result is a Boolean: true only when p1 equals activity
                // and p2 equals leistungen, with two nulls comparing equal. A non-null value of
                // another type makes a cast throw.
                val first = p1 as DeclarationDescriptor?
                val second = p2 as DeclarationDescriptor?
                val expectedFirst: Any? = activity as CallableDescriptor?
                val expectedSecond: Any? = leistungen as CallableDescriptor?
                first == expectedFirst && second == expectedSecond
            }
        }
    }

    @Composable
    private fun CardSurface(shape: Shape?, content: AbosCardContent) {
        // A null shape falls back to the Material card default. The content runs inside the card's
        // column scope with changed flags 0.
        Card(shape = shape ?: CardDefaults.shape) { content(this, currentComposer, 0) }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        when (app1Count) {
            0 -> {
                // Case 0 is a traveller card with the default shape; leistungen may be any list or
                // null.
                CardSurface(null, AbosCardContent(0, activity as Traveller?, leistungen as List<*>?))
            }
            1 -> {
                // Case 1 uses the theme's medium shape, with a balance info and a no-argument
                // function.
                CardSurface(MaterialTheme.shapes.medium, AbosCardContent(1, activity as HtaPlusBalanceInfo?, leistungen as Function0<*>?))
            }
            2 -> {
                Column(Modifier.background(MaterialTheme.colorScheme.background), verticalArrangement = AppArrangements.columnArrangement) {
                    // A null activity throws here, because both the header card and the launcher
                    // below use !!.
                    val context = activity as Context?
                    Card { HalfTaxPlusContent(context!!, 0)(this) }
                    // Each pair joins a string resource to the age category whose offers it lists,
                    // and the pairs are shown in this order.
                    val sections = listOf(
                        Pair(2131952479, AgeCategory.ADULT),
                        Pair(2131952487, AgeCategory.YOUNG)
                    )
                    for ((labelRes, ageCategory) in sections) {
                        val label = stringResource(labelRes)
                        val offers = ArrayList<HalftaxPlusOffer>()
                        // Offers keep their enum declaration order. An offer whose category
                        // matches neither section is not shown.
                        for (offer in HalftaxPlusOffer.entries) {
                            if (offer.ageCategory == ageCategory) {
                                offers.add(offer)
                            }
                        }
                        // Both callbacks wrap the same state and differ only in the OfferCallbacks
                        // variant, 0 or 1. They are rebuilt only when L() returns emptyValue; the
                        // state itself is never compared.
                        // leistungen must be an h0_2 or null here, and every offer callback shares
                        // it.
                        val state = leistungen as MutableState<Any?>
                        val firstCallback = remember { OfferCallbacks(state, 0) }
                        val secondCallback = remember { OfferCallbacks(state, 1) }
                        // The first callback becomes isSelected and the second becomes onToggle,
                        // following OfferGroup's parameter order.
                        OfferGroup(label, offers, firstCallback, secondCallback)
                    }
                    val buttonText = stringResource(2131952484)
                    // The launcher is keyed on context, so a new context rebuilds it. The cast
                    // lets the button call it with no arguments.
                    val onClick = remember(context) { HalftaxPlusInfoLauncher(context!!, 0) } as Function0<*>
                    Button({ onClick() }, Modifier.fillMaxWidth(1.0f).padding(Spacings.buttonPadding)) {
                        Text(buttonText)
                    }
                }
            }
            3 -> {
                Column(Modifier.background(MaterialTheme.colorScheme.background), verticalArrangement = AppArrangements.columnArrangement) {
                    // Case 3 passes a string and a context to card variant 2, using the default
                    // shape.
                    CardSurface(null, AbosCardContent(2, activity as String?, leistungen as Context?))
                }
            }
            4 -> {
                // This remembered flag is the same object handed to the dialog and to
                // MultiActionLambda variant 19.
                val dialogState = remember { mutableStateOf(false) }
                val signActivity = leistungen as HalftaxPlusSignContractActivity?
                val onAction = remember(signActivity) { MultiActionLambda(19, signActivity, dialogState) } as Function0<*>
                showSignInDialog(activity as String?, dialogState) { onAction() }
            }
            5 -> {
                val trip = activity as SavedTrip?
                val handler = leistungen as BaseActivity?
                val onClick = remember(trip, handler) { SwitchedAction(3, trip, handler) }
                Image(
                    painterResource(2131231384), stringResource(2131953144),
                    Modifier.clickable(role = Role.Button) { onClick() },
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary)
                )
            }
            6 -> {
                val text = activity as String?
                val semanticsBlock = remember(text) { ActionFunction(text, 9) }
                // Unlike the other cases, leistungen is cast without a nullable type here, so a
                // null throws. The view model's text is limited to nine lines.
                Text(
                    (leistungen as TicketOptionsActivity).viewModel.displayText,
                    Modifier.semantics { semanticsBlock(this) },
                    maxLines = 9
                )
            }
        }
    }

    @Composable
    private fun OfferGroup(
        label: String,
        offers: List<HalftaxPlusOffer>,
        isSelected: (Any?) -> Any,
        onToggle: (Any?) -> Any
    ) {
        // The label is drawn once above the offer cards; an empty offers list leaves only the
        // label.
        Text(label, Modifier.padding(Spacings.buttonPadding), style = MaterialTheme.typography.titleMedium)
        for (offer in offers) {
            // Tapping anywhere on a card passes that offer to onToggle.
            Card(Modifier.fillMaxWidth().padding(horizontal = Spacings.buttonPadding).clickable { onToggle(offer) }) {
                Column(Modifier.padding(Spacings.buttonPadding)) { offerHeader(offer) }
                // isSelected returns Any, and its result is cast to Boolean, so it must return a
                // Boolean. The details are shown only for selected offers.
                if (isSelected(offer) as Boolean) {
                    offerDetails(offer)
                }
            }
        }
    }
}
