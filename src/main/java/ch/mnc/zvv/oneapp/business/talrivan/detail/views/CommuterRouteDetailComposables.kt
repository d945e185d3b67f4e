/*
 * Draws the commuter route detail card: a header that summarises the route, its checked days and
 * its outward and return time ranges, followed by a row with a day selector and, for round trips,
 * an outward/return switch. RouteContent collects the view model's route and, once it is non-null,
 * stacks RouteSummaryCard above DateAndDirectionSection inside a Card. The day row derives its
 * enabled buttons and label from selectedDate and getCheckedDateList, and hands label taps to a
 * DetailDeferredAction of kind 0. Edits are launched through an activity-result launcher whose
 * result is passed back to handleCommuterRouteResult. The object at the end only forwards to these
 * composables.
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail.views

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.painter.Painter
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.talrivan.add.AddCommuterRouteResultContract
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.extensions.LocaleUtils
import ch.mnc.zvv.oneapp.models.CommuterRoute
import theme.Dimens
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Composable
fun DateAndDirectionSection(
    viewModel: CommuterRouteDetailViewModel,
    route: CommuterRoute,
) {
    // Collecting as State makes this composable recompose whenever the selected date or the
    // upcoming-date flag changes.
    val selectedDateState = viewModel.selectedDate.collectAsState()
    val hasUpcomingDateState = viewModel.hasUpcomingDate.collectAsState()
    val context = LocalContext.current
    val checkOrDateList = viewModel.getCheckedDateList()
    // Find the date directly before the selected one
    val selectedDate = selectedDateState.value
    // previousDate is the entry just before the selected one in list order; it stays null when the
    // selected date is first or absent, e.g. list [Mon, Tue, Wed] with Tue selected gives Mon,
    // with Mon selected gives null.
    var previousDate: LocalDate? = null
    var lastDate: LocalDate? = null
    for (date in checkOrDateList) {
        if (date == selectedDate) {
            previousDate = lastDate
            break
        }
        lastDate = date
    }
    val hasPrevious = previousDate != null
    val selectedPosition = checkOrDateList.indexOf(selectedDateState.value)
    // True only when the selected date is found and is not the last entry: in a three-day list,
    // index 2 gives false and a missing date (-1) also gives false, so both buttons are disabled
    // for a date outside the list.
    val hasNext = selectedPosition >= 0 && selectedPosition < checkOrDateList.lastIndex
    Row(
        modifier = Modifier.fillMaxWidth().padding(all = sectionPadding),
        horizontalArrangement = dateRowArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val todayString = stringResource(R.string.today)
        // The long weekday form is used only for the spoken description and for the picker labels
        // built by DetailDeferredAction, not for the visible label.
        val dateFormatter = DateTimeFormatter.ofPattern("EEEE dd.MM.yyyy", LocaleUtils.getLocale())
        // Compared with the current day at composition time; any other day is shown in the short
        // weekday, day and month form.
        val dateLabel = if (selectedDateState.value == LocalDate.now()) {
            todayString
        } else {
            DateTimeFormatter.ofPattern("E dd.MM", LocaleUtils.getLocale()).format(selectedDateState.value)
        }
        val contentDescription = if (selectedDateState.value == LocalDate.now()) todayString else dateFormatter.format(selectedDateState.value)
        val previousHintLabel = stringResource(R.string.commuter_routes_previous_day)
        val nextHintLabel = stringResource(R.string.commuter_routes_next_day)
        // remember rebuilds the action whenever a key changes by equality; the trailing 0 selects
        // the picker branch. The two DateSelectionAction values below are passed positionally as
        // onPrevious (kind 1) and onNext (kind 0).
        val onDateLabelClick = remember(context, checkOrDateList, todayString, dateFormatter, selectedDateState, viewModel) {
            DetailDeferredAction(context, checkOrDateList, todayString, dateFormatter, selectedDateState, viewModel, 0)
        }
        // Date selector with previous / next day buttons
        DateSelector(
            dateLabel,
            hasPrevious,
            hasNext,
            onDateLabelClick,
            remember(viewModel) { DateSelectionAction(viewModel, 1) },
            remember(viewModel) { DateSelectionAction(viewModel, 0) },
            contentDescription,
            previousHintLabel,
            nextHintLabel,
        )
        // The direction switch appears only for routes with a return journey; the weighted Spacer
        // pushes it to the end of the row.
        if (!route.outwardJourneyOnly) {
            Spacer(modifier = Modifier.weight(1f))
            val outwardOrReturnJourneys = listOf(
                Pair(painterResource(R.drawable.ic_outward_journey), stringResource(R.string.commuter_routes_outward_tab)),
                Pair(painterResource(R.drawable.ic_return_journey), stringResource(R.string.commuter_routes_return_tab)),
            )
            // The highlighted tab comes only from hasUpcomingDate (1 when there is none, otherwise
            // 0), not from the last tap; taps just ask the view model to scroll to that page. The
            // null and false arguments fill parameters SegmentedTabs ignores.
            SegmentedTabs(
                outwardOrReturnJourneys,
                if (hasUpcomingDateState.value.not()) 1 else 0,
                { index -> viewModel.scrollToPage(index) },
                null,
                Modifier.padding(horizontal = 20.dp).height(30.dp),
                false,
            )
        }
    }
}

@Composable
fun RouteContent(
    viewModel: CommuterRouteDetailViewModel,
) {
    // Starting from null means nothing is drawn until the first route arrives.
    val selectedRouteState = viewModel.routeState.collectAsState(initial = null)
    val selectedRoute = selectedRouteState.value
    selectedRoute?.let { route ->
        Card(Modifier.padding(cardPadding)) {
            RouteSummaryCard(viewModel = viewModel, route = route)
            DateAndDirectionSection(viewModel = viewModel, route = route)
        }
    }
}

@Composable
fun RouteSummaryCard(
    viewModel: CommuterRouteDetailViewModel,
    route: CommuterRoute,
) {
    val context = LocalContext.current
    val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    // The launcher is registered during composition so that the result of the edit screen comes
    // back here, together with the context captured above.
    val resultContract = rememberLauncherForActivityResult(AddCommuterRouteResultContract()) { result ->
        viewModel.handleCommuterRouteResult(result, context)
    }
    Row(
        modifier = Modifier.background(color = MaterialTheme.colorScheme.primary)
            .padding(all = sectionPadding),
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier.weight(1.0f).semantics(mergeDescendants = true) {},
            verticalArrangement = textColumnArrangement,
            horizontalAlignment = Alignment.Start,
        ) {
            // A different arrow glyph marks one-way and round-trip routes; screen readers get the
            // localized title instead, because the description below replaces the glyph text.
            val directionText = if (route.outwardJourneyOnly) "\u2794" else "\u21c6"
            val journeyAdditionalInfo = if (route.outwardJourneyOnly) {
                ""
            } else {
                ", " + stringResource(R.string.commuter_routes_return_journey)
            }
            val routeDescription = stringResource(R.string.commuter_routes_card_title, route.origin.name, route.destination.name)
            val title = "${route.origin.name} $directionText ${route.destination.name}"

            Text(
                text = title,
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onPrimary,
                modifier = Modifier.semantics {
                    // For round trips the spoken title gains the localized return-journey wording.
                    contentDescription = routeDescription + journeyAdditionalInfo
                },
            )
            Text(
                text = route.displayableCheckedDays,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onPrimary,
                modifier = Modifier.semantics {
                    contentDescription = route.displayableCheckedDays
                },
            )
            // Each direction is shown only when both its departure time and duration are set. The
            // end is start plus duration in minutes, e.g. 07:45 and 35 give "07:45 - 08:20".
            listOf(
                Triple(R.string.commuter_routes_to, route.outwardDepartureTime, route.outwardDurationTime),
                Triple(R.string.commuter_routes_from, route.returnDepartureTime, route.returnDurationTime),
            ).forEach { (label, start, duration) ->
                if (start != null && duration != null) {
                    val end = start.plusMinutes(duration)
                    // The visible line adds the time suffix string; the spoken description uses
                    // the range without it.
                    val timeRange = stringResource(label) + " " + start.format(timeFormatter) + " - " + end.format(timeFormatter) + " "
                    Text(
                        text = timeRange + stringResource(R.string.commuter_routes_time_suffix),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onPrimary,
                        modifier = Modifier.semantics {
                            contentDescription = timeRange
                        },
                    )
                }
            }
        }
        Column(
            verticalArrangement = iconColumnArrangement,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_edit),
                contentDescription = stringResource(R.string.content_desc_edit),
                modifier = Modifier.clickable(role = Role.Button) {
                    // The launcher is handed to editRoute so that the edit result reaches the
                    // callback registered above.
                    viewModel.editRoute(context, route, resultContract)
                },
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary),
            )
            // The paused icon is decorative status only and has no click action.
            if (route.paused) {
                Image(
                    painter = painterResource(R.drawable.reminderpaused),
                    contentDescription = stringResource(R.string.reminder_paused),
                    modifier = Modifier.size(32.dp),
                )
            }
        }
    }
}

/**
 * Spacing values shared by the composables above, all taken from Dimens.
 */
