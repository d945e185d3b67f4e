package ch.mnc.zvv.oneapp.business.talrivan.detail.views

import activityresult.rememberActivityResultLauncher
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
import androidx.work.impl.G
import cards.UnsortedCardSection
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.talrivan.add.AddCommuterRouteResultContract
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.extensions.LocaleUtils
import ch.mnc.zvv.oneapp.models.CommuterRoute
import components.SegmentedTabs
import components.nextAfter
import io.sentry.config.i
import localization.formattedLoc
import localization.loc
import theme.cardPadding
import theme.dateRowArrangement
import theme.iconColumnArrangement
import theme.sectionPadding
import theme.textColumnArrangement
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Composable
fun DateAndDirectionSection(
    viewModel: CommuterRouteDetailViewModel,
    route: CommuterRoute,
) {
    val selectedDateState = viewModel.selectedDate.collectAsState()
    val hasUpcomingDateState = viewModel.hasUpcomingDate.collectAsState()
    val context = LocalContext.current
    val checkOrDateList = viewModel.getCheckedDateList()
    // Find the date directly before the selected one
    val selectedDate = selectedDateState.value
    // Walks the list to find the entry just before the selection. For [Mon, Wed, Fri] with Wed
    // selected, previousDate is Mon. If the selection is first or absent, it stays null and
    // hasPrevious is false.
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
    val hasNext = checkOrDateList.nextAfter(selectedDateState.value) != null
    Row(
        modifier = Modifier.fillMaxWidth().padding(all = sectionPadding),
        horizontalArrangement = dateRowArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val todayString = loc(R.string.today)
        val dateFormatter = DateTimeFormatter.ofPattern("EEEE dd.MM.yyyy", LocaleUtils.getLocale())
        val dateLabel = if (selectedDateState.value == LocalDate.now()) {
            todayString
        } else {
            DateTimeFormatter.ofPattern("E dd.MM", LocaleUtils.getLocale()).format(selectedDateState.value)
        }
        // Screen readers get the full weekday and year while the visible label shows the short
        // form; today uses the localized today string for both.
        val contentDescription = if (selectedDateState.value == LocalDate.now()) todayString else dateFormatter.format(selectedDateState.value)
        val previousHintLabel = loc(R.string.commuter_routes_previous_day)
        val nextHintLabel = loc(R.string.commuter_routes_next_day)
        // The action holds the State object, not its value, so it reads the selection current at
        // click time.
        val onDateLabelClick = remember(context, checkOrDateList, todayString, dateFormatter, selectedDateState, viewModel) {
            DetailDeferredAction(context, checkOrDateList, todayString, dateFormatter, selectedDateState, viewModel, 0)
        }
        // Date selector with previous / next day buttons
        i(
            dateLabel,
            null,
            hasPrevious,
            hasNext,
            onDateLabelClick,
            { viewModel.selectPreviousDate() },
            { viewModel.selectNextDate() },
            contentDescription,
            previousHintLabel,
            nextHintLabel,
            Color.Transparent,
            Color.Transparent,
            null,
            null,
            null,
        )
        // Direction tabs exist only for routes with a return journey; one-way routes skip the
        // spacer too.
        if (!route.outwardJourneyOnly) {
            Spacer(modifier = Modifier.weight(1f))
            val outwardOrReturnJourneys = listOf(
                Pair(G(R.drawable.ic_outward_journey), loc(R.string.commuter_routes_outward_tab)),
                Pair(G(R.drawable.ic_return_journey), loc(R.string.commuter_routes_return_tab)),
            )
            // Tab 1 (return) is preselected when there is no upcoming date, otherwise tab 0
            // (outward).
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
    // With the initial null nothing is drawn until the flow emits a route.
    val selectedRouteState = viewModel.routeState.collectAsState(initial = null)
    val selectedRoute = selectedRouteState.value
    selectedRoute?.let { route ->
        UnsortedCardSection(padding = cardPadding) {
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
    // Times always use the 24-hour HH:mm form, independent of locale.
    val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    // Results from the add/edit flow are handed to the view model together with this context.
    val resultContract = rememberActivityResultLauncher(AddCommuterRouteResultContract()) { result ->
        viewModel.handleCommuterRouteResult(result, context)
    }
    Row(
        modifier = Modifier.background(color = MaterialTheme.colorScheme.primary)
            .padding(all = sectionPadding),
        verticalAlignment = Alignment.Top,
    ) {
        // Merging descendants makes the texts of this column one accessibility element.
        Column(
            modifier = Modifier.weight(1.0f).semantics(mergeDescendants = true) {},
            verticalArrangement = textColumnArrangement,
            horizontalAlignment = Alignment.Start,
        ) {
            // One arrow marks a one-way route, the double arrow a round trip.
            val directionText = if (route.outwardJourneyOnly) "\u2794" else "\u21c6"
            val journeyAdditionalInfo = if (route.outwardJourneyOnly) {
                ""
            } else {
                ", " + loc(R.string.commuter_routes_return_journey)
            }
            val routeDescription = formattedLoc(R.string.commuter_routes_card_title, route.origin.name, route.destination.name)
            val title = "${route.origin.name} $directionText ${route.destination.name}"

            Text(
                text = title,
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onPrimary,
                modifier = Modifier.semantics {
                    // The spoken title uses the localized card title instead of the arrow symbol,
                    // adding the return-journey suffix only for round trips.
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
            // A row is shown only when both departure and duration are set, so a route without
            // return times shows one row.
            listOf(
                Triple(R.string.commuter_routes_to, route.outwardDepartureTime, route.outwardDurationTime),
                Triple(R.string.commuter_routes_from, route.returnDepartureTime, route.returnDurationTime),
            ).forEach { (label, start, duration) ->
                if (start != null && duration != null) {
                    // End time is departure plus duration in minutes: 07:50 with 45 gives 08:35.
                    val end = start.plusMinutes(duration)
                    // The trailing space separates the visible suffix; the spoken description
                    // leaves that suffix out.
                    val timeRange = loc(label) + " " + start.format(timeFormatter) + " - " + end.format(timeFormatter) + " "
                    Text(
                        text = timeRange + loc(R.string.commuter_routes_time_suffix),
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
                painter = G(R.drawable.ic_edit),
                contentDescription = loc(R.string.content_desc_edit),
                modifier = Modifier.clickable(role = Role.Button) {
                    // The edited route comes back through resultContract.
                    viewModel.editRoute(context, route, resultContract)
                },
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary),
            )
            if (route.paused) {
                Image(
                    painter = G(R.drawable.reminderpaused),
                    contentDescription = loc(R.string.reminder_paused),
                    modifier = Modifier.size(32.dp),
                )
            }
        }
    }
}
