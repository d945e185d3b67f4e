/*
 * Builds the form for adding or editing a commuter route. The composables read the view model's
 * StateFlows as Compose state and write back by emitting into those flows from viewModelScope.
 * Each stop field opens the stop search through its own activity result launcher, and the picked
 * stop flows into origin, via or destination. Saving goes through RouteStopsValidator, which gets
 * read-only views of the stop flows plus the two error texts.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.viewModelScope
import app.extras.IntentContract
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.compose.components.FilledButton
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.launch
import theme.Spacing
import utils.findActivity
import java.time.DayOfWeek
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 * The add (or edit) screen of a commuter route: header, stops, days, times and the save button.
 * [loadingState] holds true while a save runs.
 */
@Composable
fun AddTalriVanScreen(viewModel: AddRouteViewModel, loadingState: MutableState<Boolean> = remember { mutableStateOf(false) }) {
    Column(Modifier.padding(Spacing.medium)) {
        // AddRouteContent returns a content function that is invoked right away inside the column.
        // The default loadingState is remembered, so it survives recomposition; a caller can pass
        // its own to watch the save.
        AddRouteContent(viewModel, loadingState)()
    }
}

/** The screen's title: new route, or editing the route the view model was given. */
@Composable
internal fun AddRouteHeader(viewModel: AddRouteViewModel) {
    // A null route means a new route, and any other value means editing.
    Text(
        stringResource(if (viewModel.route == null) R.string.add_route_title_new else R.string.add_route_title_edit),
        Modifier.padding(vertical = Spacing.medium).semantics { heading() },
        style = MaterialTheme.typography.titleLarge
    )
}

/** The card with the origin, via and destination fields; each opens the stop search. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun ViewModelContent(viewModel: AddRouteViewModel) {
    // Reading the stop flows as state makes the card recompose each time a stop is emitted.
    val origin = viewModel.origin.collectAsState()
    val via = viewModel.via.collectAsState()
    val destination = viewModel.destination.collectAsState()
    // Coroutines launched here belong to the view model's scope, not to this composition.
    val scope = viewModel.viewModelScope
    // Each launcher sends the picked stop into its flow; a cancelled search changes nothing.
    val originLauncher = rememberLauncherForActivityResult(IntentContract(2)) { stop ->
        (stop as Stop?)?.let { scope.launch { viewModel.emitSelectedStop(it) } }
    }
    // Unlike origin, which goes through emitSelectedStop, the via and destination results are
    // emitted straight into their flows.
    val viaLauncher = rememberLauncherForActivityResult(IntentContract(2)) { stop ->
        (stop as Stop?)?.let { scope.launch { viewModel.via.emit(it) } }
    }
    val destinationLauncher = rememberLauncherForActivityResult(IntentContract(2)) { stop ->
        (stop as Stop?)?.let { scope.launch { viewModel.destination.emit(it) } }
    }
    // The focus requester is remembered, so StopSelectionContent receives the same instance on
    // every recomposition.
    val focusRequester = remember { FocusRequester() }
    // The focus is cleared on resume: back from the stop search the picked field would keep it, and a tap on it would open no search.
    val lifecycleOwner = LocalLifecycleOwner.current
    val onResume = FocusOnResumeObserver(LocalFocusManager.current, 0)
    // The effect is keyed on the lifecycle owner, so it is disposed and set up again if the owner
    // changes. Its result comes from StateSetterLambda mode 3, given the owner and the resume
    // observer.
    DisposableEffect(lifecycleOwner) {
        StateSetterLambda(mutableStateOf(lifecycleOwner), mutableStateOf(onResume) as MutableState<Boolean>, 3)(null) as DisposableEffectResult
    }
    Text(stringResource(R.string.add_route_stops), Modifier.semantics { heading() }, style = MaterialTheme.typography.titleSmall)
    Card(Modifier.fillMaxWidth().padding(vertical = Spacing.small)) {
        // The launchers and states are passed in the order origin, via, destination; the casts
        // widen them to the types StopSelectionContent takes.
        StopSelectionContent(
            focusRequester,
            originLauncher as ManagedActivityResultLauncher<Pair<StopRequestType, Int?>, *>,
            origin as MutableState<Stop?>,
            viaLauncher as ManagedActivityResultLauncher<Pair<StopRequestType, Int?>, *>,
            via as MutableState<Stop?>,
            destinationLauncher as ManagedActivityResultLauncher<Pair<StopRequestType, Int?>, *>,
            destination as MutableState<Stop?>,
            viewModel
        ).Content(this)
    }
}

/** Shown above the form while a save runs. */
@Composable
internal fun SectionTitle() {
    LinearProgressIndicator(Modifier.fillMaxWidth())
}

