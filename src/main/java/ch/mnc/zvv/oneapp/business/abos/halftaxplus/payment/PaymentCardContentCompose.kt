/*
 * Renders one card body inside a column, in one of two layouts fixed when the object is built.
 * Each secondary constructor stores a variant tag and its own arguments in the same ten shared
 * fields, and Content casts each field back according to the variant. Variant 0 lays out a
 * contract offer's payment summary: the offer id, the traveller, the total, an e-mail field, a
 * terms link with a checkbox, and a submit button. Variant 1 draws a bold heading and four
 * labelled checkboxes, each paired with its own LiveData target. invoke ignores the column scope
 * and runs the content captured when the object was built.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData

import ch.mnc.zvv.oneapp.business.abos.ActionWrapper
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.CheckedStateSetter
import ch.mnc.zvv.oneapp.business.map.LiveDataSetter
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ch.mnc.zvv.oneapp.extensions.StringUtils
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Traveller
import theme.Dimensions

/**
 * Card content with two variants: 0 shows the payment summary of a contract offer,
 * 1 shows four checkboxes that forward their changes to the given targets.
 */
class PaymentCardContent private constructor(
    @JvmField val variant: Int,
    @JvmField val textOrFirstState: MutableState<*>,
    @JvmField val busy: Boolean,
    @JvmField val offerOrFirstTarget: Any,
    @JvmField val checkedOrSecondState: MutableState<*>,
    @JvmField val travellerOrSecondTarget: Any,
    @JvmField val onTextChangeOrThirdState: Any,
    @JvmField val contextOrThirdTarget: Any,
    @JvmField val onLinkClickOrFourthState: Any,
    @JvmField val onSubmitOrFourthTarget: Any
) : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * Variant 1: each state is paired with the LiveData target in the same position, and the pairs
     * fill the first to fourth slots that Content reads in checkbox order 0 to 3.
     */
    constructor(
        firstState: MutableState<*>,
        busy: Boolean,
        firstTarget: MutableLiveData<*>,
        secondState: MutableState<*>,
        secondTarget: MutableLiveData<*>,
        thirdState: MutableState<*>,
        thirdTarget: MutableLiveData<*>,
        fourthState: MutableState<*>,
        fourthTarget: MutableLiveData<*>
    ) : this(1, firstState, busy, firstTarget, secondState, secondTarget, thirdState, thirdTarget, fourthState, fourthTarget)

    /**
     * Variant 0: the arguments are stored in a different order, e.g. textState goes to
     * textOrFirstState, checkedState to checkedOrSecondState and onSubmit to
     * onSubmitOrFourthTarget.
     */
    constructor(
        offer: HtaPlusContractOffer,
        traveller: Traveller,
        textState: MutableState<*>,
        onTextChange: Function1<*, *>,
        context: Context,
        onLinkClick: Function0<*>,
        busy: Boolean,
        checkedState: MutableState<*>,
        onSubmit: Function0<*>
    ) : this(0, textState, busy, offer, checkedState, traveller, onTextChange, context, onLinkClick, onSubmit)

    /**
     * Built once per instance; since every field is a val, what is drawn changes only when a new
     * PaymentCardContent is constructed.
     */
    @Suppress("UNCHECKED_CAST")
    // A composable lambda is a Function2 to Kotlin's function-type casts, whatever its parameters,
    // so the content takes no parameter and what it needs is captured.
    private val content = (@Composable { Content() }) as Function2<Composer, Int, Unit>

    /**
     * The ColumnScope is not used, so the children are placed in whatever column the caller
     * opened, and the composer and change flags are passed on unchanged.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        content(composer, changed)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        val typography = MaterialTheme.typography
        // The public constructors set only 0 or 1, so the else branch is variant 1.
        when (variant) {
            0 -> {
                // In variant 0 this slot always holds the offer, so the cast succeeds.
                val offer = offerOrFirstTarget as HtaPlusContractOffer
                Column(Modifier.padding(Dimensions.cardPadding)) {
                    Text(stringResource(2131952526), style = typography.titleMedium)
                    Text(stringResource(2131952507, offer.id), style = typography.bodyMedium)
                }
                // The outer column has horizontal and bottom padding but none on top, so it
                // follows directly below the title column, which already carries the card padding
                // on all sides.
                val padding = Dimensions.cardPadding
                // Outer column
                Column(
                    Modifier.padding(horizontal = padding).padding(bottom = padding),
                    verticalArrangement = Arrangement.spacedBy(Dimensions.sectionSpacing)
                ) {
                    // Traveller column
                    Column(verticalArrangement = Arrangement.spacedBy(Dimensions.itemSpacing)) {
                        val traveller = travellerOrSecondTarget as Traveller
                        Text(traveller.fullname, style = typography.labelMedium)
                        val birthdate: Long? = traveller.birthdate
                        // A null birthdate leaves out the birthdate line entirely instead of
                        // showing an empty text.
                        val birthdateText: String? = if (birthdate != null) {
                            DateUtils2.dateFormat().format(birthdate)
                        } else {
                            null
                        }
                        if (birthdateText != null) {
                            Text(birthdateText, style = typography.bodyMedium)
                        }
                        // The label is one of two strings, chosen by traveller.isReduced().
                        Text(stringResource(if (traveller.isReduced()) 2131952414 else 2131952413), style = typography.bodyMedium)
                    }
                    // Amount row
                    Row(verticalAlignment = Alignment.Top) {
                        Text(stringResource(2131952512), style = typography.bodyMedium)
                        Spacer(Modifier.weight(1f))
                        Text(stringResource(2131953048, GeoUtils.formatAmount(30, offer.totalAmount)), style = typography.labelMedium)
                    }
                    // Text input
                    val textState = textOrFirstState as MutableState<Any?>
                    // The cast needs the state to hold a String or null.
                    var text = textState.value as String?
                    val emptyText = ""
                    // A null value is shown as an empty field, but the state itself stays null
                    // until the user types.
                    if (text == null) {
                        text = ""
                    }
                    val onTextChange = onTextChangeOrThirdState as Function1<Any?, Any?>
                    // A change writes the new text into the shared state first and then calls the
                    // caller's callback. The lambda is rebuilt only when that callback changes;
                    // textState is a val of this instance and cannot change.
                    val onValueChange: (String) -> Unit = remember(onTextChange) {
                        { value -> textState.value = value; onTextChange(value) }
                    }
                    // The field has no enabled flag, so it stays editable while busy.
                    OutlinedTextField(text, onValueChange, label = { Text(stringResource(2131951666)) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email), singleLine = true)
                    // Terms row with checkbox
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The same description labels both the link text and the checkbox for
                        // accessibility.
                        val checkboxDescription = stringResource(2131951664)
                        val linkText = stringResource(2131951663)
                        val onLinkClick = onLinkClickOrFourthState as Function0<*>
                        val linkColor = MaterialTheme.colorScheme.primary
                        // The underlined link text is rebuilt only when its text or the theme's
                        // primary colour changes.
                        val annotated = remember(linkText, linkColor) {
                            buildAnnotatedString {
                                withStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)) { append(linkText) }
                            }
                        }
                        Row(Modifier.weight(1f)) {
                            // Any click on the text calls onLinkClick, whatever character offset
                            // was hit.
                            ClickableText(
                                annotated, Modifier.semantics { contentDescription = checkboxDescription },
                                style = typography.bodyMedium
                            ) { onLinkClick() }
                        }
                        // The checkbox is disabled while busy.
                        val enabled = !busy
                        val checkedState = checkedOrSecondState as MutableState<Any?>
                        // The checked state must hold a non-null Boolean; null or any other value
                        // makes this cast throw.
                        val checked = checkedState.value as Boolean
                        // Remembered without keys, so the kind 2 setter made in the first
                        // composition is kept for as long as this call site stays in the
                        // composition.
                        val onCheckedChange = remember { CheckedStateSetter(checkedState, 2) }
                        Checkbox(
                            checked, { onCheckedChange(it) },
                            Modifier.semantics { contentDescription = checkboxDescription }, enabled
                        )
                    }
                    // Submit button with loading overlay
                    Box {
                        val isBusy = busy
                        val checkedValue: State<*> = checkedOrSecondState
                        val onSubmit = onSubmitOrFourthTarget as Function0<Unit>
                        // ActionWrapper kind 2 wraps onSubmit and is rebuilt only when onSubmit
                        // changes.
                        val onClick = remember(onSubmit) { ActionWrapper(2, onSubmit) }
                        // The button is enabled only when all three conditions hold: the text is a
                        // valid e-mail (null is checked as the empty string), the box is checked,
                        // and nothing is busy. For example, a valid address with the box unchecked
                        // leaves the button disabled.
                        val currentText = textState.value as String?
                        Button(
                            { onClick() },
                            enabled = StringUtils.isValidEmail(currentText ?: emptyText) && (checkedValue.value as Boolean) && !isBusy,
                            content = PaymentButtonLabel
                        )
                        // While busy, the spinner is drawn on top of the disabled button, centred
                        // in the Box.
                        if (isBusy) {
                            CircularProgressIndicator(Modifier.align(Alignment.Center))
                        }
                    }
                }
            }
            else -> {
                // Bold heading above the four checkboxes, with 3 dp of padding above and below.
                Text(stringResource(2131952795), Modifier.padding(vertical = 3.0.dp), fontWeight = FontWeight.Bold)
                val isBusy = busy
                // This is passed next to firstChecked and is true when the box is checked or
                // busy. For example, unchecked and busy gives true, and unchecked and idle
                // gives false. The same rule holds for the other three boxes.
                // The first argument of LiveDataSetter runs 0 to 3 in checkbox order. Each
                // setter is rebuilt when its target changes or its slot holds
                // Composer.Empty.
                LabeledCheckbox(2131952792, textOrFirstState, isBusy, 0, offerOrFirstTarget as MutableLiveData<Any>)
                LabeledCheckbox(2131952791, checkedOrSecondState, isBusy, 1, travellerOrSecondTarget as MutableLiveData<Any>)
                // The third and fourth states sit in slots typed Any, so they need an explicit
                // cast to MutableState, unlike the first two.
                LabeledCheckbox(2131952790, onTextChangeOrThirdState as MutableState<*>, isBusy, 2, contextOrThirdTarget as MutableLiveData<Any>)
                LabeledCheckbox(2131952788, onLinkClickOrFourthState as MutableState<*>, isBusy, 3, onSubmitOrFourthTarget as MutableLiveData<Any>)
            }
        }
    }

    /**
     * Draws one checkbox with its label to its right; each change is handed to a LiveDataSetter
     * built with the given kind and target.
     */
    @Composable
    private fun LabeledCheckbox(label: Int, state: State<*>, isBusy: Boolean, kind: Int, target: MutableLiveData<Any>) {
        // The state must hold a non-null Boolean; otherwise this cast throws.
        val checked = state.value as Boolean
        val checkedOrBusy = state.value as Boolean || isBusy
        val onChange = remember(target) { LiveDataSetter(kind, target) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked, { onChange(it) }, enabled = checkedOrBusy)
            Text(stringResource(label), style = MaterialTheme.typography.bodyMedium)
        }
    }
}
