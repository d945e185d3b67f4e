/*
 * Provides composable slot content for a commuter route form, in one of two modes chosen by the
 * constructor. Mode 0 draws a card with a start-time column and a duration column, which use
 * TimeField and OptionPicker. Mode 1 draws a read-only exposed dropdown of countries and must run
 * inside an ExposedDropdownMenuBoxScope. The untyped fields mean different things in each mode.
 * They share a toggle state: in mode 0 the toggle is set false when a picker opens and true after
 * a pick, and in mode 1 it holds the menu's expanded flag.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add

import android.app.TimePickerDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import ch.mnc.zvv.oneapp.business.multicards.Country
import theme.Spacing

import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class CommuterRouteSlotContent : Function3<Any?, Composer, Int, Unit> {
    // 0: card content with start time and duration, 1: dropdown field content
    @JvmField
    val mode: Int
    /**
     * In mode 0, selection is the start time shown while the time state is null; in mode 1 it is
     * the chosen Country, or null.
     */
    @JvmField
    val selection: Any?
    @JvmField
    val label: Any?
    @JvmField
    val index: Int
    /**
     * The toggle is shared with the caller, and its value must be a Boolean in mode 1.
     */
    @JvmField
    val toggle: MutableState<Any?>
    /**
     * In mode 0, target is the state holding the chosen duration position and source is the list
     * of durations in minutes. In mode 1, target is the list of options and source is the callback
     * that receives the chosen option.
     */
    @JvmField
    val target: Any?
    @JvmField
    val source: Any?

    @Suppress("UNCHECKED_CAST")
    constructor(selection: Any?, label: String?, index: Int, toggle: MutableState<*>, target: List<*>?, source: Function1<*, *>?) {
        // In mode 1, label is the field's label text and index is the option position drawn
        // highlighted.
        mode = 1
        this.selection = selection
        this.label = label
        this.index = index
        this.toggle = toggle as MutableState<Any?>
        this.target = target
        this.source = source
    }

    @Suppress("UNCHECKED_CAST")
    constructor(selection: LocalTime, toggle: MutableState<*>, label: MutableState<*>, source: ArrayList<*>, index: Int, target: MutableState<*>) {
        // In mode 0, label is the time state and index is the duration position shown while the
        // target state is null.
        mode = 0
        this.selection = selection
        this.toggle = toggle as MutableState<Any?>
        this.label = label
        this.source = source
        this.index = index
        this.target = target
    }

    /** Runs the content for this receiver in the caller's composition. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composer: Composer, changed: Int) {
        (@Composable { Content(receiver) } as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(receiver: Any?) {
        when (mode) {
            0 -> {
                // An IntrinsicSize.Max height makes the row as tall as its taller column, which
                // gives the divider's fillMaxHeight a bounded height to fill.
                Row(Modifier.height(IntrinsicSize.Max)) {
                    val small = Spacing.small
                    val medium = Spacing.medium
                    val innerPadding = 2.dp
                    // Start time column
                    Column(
                        Modifier.weight(1f).padding(start = medium, top = small, end = innerPadding),
                        verticalArrangement = Spacing.columnArrangement,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            stringResource(2131951752),
                            Modifier.semantics { heading() },
                            style = MaterialTheme.typography.bodySmall
                        )
                        // These callbacks are created once and keep the toggle and time state from
                        // the first composition even if a later instance carries different ones.
                        val onTimeToggle = remember { { toggle.value = false } }
                        val onTimeChange: (Any?) -> Any? = remember {
                            { picked ->
                                // The picked time goes into the time state and enables saving.
                                (label as MutableState<LocalTime?>).value = picked as LocalTime
                                toggle.value = true
                            }
                        }
                        // The field shows the time state's value once one is set, and the
                        // constructor's time until then.
                        TimeField(((label as MutableState<*>).value as LocalTime?) ?: selection as LocalTime, onTimeToggle, onTimeChange)
                    }
                    // Vertical divider between the two columns
                    Box(
                        Modifier.fillMaxHeight().padding(vertical = small).width(1.dp)
                            .background(colorResource(2131100506))
                    )
                    // Duration column
                    Column(
                        Modifier.weight(1f).padding(start = innerPadding, top = small, end = medium),
                        verticalArrangement = Spacing.columnArrangement,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            stringResource(2131951751),
                            Modifier.semantics { heading() },
                            style = MaterialTheme.typography.bodySmall
                        )
                        // Duration labels: minutes below an hour, otherwise hours and minutes
                        val durationLabels = (source as ArrayList<*>).map { entry ->
                            val minutes = (entry as Number).toLong()
                            // Durations under an hour show minutes only, so 45 gives "45m"; 90
                            // gives "1h 30m", and 120 gives "2h 0m".
                            if (minutes < 60L) {
                                minutes.toDuration(DurationUnit.MINUTES).toString(DurationUnit.MINUTES)
                            } else {
                                // Converting the fraction to Long drops it, so 90 minutes gives
                                // 1.5, which becomes 1 hour.
                                val hoursText = (minutes / 60.0).toLong().toDuration(DurationUnit.HOURS)
                                    .toString(DurationUnit.HOURS)
                                val restMinutes = minutes % 60
                                "$hoursText ${restMinutes.toDuration(DurationUnit.MINUTES).toString(DurationUnit.MINUTES)}"
                            }
                        }
                        val onDurationToggle = remember { { toggle.value = false } }
                        val onDurationChange: (Any?) -> Any? = remember {
                            { picked ->
                                (target as MutableState<Int?>).value = picked as Int
                                toggle.value = true
                            }
                        }
                        // If the stored position is outside the labels, OptionPicker shows an
                        // empty text.
                        OptionPicker(((target as MutableState<*>).value as Int?) ?: this@CommuterRouteSlotContent.index, durationLabels, onDurationToggle, onDurationChange)
                    }
                }
            }
            else -> {
                // The cast fails outside an exposed dropdown box, and menuAnchor is available only
                // through this scope.
                val menuBoxScope = receiver as ExposedDropdownMenuBoxScope
                val selectedIndex = this.index
                // With no country selected, the field shows an empty text.
                val fieldText = (selection as Country?)?.let { stringResource(it.nameResId) } ?: ""
                val isExpanded = toggle.value as Boolean
                with(menuBoxScope) {
                    OutlinedTextField(
                        fieldText,
                        { },
                        Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable),
                        readOnly = true,
                        label = (label as String?)?.let { { Text(it) } },
                        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(isExpanded) }
                    )
                    // The dismiss action is created once and always refers to the toggle of the
                    // first composition.
                    val onDismiss = remember { { toggle.value = false } }
                    // The menu opens and closes with the toggle's value, which is read at the time
                    // of composition.
                    ExposedDropdownMenu(isExpanded, onDismiss) {
                        val options = target as List<*>
                        // When an option is picked, the callback receives it and the toggle is
                        // then set false, which closes the menu.
                        val onSelect = source as (Any?) -> Any?
                        options.forEachIndexed { position, option ->
                            DropdownMenuItem(
                                text = {
                                    val name = (option as? Country)?.let { stringResource(it.nameResId) } ?: option.toString()
                                    Text(name, style = if (position == selectedIndex) MaterialTheme.typography.titleSmall else MaterialTheme.typography.bodyMedium)
                                },
                                onClick = {
                                    onSelect(option)
                                    toggle.value = false
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * A read-only field showing [time]; a tap calls [onToggle] and opens the time picker, whose choice
 * goes to [onTimeChange].
 */
