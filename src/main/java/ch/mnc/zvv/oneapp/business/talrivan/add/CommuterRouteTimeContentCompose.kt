/*
 * Draws a commuter-route time panel as a composable function object: a heading with a close icon,
 * the time range from the start time to start plus the chosen duration, a card holding a
 * CommuterRouteSlotContent, and a save button. The caller's state objects are shared. The slot
 * content receives startTime, durationIndex and changed, and this class reads the same objects on
 * every pass to show the range and to enable saving. Saving hands onSave the start time and the
 * chosen duration in minutes. Invoking the object with a Composer runs Content.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.compose.components.FilledButton
import theme.Spacing

import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * The state holders are untyped. Content casts startTime to LocalTime, durationIndex to a Number,
 * changed to a Boolean and each durationList entry to Long, so callers must store exactly those
 * types or the casts throw.
 */
class CommuterRouteTimeContent(
    @JvmField val startTime: MutableState<*>,
    @JvmField val formatter: DateTimeFormatter,
    @JvmField val durationList: ArrayList<*>,
    @JvmField val durationIndex: MutableState<*>,
    @JvmField val changed: MutableState<*>,
    @JvmField val onSave: Function2<*, *, *>,
    @JvmField val titleRes: Int,
    @JvmField val onClick: Function0<*>,
    @JvmField val defaultTime: LocalTime,
    @JvmField val initialDurationIndex: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The composable lambda is built once per instance and cast to a plain Function2, so invoke
     * can call it with whatever Composer it receives.
     */
    @Suppress("UNCHECKED_CAST")
    private val content = @Composable { Content() } as Function2<Composer, Int, Unit>

    /**
     * Passes the caller's Composer and change flags straight through, so this must be called from
     * within an active composition.
     */
    override fun invoke(composer: Composer, changed: Int) {
        content(composer, changed)
    }

    @Composable
    fun Content() {
        Column {
            val medium = Spacing.medium
            // Title row
            Row(
                Modifier.padding(top = Spacing.small).padding(horizontal = medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(titleRes),
                    Modifier.semantics { heading() },
                    style = MaterialTheme.typography.titleMedium
                )
                // The weighted spacer takes all free width, which pushes the close icon to the end
                // of the row.
                Spacer(Modifier.weight(1f))
                // Close icon; the click wrapper is rebuilt only when the close action changes.
                val close = onClick
                val onIconClick = remember(close) { { close(); Unit } }
                Image(
                    painterResource(2131231375),
                    stringResource(2131953250),
                    Modifier.clickable(role = Role.Button, onClick = onIconClick)
                )
            }
            // Time range from the start time and the selected duration
            val time = startTime
            val timeFormatter = this@CommuterRouteTimeContent.formatter
            // The start and end texts use the same formatter, so both times follow one pattern.
            val startText = (time.value as LocalTime).format(timeFormatter)
            val rangeStart = time.value as LocalTime
            val indexState = this@CommuterRouteTimeContent.durationIndex
            val selectedIndex = (indexState.value as Number).toInt()
            val durations = durationList
            // An index outside the list, negative included, gives null, and the range then adds 0
            // minutes. For example, start 07:30 with index 1 of [15, 30] shows 07:30 to 08:00,
            // while index 5 shows 07:30 to 07:30.
            val minutes = durations.getOrNull(selectedIndex) as Long?
            val rangeText = stringResource(
                2131951749, startText, rangeStart.plusMinutes(minutes ?: 0L).format(timeFormatter)
            )
            Text(
                rangeText,
                Modifier.padding(start = medium, top = medium),
                style = MaterialTheme.typography.bodyMedium
            )
            val changedState = this@CommuterRouteTimeContent.changed
            // remember has no keys, so the slot is built once from the values of the first pass.
            // Values from a later instance invoked at the same place in the composition are not
            // picked up.
            val slot = remember { CommuterRouteSlotContent(defaultTime, changedState, time, durations, initialDurationIndex, indexState) }
            Card(
                Modifier.padding(Spacing.medium),
                elevation = CardDefaults.cardElevation(defaultElevation = Spacing.extraSmall)
            ) {
                // The Card's ColumnScope is handed to the slot, so the slot draws its content
                // inside the card.
                slot.Content(this)
            }
            // Read on every pass, so the button is enabled only while changed holds true.
            val saveEnabled = changedState.value as Boolean
            // The save action captures time, durations and indexState. It is rebuilt only when
            // save or durations change, so time and indexState must stay the same state objects
            // across passes.
            val save = this@CommuterRouteTimeContent.onSave
            @Suppress("UNCHECKED_CAST")
            val onSaveClick = remember(save, durations) {
                {
                    // The index is read at click time rather than at composition, so the latest
                    // selection is saved. Unlike the displayed range, an index outside the list
                    // falls back to the last duration, e.g. index 3 of [15, 30] saves 30.
                    val duration = durations.getOrNull((indexState.value as Number).toInt()) as Long?
                    (save as (Any?, Long) -> Any?).invoke(time.value, duration ?: (durations.last() as Number).toLong())
                }
            }
            // A fresh wrapper lambda is passed on each pass, but it always calls the remembered
            // onSaveClick.
            FilledButton(
                { onSaveClick() },
                Modifier.fillMaxWidth().padding(start = medium, end = medium, bottom = medium),
                saveEnabled
            ) {
                Text(stringResource(R.string.commuter_route_save))
            }
        }
    }
}