/** Days, outward and return times, the outward-only switch and the save button. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun CommuterRouteAddForm(viewModel: AddRouteViewModel) {
    val context = LocalContext.current
    val scope = viewModel.viewModelScope
    // Because checkedDays is delegated, the click lambda reads the set from the latest composition
    // and hands it to toggleDay together with the tapped day.
    val checkedDays by viewModel.checkedDays.collectAsState()
    val outwardOnly by viewModel.outwardOnly.collectAsState()
    // The four time states stay State objects, not delegates, so they can be cast and given to
    // TimePickerAction to write.
    val outwardDeparture = viewModel.outwardDeparture.collectAsState()
    val outwardDuration = viewModel.outwardDuration.collectAsState()
    val returnDeparture = viewModel.returnDeparture.collectAsState()
    val returnDuration = viewModel.returnDuration.collectAsState()

    Text(stringResource(R.string.add_route_days), Modifier.padding(top = Spacing.medium).semantics { heading() }, style = MaterialTheme.typography.titleSmall)
    Row(horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(Spacing.extraSmall)) {
        // DayOfWeek.values() runs Monday to Sunday, so the chips keep that order in every locale.
        // Only the narrow label, such as "M" in English, follows the locale.
        for (day in DayOfWeek.values()) {
            FilterChip(
                selected = day in checkedDays,
                onClick = { scope.launch { viewModel.toggleDay(checkedDays, day) } },
                label = { Text(day.getDisplayName(TextStyle.NARROW, Locale.getDefault())) }
            )
        }
    }

    TimeRow(
        stringResource(R.string.add_route_outward),
        outwardDeparture.value,
        outwardDuration.value,
        TimePickerAction(outwardDeparture as MutableState<LocalTime?>, outwardDuration as MutableState<Long?>, viewModel, context, 1)
    )
    Row(Modifier.fillMaxWidth().padding(vertical = Spacing.small), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.add_route_outward_only), Modifier.weight(1f))
        // The switch only emits; it shows the new position once outwardOnly emits and the form
        // recomposes.
        Switch(outwardOnly, { checked -> scope.launch { viewModel.outwardOnly.emit(checked) } })
    }
    // The return journey is asked for only when the route is not outward-only.
    if (!outwardOnly) {
        // Hiding this row leaves returnDeparture and returnDuration as they are in the view model.
        TimeRow(
            stringResource(R.string.add_route_return),
            returnDeparture.value,
            returnDuration.value,
            TimePickerAction(returnDeparture as MutableState<LocalTime?>, returnDuration as MutableState<Long?>, viewModel, context, 0)
        )
    }

    // Both texts are resolved during composition because the validator runs in a click, where
    // stringResource cannot be called.
    val errorSameVia = stringResource(R.string.add_route_error_same_via)
    val errorSameFromTo = stringResource(R.string.add_route_error_same_stops)
    // The validator is built once per view model and context. Its stop states read the flows live,
    // so a save still sees the stops picked afterwards.
    val onSave = remember(viewModel, context) {
        RouteStopsValidator(
            viewModel.origin.collectAsStateValue(), viewModel.destination.collectAsStateValue(), viewModel.via.collectAsStateValue(),
            context.findActivity() as? AppCompatActivity, errorSameVia, errorSameFromTo, viewModel
        )
    }
    FilledButton(onSave, Modifier.fillMaxWidth().padding(top = Spacing.medium)) {
        Text(stringResource(R.string.commuter_route_save))
    }
}

/** A state that reads the flow's current value, for the validator. */
private fun <T> kotlinx.coroutines.flow.StateFlow<T>.collectAsStateValue(): MutableState<T> {
    // Each read of value fetches flow.value directly, without collecting the flow. Writes and the
    // component2 setter do nothing, and since this is not snapshot state, reading it never
    // triggers recomposition.
    val flow = this
    return object : MutableState<T> {
        override var value: T
            get() = flow.value
            set(_) {}
        override fun component1(): T = value
        override fun component2(): (T) -> Unit = {}
    }
}

@Composable
private fun TimeRow(title: String, time: LocalTime?, duration: Long?, onClick: () -> Unit) {
    // The whole column is the tap target, not just the time text.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = Spacing.small)) {
        Text(title, style = MaterialTheme.typography.titleSmall)
        val text = if (time == null) {
            stringResource(R.string.add_route_time_unset)
        } else {
            val formatter = DateTimeFormatter.ofPattern("HH:mm")
            // The end time is the start plus the duration: 07:45 with 50 gives 07:45 and 08:35. A
            // null duration shows the same time twice, and plusMinutes wraps past midnight, so
            // 23:30 with 45 ends at 00:15.
            stringResource(R.string.add_route_dialog_time_range, time.format(formatter), time.plusMinutes(duration ?: 0L).format(formatter))
        }
        Text(text, style = MaterialTheme.typography.bodyMedium)
    }
    // A Spacer with only padding is extraSmall on each side, giving a gap of twice extraSmall
    // below the row.
    Spacer(Modifier.padding(Spacing.extraSmall))
}