private val cardPadding = Dimens.contentPadding
private val sectionPadding = Dimens.padding
private val dateRowArrangement = Arrangement.spacedBy(Dimens.spacing)
private val textColumnArrangement = Arrangement.spacedBy(Dimens.textSpacing)
private val iconColumnArrangement = Arrangement.spacedBy(Dimens.spacing)

/**
 * The selected day with buttons for the previous and next checked day; a tap on the label opens
 * the day picker.
 */
@Composable
private fun DateSelector(
    label: String,
    hasPrevious: Boolean,
    hasNext: Boolean,
    onLabelClick: () -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    contentDescription: String,
    previousHint: String,
    nextHint: String,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A disabled button ignores taps, so onPrevious only fires when an earlier checked day
        // exists.
        IconButton(onPrevious, enabled = hasPrevious) { Icon(Icons.Filled.KeyboardArrowLeft, previousHint) }
        // The semantics description replaces the short visible label for screen readers with the
        // full weekday form or the today string.
        Text(
            label,
            Modifier.clickable(role = Role.Button, onClick = onLabelClick).semantics { this.contentDescription = contentDescription },
            style = MaterialTheme.typography.bodyMedium
        )
        IconButton(onNext, enabled = hasNext) { Icon(Icons.Filled.KeyboardArrowRight, nextHint) }
    }
}

