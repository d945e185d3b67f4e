/*
 * One class draws the content of two home cards, and its kind chooses the layout. The route
 * constructor leads to RoutesCard: a header, then either a loading text, an empty text or the
 * routes from MainScreenViewModel. The list constructor leads to ExpandableList: an optional
 * heading, then one clickable row per item with details that expand below it. Each layout reads
 * only the fields that its own constructor sets.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.compose.util.CommuterRouteItem
import cards.CardComposables
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.ContextAction
import ch.mnc.zvv.oneapp.models.CommuterRoute
import components.HomeComponents
import theme.Dimensions

// Card content shared by two cards: kind 0 shows the commuter routes, kind 1 an expandable list.
class RouteCardsContent private constructor(
    private val kind: Int,
    private val isReservationFeatureFlagEnabled: State<Boolean>?,
    private val isLoading: State<Boolean>?,
    private val context: Context?,
    private val viewModel: MainScreenViewModel?,
    private val displayedRoutes: State<List<CommuterRoute>>?,
    private val showBoughtTickets: State<Boolean>?,
    private val title: String?,
    private val contents: List<*>?,
    private val onCheckedChange: ((Any?) -> Boolean)?,
    private val onClick: ((Any?) -> Unit)?,
    private val rowContent: ComposableLambda?,
    private val expandedContent: ComposableLambda?
) : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * Route-card constructor: all six values are non-null, which the !! reads in RoutesCard depend
     * on. The list fields stay null.
     */
    constructor(
        isReservationFeatureFlagEnabled: State<Boolean>,
        isLoading: State<Boolean>,
        context: Context,
        viewModel: MainScreenViewModel,
        displayedRoutes: State<List<CommuterRoute>>,
        showBoughtTickets: State<Boolean>
    ) : this(
        0,
        isReservationFeatureFlagEnabled,
        isLoading,
        context,
        viewModel,
        displayedRoutes,
        showBoughtTickets,
        null,
        null,
        null,
        null,
        null,
        null
    )

    /**
     * List constructor: contents and the four callbacks are non-null and are read with !! in
     * ExpandableList. Only title may be null, and the route fields stay null.
     */
    constructor(
        title: String?,
        contents: List<*>,
        onCheckedChange: (Any?) -> Boolean,
        onClick: (Any?) -> Unit,
        rowContent: ComposableLambda,
        expandedContent: ComposableLambda
    ) : this(
        1,
        null,
        null,
        null,
        null,
        null,
        null,
        title,
        contents,
        onCheckedChange,
        onClick,
        rowContent,
        expandedContent
    )

    // A composable lambda is a Function2 to Kotlin's function-type casts, whatever its parameters,
    // so the content takes no parameter.
    @Suppress("UNCHECKED_CAST")
    private val content = @Composable {
        // kind is fixed at construction, so an instance always draws the same layout.
        when (kind) {
            0 -> RoutesCard()
            else -> ExpandableList()
        } } as Function2<Composer, Int, Unit>

    /**
     * Passes the composer and the change flags unchanged to the composable chosen by kind.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        content(composer, changed)
    }

    /**
     * Composed only for kind 0, where every field it reads with !! is set.
     */
    @Composable
    private fun RoutesCard() {
        val padding = Dimensions.contentPadding
        // Reading State values during composition subscribes this composable, so a change to the
        // flag or to loading recomposes the card.
        val reservationEnabled = isReservationFeatureFlagEnabled!!.value
        val loading = isLoading!!
        // The header is enabled only when the flag is on and nothing is loading; with the flag on
        // during loading, the header is disabled.
        val headerEnabled = reservationEnabled && !loading.value
        val ctx = context!!
        // The click action is rebuilt only when the context changes.
        val headerAction = remember(ctx) { ContextAction(ctx, 7) }
        CardComposables.CardHeader(
            Modifier.padding(padding, padding, padding, 0.dp),
            painterResource(2131231569),
            stringResource(2131952561),
            stringResource(2131952541),
            headerEnabled,
            headerAction
        )
        HomeComponents.SpacedDivider(bottom = Dimensions.headerSpacing)

        // Column holding the status text or the route list
        Column(Modifier.padding(padding, 0.dp, padding, padding)) {
            // While loading, the status text replaces the route list. Tapping it calls refresh,
            // which sets loading to true again and relaunches the follow-up work in the view
            // model.
            if (loading.value) {
                val model = viewModel!!
                // The status action is rebuilt only when the model changes.
                val statusAction = remember(model) { { model.refresh() } }
                Text(
                    stringResource(2131952538),
                    Modifier.clickable(onClick = statusAction),
                    colorResource(2131100529),
                    style = MaterialTheme.typography.bodyMedium
                )
            } else {
                val routes = displayedRoutes!!
                // An empty route list shows one placeholder text and no dividers.
                if (routes.value.isEmpty()) {
                    Text(
                        stringResource(2131952543),
                        color = colorResource(2131099728),
                        style = MaterialTheme.typography.bodyMedium
                    )
                } else {
                    // A divider comes before every route except the first, so three routes get two
                    // dividers.
                    routes.value.forEachIndexed { index, route ->
                        if (index > 0) {
                            HomeComponents.SpacedDivider(bottom = Dimensions.itemSpacing)
                        }
                        // The item gets the inverse of showBoughtTickets, so true there passes
                        // false.
                        CommuterRouteItem(route, !showBoughtTickets!!.value)
                    }
                }
            }
        }
    }

    @Composable
    private fun ExpandableList() {
        Column {
            val heading = title
            // With a null title nothing is drawn here.
            if (heading != null) {
                Text(
                    heading,
                    Modifier.semantics { heading() }.padding(Dimensions.contentPadding),
                    style = MaterialTheme.typography.labelMedium
                )
            }
            // Each element of contents gets its own block; an empty list leaves only the heading,
            // if there is one.
            for (item in contents!!) {
                // Column for one entry: clickable header row plus animated details
                Column {
                    HomeComponents.SpacedDivider()
                    val clickHandler = onClick!!
                    // The click action is cached per entry and rebuilt only when the handler
                    // or the item has changed; each entry reports its own item when clicked.
                    val itemAction = remember(clickHandler, item) { { clickHandler(item) } }
                    // onCheckedChange serves as the expanded test: it is called with the item, and
                    // its Boolean result decides the chevron and the details.
                    val isExpanded = onCheckedChange!!
                    Column(Modifier.clickable(onClick = itemAction).padding(Dimensions.contentPadding)) {
                        // Read once for the header row, so the chevron's angle and its spoken
                        // state agree within one composition.
                        val expanded = isExpanded(item)
                        val label = stringResource(2131951803)
                        val stateText = if (expanded) stringResource(2131951735) else stringResource(2131951734)
                        // The icon's content description is the label, a comma and a space, then
                        // the state text chosen by expanded.
                        val description = label + ", " + stateText

                        // Row with the entry content and the expand chevron
                        Row(verticalAlignment = Alignment.Top) {
                            // rowContent is invoked with the item, the current composer and 0 as
                            // the change flags.
                            rowContent!!.invoke(item, currentComposer, 0)
                            Spacer(Modifier.weight(1.0f))
                            // The chevron turns 180 degrees when expanded and carries the Button
                            // role for accessibility services.
                            Icon(
                                painterResource(2131231321),
                                description,
                                Modifier.size(12.dp).rotate(if (expanded) 180.0f else 0.0f)
                                    .semantics { role = Role.Button },
                                colorResource(2131099728)
                            )
                        }
                    }
                    // Visibility follows a fresh isExpanded(item) call; the details sit in the
                    // entry's column, not inside the clickable area, and get this item.
                    AnimatedVisibility(isExpanded(item)) {
                        // expandedContent gets the same item, so the details always belong to the
                        // entry above them.
                        expandedContent!!.invoke(item, currentComposer, 0)
                    }
                }
            }
        }
    }
}
