/*
 * Implements a ColumnScope composable so that one object can be passed as column content; invoke
 * forwards the composer to Content, which branches on variant. The two constructors fix the
 * variant and give the shared fields different roles. In the phone number card, the text field
 * writes the number into phoneNumberFlow and raises the flag held in showPhoneNumPrefix, which
 * hides the error text and enables the submit button. In the dropdown, each option becomes a menu
 * item whose click handler gets onNumberChanged, the option and phoneNumberFlow.
 */
package ch.mnc.zvv.oneapp.business.multicards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.callbacks.SwitchLambda2
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.compose.components.FilledButton
import ch.mnc.zvv.oneapp.extensions.TariffUtils
import screens.StringResourceSection
import theme.Dimens
import theme.Spacing

/**
 * Composable content shared by two screens: variant 0 renders the phone number card,
 * variant 1 renders the items of an exposed dropdown menu.
 */
class MulticardContentLambda : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * Only 0 selects the phone number card; any other value renders the dropdown items.
     */
    val variant: Int
    val phoneNumberFlow: MutableState<*>
    /**
     * Holds a MutableState for variant 0 and a List for variant 1. The casts further down rely on
     * the constructor that set variant.
     */
    val showPhoneNumPrefix: Any
    /**
     * Read only by the phone number card, as the second argument of the formatted amount.
     */
    val tariffDays: Int
    /**
     * The card hands this callback to the submit action, and the dropdown hands it to each item's
     * click handler.
     */
    val onNumberChanged: Function1<Any?, Unit>

    constructor(
        phoneNumberFlow: MutableState<*>,
        showPhoneNumPrefix: MutableState<*>,
        tariffDays: Int,
        onNumberChanged: Function1<Any?, Unit>
    ) {
        variant = 0
        this.phoneNumberFlow = phoneNumberFlow
        this.showPhoneNumPrefix = showPhoneNumPrefix
        this.tariffDays = tariffDays
        this.onNumberChanged = onNumberChanged
    }

    /**
     * The overloads are told apart by the first argument: a List selects this dropdown variant and
     * a MutableState selects the card.
     */
    constructor(
        options: List<*>,
        onNumberChanged: Function1<Any?, Unit>,
        tariffDays: Int,
        phoneNumberFlow: MutableState<*>
    ) {
        variant = 1
        this.showPhoneNumPrefix = options
        this.onNumberChanged = onNumberChanged
        this.tariffDays = tariffDays
        this.phoneNumberFlow = phoneNumberFlow
    }

    /** Runs the content for this scope in the caller's composition. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        (@Composable { Content(scope) } as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(scope: ColumnScope) {
        when (variant) {
            0 -> {
                StringResourceSection(headerText = 2131952939, descriptionText = 2131952938)
                Column(Modifier.padding(Dimens.contentPadding), verticalArrangement = Spacing.columnArrangement) {
                    Text(stringResource(2131952925), style = MaterialTheme.typography.bodyMedium)
                    // This state must hold a String or null; null is shown as an empty field.
                    val phoneNumberState = phoneNumberFlow as MutableState<Any?>
                    val phoneNumberText = (phoneNumberState.value as String?) ?: ""
                    // This state must hold a non-null Boolean before the first composition, since
                    // both the error text and the button cast its value to Boolean.
                    val focused = showPhoneNumPrefix as MutableState<Any?>
                    // The callback takes no key, so it keeps the phoneNumberState and focused
                    // values from the first composition. The input is stored upper-cased and
                    // enables the button until the next check.
                    val callback: (String) -> Unit = remember {
                        { input ->
                            phoneNumberState.value = input.uppercase()
                            focused.value = true
                        }
                    }
                    OutlinedTextField(
                        phoneNumberText,
                        callback,
                        Modifier.fillMaxWidth(),
                        placeholder = { Text(stringResource(2131952928)) },
                        singleLine = true
                    )
                    // The error line shows while the flag is false; any keystroke sets the flag to
                    // true and hides the line.
                    if (!(focused.value as Boolean)) {
                        Text(
                            stringResource(2131953388),
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    Text(
                        stringResource(2131952924, TariffUtils.formatAmount(31, tariffDays)),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // The button action is rebuilt when onNumberChanged changes, so the stored
                    // action never calls an outdated callback.
                    val onNewOrder = onNumberChanged
                    val action = remember(onNewOrder) { SwitchLambda2(phoneNumberState, focused, onNewOrder, 12) } as () -> Unit
                    // The button is enabled exactly when the flag is true.
                    FilledButton(action, Modifier.fillMaxWidth(), focused.value as Boolean) {
                        Text(stringResource(R.string.multicard_refund_iban_submit))
                    }
                }
            }
            else -> {
                // One item is rendered per option, in list order, and an empty list renders none.
                // An option that isn't a Country fails its cast when its label is composed.
                for (option in showPhoneNumPrefix as List<*>) {
                    val onSelected = onNumberChanged
                    // The remember is also keyed on the option, so when the list changes, the item
                    // at the same position gets a handler for its new option.
                    val onClick = remember(onSelected, option) { SwitchLambda2(onSelected, option, phoneNumberFlow, 15) } as () -> Unit
                    DropdownMenuItem(
                        text = { Text(stringResource((option as Country).nameResId)) },
                        onClick = onClick
                    )
                }
            }
        }
    }
}
