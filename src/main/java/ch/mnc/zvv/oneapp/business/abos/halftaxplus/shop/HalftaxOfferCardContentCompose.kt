/*
 * Provides two card bodies as ColumnScope content functions. One lists contract offers as radio
 * rows under a date header and ends with a payment button. The other shows two stop selection
 * fields with a trailing icon button. Each class stores its inputs at construction, and its invoke
 * ignores the column scope and forwards the composer and change bits to a composable lambda built
 * once per instance. Click handlers go through remember keyed on the values they capture, so a new
 * handler object appears only when one of those values changes; selection itself is held by the
 * caller and the supplied launchers.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import app.callbacks.MultiActionLambda
import lambdas.IntentHelper
import theme.Dimens
import theme.Spacings

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.home.views.timetable.SearchStopLauncher
import ch.mnc.zvv.oneapp.business.home.views.timetable.LastSearchLauncherAction
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableFooterLambdaHolder
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Stop

import com.google.android.material.datepicker.MaterialStyledDatePickerDialog
import androidx.compose.ui.platform.LocalContext

import java.text.DateFormat
import java.util.Calendar

/**
 * stops holds the offers shown, in list order; currentOffer decides which row's radio is checked,
 * and onOfferSelected is handed to each row's handler together with that row's offer.
 */
class HalftaxOfferCardContent(
    private val mStartDate: Calendar,
    private val onDateSelect: (Calendar) -> Unit,
    private val stops: List<HtaPlusContractOffer>,
    private val currentOffer: HtaPlusContractOffer,
    private val context: Context,
    private val launcher: androidx.activity.compose.ManagedActivityResultLauncher<Any?, *>,
    private val onOfferSelected: (HtaPlusContractOffer) -> Unit
) : Function3<ColumnScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    // A composable lambda is a Function2 to Kotlin's function-type casts, whatever its parameters:
    // the scope is not needed, so the content is the two-argument form.
    private val content = (@Composable { Content() }) as Function2<Composer, Int, Unit>

    override fun invoke(columnScope: ColumnScope, composer: Composer, i: Int) {
        content(composer, i)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        // The date header comes first and reports a newly picked date through onDateSelect.
        IntentHelper.DateHeader(true, mStartDate, onDateSelect)
        Text(stringResource(2131952485), Modifier.padding(Dimens.contentPadding), style = MaterialTheme.typography.labelMedium)
        for (offer in stops) {
            HorizontalDivider()
            // Selection is decided by equals, so every listed offer equal to currentOffer is drawn
            // as selected.
            val selected = currentOffer == offer
            // Keyed on the callback and the offer, so each row keeps its handler while both are
            // unchanged; the cast below requires MultiActionLambda to be a () -> Unit, or it
            // throws.
            val onClick = remember(onOfferSelected, offer) { MultiActionLambda(18, onOfferSelected, offer) }
            OfferItem(offer, selected, onClick as () -> Unit)
        }
        // The payment action captures currentOffer, so choosing another offer builds a fresh
        // action bound to the new one.
        val onConfirm = remember(currentOffer, context, launcher) { PaymentAction(currentOffer, context, launcher) }
        Button(onConfirm as () -> Unit, Modifier.fillMaxWidth().padding(Dimens.contentPadding)) {
            Text(stringResource(R.string.abo_go_proceed_payment))
        }
    }

    @Composable
    private fun OfferItem(offer: HtaPlusContractOffer, selected: Boolean, onClick: () -> Unit) {
        // The row and its radio button share one handler, so a tap anywhere on the row has the
        // same effect as a tap on the radio.
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(Dimens.contentPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RadioButton(selected, onClick)
            // weight(1f) gives the text column the width left after the radio button.
            Column(Modifier.weight(1f)) {
                Text(offer.name, style = MaterialTheme.typography.labelMedium)
                // The offer's total amount is formatted by GeoUtils.formatAmount and inserted into
                // a formatted string resource.
                Text(stringResource(2131953048, GeoUtils.formatAmount(30, offer.totalAmount)), style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

/**
 * showDetails and secondStop are untyped State values cast at use: showDetails must hold a Boolean
 * and secondStop a Stop or null. selectionState is shared by both field handlers, while each field
 * has its own launcher.
 */
class StopSelectionCardContent(
    private val firstStopName: String,
    private val showDetails: State<*>,
    private val selectionState: MutableState<Boolean>,
    private val firstLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val secondStop: State<*>,
    private val secondLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val actionLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Unit, *>
) : Function3<ColumnScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    // A composable lambda is a Function2 to Kotlin's function-type casts, whatever its parameters:
    // the scope is not needed, so the content is the two-argument form.
    private val content = (@Composable { Content() }) as Function2<Composer, Int, Unit>

    override fun invoke(columnScope: ColumnScope, composer: Composer, i: Int) {
        content(composer, i)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        Box {
            // Column with the two selection fields
            Column(verticalArrangement = Spacings.columnArrangement) {
                // An empty name means no first stop is chosen; the label above the field is then
                // dropped, and the field shows its description in place of the name.
                val hasFirstStop = firstStopName.length > 0
                val labelId = 2131952432
                var firstLabel: String? = stringResource(2131952432)
                if (!hasFirstStop) {
                    firstLabel = null
                }
                // When showDetails is true a different description string is used; otherwise the
                // description is the same string as the label.
                val firstDescription = stringResource(if (showDetails.value as Boolean) 2131953151 else labelId)
                // The first field's launcher gets index 0 and the second's gets 1, and both share
                // selectionState.
                val onFirstClick = remember(selectionState, firstLauncher) { SearchStopLauncher(selectionState, firstLauncher, 0) }
                SelectionField(firstStopName, firstLabel, firstDescription, onFirstClick as () -> Unit)
                // A null second stop gives an empty name, which SelectionField replaces with the
                // description, and it also hides the label.
                val stop = secondStop.value as Stop?
                val secondStopName = stop?.name ?: ""
                val hasSecondStop = secondStop.value != null
                val secondLabelText = stringResource(2131953653)
                val secondLabel: String? = if (hasSecondStop) secondLabelText else null
                val secondDescription = stringResource(2131953653)
                val onSecondClick = remember(selectionState, secondLauncher) { SearchStopLauncher(selectionState, secondLauncher, 1) }
                SelectionField(secondStopName, secondLabel, secondDescription, onSecondClick as () -> Unit)
            }
            // Closes the column; the row below is a sibling of the column inside the box.
            // Row holding the trailing action button
            Row(Modifier.matchParentSize(), verticalAlignment = Alignment.CenterVertically) {
                Spacer(Modifier.weight(1f))
                val onAction = remember(actionLauncher) { LastSearchLauncherAction(actionLauncher) }
                IconButton(onAction as () -> Unit, Modifier.padding(end = 10.dp), content = TimetableFooterLambdaHolder.footerLambda)
            }
        }
    }

    @Composable
    private fun SelectionField(name: String, label: String?, description: String, onClick: () -> Unit) {
        // mergeDescendants with an explicit contentDescription makes accessibility services treat
        // the field as one node that is announced by its description.
        Column(Modifier.fillMaxWidth().clickable(onClick = onClick).semantics(mergeDescendants = true) { contentDescription = description }) {
            if (label != null) {
                Text(label, style = MaterialTheme.typography.bodySmall)
            }
            // Example: a name of "" with description D shows D in the large text.
            Text(name.ifEmpty { description }, style = MaterialTheme.typography.bodyLarge)
        }
    }
}
