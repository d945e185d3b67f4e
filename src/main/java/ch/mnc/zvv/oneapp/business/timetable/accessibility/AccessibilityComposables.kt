/*
 * Composables for a collapsible panel of accessibility legends. AccessibilityContent collects the
 * legend flow, adapts the view model's settings LiveData into a Flow and renders
 * AccessibilityLegendList with a callback that stores menu choices in the view model's mode. The
 * list keeps its own expanded flag, which the toggle row in ContactButton flips. While expanded,
 * it shows one LegendItem per legend and, when hasBaimLegend reports true, the contact and
 * settings actions of AccessibilityHeader.
 */
package ch.mnc.zvv.oneapp.business.timetable.accessibility

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import ch.mnc.zvv.oneapp.models.AccessibilityLegend
import ch.mnc.zvv.oneapp.models.Settings
import app.offer.OfferUtils
import components.ActionButton
import theme.Arrangements
import lambdas.IntentHelper
import kotlinx.coroutines.flow.Flow
import app.context.AppUtils

@Composable
fun AccessibilityHeader(accessibilityLegend: Flow<Settings?>, onNavigate: (AccessibilityContactMenuItem) -> Unit) {
    // Settings start as null until the flow emits, so the settings button below stays hidden until
    // then.
    val settings by accessibilityLegend.collectAsState(initial = null)
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 40.dp, top = 20.dp),
        verticalArrangement = Arrangements.header
    ) {
        Text(text = IntentHelper.stringResource(2131952204), fontWeight = FontWeight.Bold)
        Text(text = IntentHelper.stringResource(2131952201), style = MaterialTheme.typography.bodyMedium)
        // This button is always shown, and tapping it passes CONTACT to onNavigate.
        ActionButton(
            text = IntentHelper.stringResource(2131952203),
            onClick = { onNavigate.invoke(AccessibilityContactMenuItem.CONTACT) },
            width = 400.dp,
            modifier = Modifier.defaultMinSize(1.dp, 1.dp),
            contentPadding = PaddingValues(horizontal = 15.dp, vertical = 0.dp)
        )

        // The wheelchair settings entry is only offered when a handicap setting exists.
        if (settings?.spHandicap != null) {
            // The negative offset draws the button 10dp higher without changing the space it takes
            // in the column.
            ActionButton(
                text = IntentHelper.stringResource(2131952202),
                onClick = { onNavigate.invoke(AccessibilityContactMenuItem.SETTINGS) },
                width = 400.dp,
                modifier = Modifier.defaultMinSize(1.dp, 1.dp).offset(y = (-10).dp),
                contentPadding = PaddingValues(horizontal = 15.dp, vertical = 0.dp)
            )
        }
    }
}

// Collapsible list of the legends; starts expanded.
@Composable
fun AccessibilityLegendList(brokenLink: Boolean = true, legends: List<AccessibilityLegend>, settingsFlow: Flow<Settings?>, onClick: (AccessibilityContactMenuItem) -> Unit) {
    // The flag is remembered across recompositions but goes back to expanded when the list leaves
    // the composition.
    var expanded by remember { mutableStateOf(true) }
    Column(
        modifier = Modifier.animateContentSize(animationSpec = tween(durationMillis = 200)),
        verticalArrangement = Arrangements.legendList
    ) {
        // The toggle gets the current flag to pick its arrow and spoken description, and its click
        // inverts the flag.
        ContactButton(expanded, onContactClick = { expanded = !expanded })
        if (expanded) {
            legends.forEach {
                LegendItem(it)
            }
            // The contact and settings actions only appear after the legends, and only for lists
            // where hasBaimLegend is true.
            if (AccessibilityLegend.hasBaimLegend(legends)) {
                AccessibilityHeader(settingsFlow, onClick)
            }
        }
    }
}

@Composable
fun LegendItem(item: AccessibilityLegend) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(5.dp),
        horizontalArrangement = Arrangements.row
    ) {
        // The icon has no description because the text beside it carries the meaning, so screen
        // readers announce only the text.
        Icon(
            painter = painterResource(item.iconId),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = OfferUtils.colorResource(2131100526)
        )
        Text(text = item.text, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
fun ContactButton(isFeedbackVisible: Boolean, onContactClick: () -> Unit) {
    val contact  = AppUtils.getAppContext().getString(2131951803)
    // The label follows the state: a collapsed list uses one string and an expanded list uses the
    // other.
    val label = if (!isFeedbackVisible) {
        AppUtils.getAppContext().getString(2131951734)
    } else {
        AppUtils.getAppContext().getString(2131951735)
    }
    // The arrow's spoken description joins both strings, so "A" and "B" become "A, B".
    val description = "$contact, $label"

    Row(
        modifier = Modifier.fillMaxWidth().padding(5.dp),
        horizontalArrangement = Arrangements.row
    ) {
        // The heading semantics let screen-reader users jump to this title by heading navigation.
        Text(
            text = IntentHelper.stringResource(2131952667),
            modifier = Modifier.semantics { heading() },
            fontWeight = FontWeight.Bold
        )
        // Pushes the toggle to the end of the row.
        Spacer(Modifier.weight(1f))
        IconButton(onClick = onContactClick, modifier = Modifier.size(20.dp)) {
            // An up arrow shows while expanded and a down arrow while collapsed, which matches the
            // label chosen above.
            Icon(
                imageVector = if (isFeedbackVisible) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                contentDescription = description
            )
        }
    }
}

@Composable
fun AccessibilityContent(accessibilityLegends: Flow<List<AccessibilityLegend>>, brokenLink: Boolean, accessibilityContactMenuViewModel: AccessibilityViewModel) {
    // Legends start as an empty list, so only the toggle row shows until the flow emits.
    val legends by accessibilityLegends.collectAsState(initial = emptyList())
    // The settings LiveData is adapted to a Flow because AccessibilityHeader collects it with
    // collectAsState.
    val settingsFlow = accessibilityContactMenuViewModel.settings.asFlow()

    MaterialTheme {
        AccessibilityLegendList(
            brokenLink,
            legends,
            settingsFlow,
            AccessibilityContactMenuCallback(accessibilityContactMenuViewModel, 0)
        )
    }
}