@Composable
internal fun TimeField(time: LocalTime, onToggle: () -> Unit, onTimeChange: (Any?) -> Any?) {
    // The context is read during composition because the click lambda cannot read composition
    // locals itself.
    val context = LocalContext.current
    Text(
        time.format(DateTimeFormatter.ofPattern("HH:mm")),
        Modifier.clickable {
            onToggle()
            // onToggle runs before the dialog opens. The dialog starts at the shown hour and
            // minute in 24-hour form, and a pick becomes a LocalTime with zero seconds.
            TimePickerDialog(context, { _, hour, minute -> onTimeChange(LocalTime.of(hour, minute)) }, time.hour, time.minute, true).show()
        }.padding(Spacing.small),
        style = MaterialTheme.typography.titleLarge
    )
}

/**
 * Shows the label at [index] of [labels]; a tap calls [onToggle] and opens the list, whose choice
 * goes to [onChange] as its position.
 */
@Composable
internal fun OptionPicker(index: Int, labels: List<String>, onToggle: () -> Unit, onChange: (Any?) -> Any?) {
    // The open state is local to this picker, and the caller is told only through onToggle and
    // onChange.
    var expanded by remember { mutableStateOf(false) }
    Box {
        Text(
            labels.getOrNull(index) ?: "",
            Modifier.clickable {
                onToggle()
                expanded = true
            }.padding(Spacing.small),
            style = MaterialTheme.typography.titleLarge
        )
        // Dismissing the menu without a choice only closes it, and onChange is not called.
        DropdownMenu(expanded, { expanded = false }) {
            // onChange receives the position as an Int, and the caller's callback casts it back to
            // Int.
            labels.forEachIndexed { position, text ->
                DropdownMenuItem(
                    text = { Text(text) },
                    onClick = {
                        onChange(position)
                        expanded = false
                    }
                )
            }
        }
    }
}