/** Two or more icon tabs; the selected one is highlighted and a tap selects another. */
@Composable
private fun SegmentedTabs(
    tabs: List<Pair<Painter, String>>,
    selected: Int,
    onSelect: (Int) -> Unit,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
    modifier: Modifier,
    @Suppress("UNUSED_PARAMETER") compact: Boolean,
) {
    Row(modifier) {
        // Selection is shown by swapping background and tint between primary and onPrimary;
        // onSelect receives the tab's list position.
        tabs.forEachIndexed { index, (icon, description) ->
            val isSelected = index == selected
            Image(
                icon,
                description,
                Modifier
                    .background(if (isSelected) MaterialTheme.colorScheme.primary else Color.Transparent)
                    .clickable(role = Role.Tab) { onSelect(index) }
                    .padding(horizontal = Dimens.spacing),
                colorFilter = ColorFilter.tint(if (isSelected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.primary)
            )
        }
    }
}

/** The screens' entry points into this file's composables. */
object CommuterRouteDetailComposables {
    @Composable
    fun Content(viewModel: CommuterRouteDetailViewModel, ticketViewModel: ch.mnc.zvv.oneapp.business.tickets.RecentTicketsViewModel) =
        ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailSheetContent(viewModel, viewModel.trips.collectAsState(), ticketViewModel)

    @Composable
    fun RouteSummaryCard(viewModel: CommuterRouteDetailViewModel, route: CommuterRoute) =
        ch.mnc.zvv.oneapp.business.talrivan.detail.views.RouteSummaryCard(viewModel, route)

    @Composable
    fun RouteDetailSection(viewModel: CommuterRouteDetailViewModel, route: CommuterRoute) =
        DateAndDirectionSection(viewModel, route)

    @Composable
    fun DetailScreenContent(viewModel: CommuterRouteDetailViewModel) = RouteDetailScreen(viewModel, null)
}
