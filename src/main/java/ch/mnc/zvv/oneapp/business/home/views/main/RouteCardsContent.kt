/*
 * Supplies composable content for two card layouts, chosen by the constructor used and kept in
 * kind. Kind 0 draws a card header, enabled only when the reservation flag is on and nothing is
 * loading. Below it a column shows a status text while loading, a fixed message when there are no
 * routes, or one CommuterRouteRow per route with dividers between them. Kind 1 draws an optional
 * title and, for each entry in contents, a header row with a chevron whose state comes from the
 * onCheckedChange predicate, followed by expandedContent passed to J_2.d. Click lambdas are
 * rebuilt only when their inputs change or the value read back is the m_2.a marker.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import android.content.Context
import androidx.compose.animation.J_2
import androidx.compose.foundation.layout.D_2
import androidx.compose.foundation.layout.E_2
import androidx.compose.foundation.layout.n0_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.layout.q0_2
import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import androidx.compose.material3.j2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.h0_2
import androidx.compose.runtime.r_2
import androidx.compose.ui.Modifier
import cards.CardComposables
import ch.mnc.zvv.oneapp.business.BusinessComposeHelpers
import ch.mnc.zvv.oneapp.business.abos.AbosCardContent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.ContextAction
import ch.mnc.zvv.oneapp.business.cico.CicoAction
import ch.mnc.zvv.oneapp.business.tickets.TicketsComposeLambda
import ch.mnc.zvv.oneapp.models.CommuterRoute
import colors.ColorResources
import components.HomeComponents
import theme.Dimensions
import strings.StringResources
import unnamed.LayoutNodeHelpers

// Card content shared by two cards: kind 0 shows the commuter routes, kind 1 an expandable list.
class RouteCardsContent private constructor(
    private val kind: Int,
    private val isReservationFeatureFlagEnabled: h0_2<Boolean>?,
    private val isLoading: h0_2<Boolean>?,
    private val context: Context?,
    private val viewModel: MainScreenViewModel?,
    private val displayedRoutes: h0_2<List<CommuterRoute>>?,
    private val showBoughtTickets: h0_2<Boolean>?,
    private val title: String?,
    private val contents: List<*>?,
    private val onCheckedChange: ((Any?) -> Boolean)?,
    private val onClick: ((Any?) -> Unit)?,
    private val rowContent: androidx.compose.runtime.internal.e_2?,
    private val expandedContent: androidx.compose.runtime.internal.e_2?
) : Function3<D_2, Composer, Int, Unit> {

    /**
     * Kind 0 constructor: fills the route-card fields and sets every kind 1 field to null. invoke
     * applies !! to isReservationFeatureFlagEnabled and isLoading on every pass that is not
     * skipped. It applies !! to displayedRoutes only when not loading, and to showBoughtTickets
     * only for a non-empty route list.
     */
    constructor(
        isReservationFeatureFlagEnabled: h0_2<Boolean>,
        isLoading: h0_2<Boolean>,
        context: Context,
        viewModel: MainScreenViewModel,
        displayedRoutes: h0_2<List<CommuterRoute>>,
        showBoughtTickets: h0_2<Boolean>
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
     * Kind 1 constructor: fills the list fields and sets the kind 0 fields to null. A null title
     * just drops the heading. contents is always dereferenced, but onClick, onCheckedChange,
     * rowContent and expandedContent are dereferenced only once per entry, so an empty contents
     * list never touches them.
     */
    constructor(
        title: String?,
        contents: List<*>,
        onCheckedChange: (Any?) -> Boolean,
        onClick: (Any?) -> Unit,
        rowContent: androidx.compose.runtime.internal.e_2,
        expandedContent: androidx.compose.runtime.internal.e_2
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

    override fun invoke(scope: D_2, composer: Composer, changed: Int) {
        // Any kind other than 0 runs the list branch, though the two public constructors only ever
        // set 0 or 1.
        when (kind) {
            0 -> {
                // Skip check: when changed masked with 0x11 equals 16 and D() returns true, only
                // Q() runs and nothing is drawn. Example: changed 0x10 gives 16 and may skip; 0x11
                // gives 17 and 0x01 gives 1, so both always draw.
                if ((changed and 0x11) == 16 && (composer as r_2).D()) {
                    (composer as r_2).Q()
                } else {
                    val modifier: Modifier = Modifier
                    val padding = Dimensions.contentPadding
                    val headerModifier =
                        androidx.compose.foundation.layout.j_2.t(modifier, padding, padding, padding, 0.0f, 8)
                    // The painter and both header strings come from fixed resource ids, looked up
                    // through the composer on each pass.
                    val painter = androidx.work.impl.s_2.G(composer, 2131231569)
                    val headerTitle = StringResources.get(composer, 2131952561)
                    val headerSubtitle = StringResources.get(composer, 2131952541)
                    val reservationEnabled = isReservationFeatureFlagEnabled!!.value
                    // The holder is kept rather than its value because loading.value is read again
                    // below to choose the status branch.
                    val loading = isLoading!!
                    // Example: reservation on and not loading gives an enabled header; reservation
                    // on while loading, or reservation off, gives a disabled one.
                    val headerEnabled = reservationEnabled && !loading.value
                    val composerImpl = composer as r_2
                    composerImpl.X(975344105)
                    val ctx = context
                    val contextChanged = composerImpl.h(ctx)
                    var onHeaderClick: Any? = composerImpl.L()
                    val empty = androidx.compose.runtime.m_2.a
                    // A new ContextAction(ctx, 7) is built only when h(ctx) is true or the value
                    // read back is identical to the marker m_2.a; otherwise the object from L() is
                    // reused as the header click.
                    if (contextChanged || onHeaderClick === empty) {
                        onHeaderClick = ContextAction(ctx, 7)
                        composerImpl.j0(onHeaderClick)
                    }
                    // The cast fails at runtime unless the object implements a zero-argument
                    // function type.
                    val headerAction = onHeaderClick as () -> Unit
                    composerImpl.s(false)
                    // The header gets headerModifier, the resolved painter and strings, and
                    // headerEnabled, so its enabled state follows both the reservation flag and
                    // loading.
                    CardComposables.CardHeader(
                        headerModifier,
                        painter,
                        headerTitle,
                        headerSubtitle,
                        headerEnabled,
                        headerAction,
                        composerImpl,
                        0,
                        0
                    )
                    // This divider uses Dimensions.headerSpacing; the dividers between routes
                    // below use Dimensions.itemSpacing instead.
                    HomeComponents.SpacedDivider(0.0f, Dimensions.headerSpacing, composerImpl, 48, 1)

                    // Column holding the status text or the route list
                    val listModifier =
                        androidx.compose.foundation.layout.j_2.t(modifier, padding, 0.0f, padding, padding, 2)
                    // This column setup, which runs through materializeContent, is repeated for
                    // every column and row in this class. It takes a measure policy from C_2.a and
                    // branches on O to call m(factory) or m0(). Two s_2.T calls follow, then a
                    // hash update when O is true or L() differs from the hash read from P. Keep
                    // these steps in this order when copying the pattern.
                    composerImpl.X(-483455358)
                    val measurePolicy = androidx.compose.foundation.layout.C_2.a(
                        androidx.compose.foundation.layout.i.c,
                        androidx.compose.ui.b_2.m,
                        composerImpl
                    )
                    composerImpl.X(-1323940314)
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val factory = androidx.compose.ui.node.l_2.b
                    val columnContent = androidx.compose.ui.layout.s_2.l(listModifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.s_2.T(composerImpl, measurePolicy, androidx.compose.ui.node.l_2.f)
                    androidx.compose.runtime.s_2.T(composerImpl, localMap, androidx.compose.ui.node.l_2.e)
                    val setHash = androidx.compose.ui.node.l_2.i
                    if (composerImpl.O || composerImpl.L() != keyHash) {
                        LayoutNodeHelpers.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setHash)
                    }
                    LayoutNodeHelpers.materializeContent(0, columnContent, R0_2(composerImpl), composerImpl, 2058660585)
                    // Three states, checked in order: loading wins over any route data, then an
                    // empty list, then the list itself. For example, loading with three routes
                    // still shows only the status text.
                    if (loading.value) {
                        composerImpl.X(-1690276351)
                        // Status text, color and style are looked up on each pass; the style is
                        // the k field of the Z5_2 value read from a6_2.a, the same one the
                        // empty-list text uses.
                        val statusText = StringResources.get(composerImpl, 2131952538)
                        val statusColor = ColorResources.get(composerImpl, 2131100529)
                        val statusStyle = (composerImpl.k(a6_2.a) as Z5_2).k
                        val semantics = BusinessComposeHelpers.rememberSemanticsValue(0, 638221993, composerImpl)
                        val model = viewModel
                        val modelChanged = composerImpl.h(model)
                        var onStatusClick: Any? = composerImpl.L()
                        // Same reuse rule as the header: a new CicoAction(model, 19) is built only
                        // when h(model) is true or the value read back is the m_2.a marker. It is
                        // then passed with the semantics value to foundation.r_2.k on the text's
                        // modifier.
                        if (modelChanged || onStatusClick === empty) {
                            onStatusClick = CicoAction(model, 19)
                            composerImpl.j0(onStatusClick)
                        }
                        val statusAction = onStatusClick as () -> Unit
                        composerImpl.s(false)
                        U5_2.b(
                            statusText,
                            androidx.compose.foundation.r_2.k(modifier, false, semantics, statusAction, 3),
                            statusColor,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            statusStyle,
                            composerImpl,
                            0,
                            0,
                            65528
                        )
                        composerImpl.s(false)
                    } else {
                        // displayedRoutes is dereferenced only here, so a card that is loading
                        // never needs it.
                        val routes = displayedRoutes!!
                        if ((routes.value as List<*>).isEmpty()) {
                            composerImpl.X(-1689803198)
                            // The empty-list message gets a null modifier and no action, unlike
                            // the loading text above.
                            U5_2.b(
                                StringResources.get(composerImpl, 2131952543),
                                null,
                                ColorResources.get(composerImpl, 2131099728),
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                (composerImpl.k(a6_2.a) as Z5_2).k,
                                composerImpl,
                                0,
                                0,
                                65530
                            )
                            composerImpl.s(false)
                        } else {
                            composerImpl.X(-1689508574)
                            (routes.value as Iterable<*>).forEachIndexed { index, item ->
                                val route = item as CommuterRoute
                                composerImpl.X(638239029)
                                // Dividers go between routes, not before the first. For three
                                // routes, index 0 draws none and indexes 1 and 2 each draw one,
                                // giving two dividers.
                                if (index > 0) {
                                    HomeComponents.SpacedDivider(0.0f, Dimensions.itemSpacing, composerImpl, 48, 1)
                                }
                                composerImpl.s(false)
                                // The second argument is the inverse of showBoughtTickets: true
                                // when bought tickets are not shown, false when they are.
                                HomeComponents.CommuterRouteRow(
                                    route,
                                    !showBoughtTickets!!.value,
                                    composerImpl,
                                    0
                                )
                            }
                            composerImpl.s(false)
                        }
                    }
                    // Follows the column setup above; the same flag pattern (false, true, false,
                    // false) follows each node setup inside the kind 1 entries.
                    LayoutNodeHelpers.endNodeGroups(composerImpl, false, true, false, false)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && (composer as r_2).D()) {
                    (composer as r_2).Q()
                } else {
                    val composerImpl = composer as r_2
                    // Outer column holding the optional heading and all entries; the endNodeGroups
                    // call after the loop, with a different flag pattern, follows it.
                    composerImpl.X(-483455358)
                    val modifier: Modifier = Modifier
                    val arrangement = androidx.compose.foundation.layout.i.c
                    val alignment = androidx.compose.ui.b_2.m
                    val measurePolicy = androidx.compose.foundation.layout.C_2.a(arrangement, alignment, composerImpl)
                    composerImpl.X(-1323940314)
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val factory = androidx.compose.ui.node.l_2.b
                    val columnContent = androidx.compose.ui.layout.s_2.l(modifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.s_2.T(composerImpl, measurePolicy, androidx.compose.ui.node.l_2.f)
                    androidx.compose.runtime.s_2.T(composerImpl, localMap, androidx.compose.ui.node.l_2.e)
                    val setHash = androidx.compose.ui.node.l_2.i
                    if (composerImpl.O || composerImpl.L() != keyHash) {
                        LayoutNodeHelpers.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setHash)
                    }
                    LayoutNodeHelpers.materializeContent(0, columnContent, R0_2(composerImpl), composerImpl, 2058660585)
                    // columnScope is the scope given to J_2.d for every entry's expanded content.
                    val columnScope = E_2.a
                    composerImpl.X(-26432278)
                    val heading = title
                    // A null title skips the heading. The heading uses style n of Z5_2, where the
                    // kind 0 texts use k. It gets TicketsComposeLambda(20) through semantics l_2.a
                    // and contentPadding through j_2.p.
                    if (heading != null) {
                        val headingStyle = (composerImpl.k(a6_2.a) as Z5_2).n
                        U5_2.b(
                            heading,
                            androidx.compose.foundation.layout.j_2.p(
                                androidx.compose.ui.semantics.l_2.a(modifier, false, TicketsComposeLambda(20)),
                                Dimensions.contentPadding
                            ),
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            headingStyle,
                            composerImpl,
                            0,
                            0,
                            65532
                        )
                    }
                    composerImpl.s(false)
                    composerImpl.X(-26420932)
                    // An empty contents list draws only the heading, and none of the per-entry
                    // lambdas is dereferenced.
                    for (item in contents!!) {
                        // Column for one entry: clickable header row plus animated details
                        composerImpl.X(-483455358)
                        val itemArrangement = androidx.compose.foundation.layout.i.c
                        val itemPolicy = androidx.compose.foundation.layout.C_2.a(itemArrangement, alignment, composerImpl)
                        composerImpl.X(-1323940314)
                        val itemHash = composerImpl.P
                        val itemLocals = composerImpl.n()
                        val itemFactory = androidx.compose.ui.node.l_2.b
                        val itemColumnContent = androidx.compose.ui.layout.s_2.l(modifier)
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(itemFactory)
                        } else {
                            composerImpl.m0()
                        }
                        val setPolicy = androidx.compose.ui.node.l_2.f
                        androidx.compose.runtime.s_2.T(composerImpl, itemPolicy, setPolicy)
                        val setLocals = androidx.compose.ui.node.l_2.e
                        androidx.compose.runtime.s_2.T(composerImpl, itemLocals, setLocals)
                        val setItemHash = androidx.compose.ui.node.l_2.i
                        if (composerImpl.O || composerImpl.L() != itemHash) {
                            LayoutNodeHelpers.updateCompositeKeyHash(itemHash, composerImpl, itemHash, setItemHash)
                        }
                        LayoutNodeHelpers.materializeContent(0, itemColumnContent, R0_2(composerImpl), composerImpl, 2058660585)
                        // This divider comes before every entry, including the first, unlike the
                        // route list in kind 0: n entries give n dividers.
                        HomeComponents.SpacedDivider(0.0f, 0.0f, composerImpl, 0, 3)
                        composerImpl.X(2130379023)
                        val clickHandler = onClick!!
                        // Uses or, not ||, so both f(clickHandler) and h(item) are called on every
                        // pass. A new MainScreenAction(20, clickHandler, item) is built when
                        // either returns true or the value read back is the m_2.a marker.
                        val clickChanged = composerImpl.f(clickHandler) or composerImpl.h(item)
                        var onItemClick: Any? = composerImpl.L()
                        if (clickChanged || onItemClick === androidx.compose.runtime.m_2.a) {
                            onItemClick = MainScreenAction(20, clickHandler, item)
                            composerImpl.j0(onItemClick)
                        }
                        val itemAction = onItemClick as () -> Unit
                        composerImpl.s(false)
                        // itemAction is attached through foundation.r_2.k to the modifier of the
                        // column that wraps the label row and chevron below, so it covers the
                        // whole header area of this entry.
                        val clickableModifier = androidx.compose.foundation.layout.j_2.p(
                            androidx.compose.foundation.r_2.k(modifier, false, null, itemAction, 7),
                            Dimensions.contentPadding
                        )
                        composerImpl.X(-483455358)
                        val clickablePolicy = androidx.compose.foundation.layout.C_2.a(itemArrangement, alignment, composerImpl)
                        composerImpl.X(-1323940314)
                        val clickableHash = composerImpl.P
                        val clickableLocals = composerImpl.n()
                        val clickableContent = androidx.compose.ui.layout.s_2.l(clickableModifier)
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(itemFactory)
                        } else {
                            composerImpl.m0()
                        }
                        androidx.compose.runtime.s_2.T(composerImpl, clickablePolicy, setPolicy)
                        androidx.compose.runtime.s_2.T(composerImpl, clickableLocals, setLocals)
                        if (composerImpl.O || composerImpl.L() != clickableHash) {
                            LayoutNodeHelpers.updateCompositeKeyHash(clickableHash, composerImpl, clickableHash, setItemHash)
                        }
                        LayoutNodeHelpers.materializeContent(0, clickableContent, R0_2(composerImpl), composerImpl, 2058660585)
                        // onCheckedChange is used as the expanded predicate for each entry. Its
                        // result picks the state text and the chevron angle, and a second call
                        // gives the J_2.d argument.
                        val isExpanded = onCheckedChange!!
                        val expanded = isExpanded(item)
                        val label = StringResources.get(composerImpl, 2131951803)
                        val stateText: String
                        // Each branch looks up its own string between an X call and s(false), so
                        // the two states use different group keys.
                        if (expanded) {
                            composerImpl.X(-1548374440)
                            stateText = StringResources.get(composerImpl, 2131951735)
                            composerImpl.s(false)
                        } else {
                            composerImpl.X(-1548371400)
                            stateText = StringResources.get(composerImpl, 2131951734)
                            composerImpl.s(false)
                        }
                        // Example: label L with state text S gives the description "L, S".
                        val description = label + ", " + stateText

                        // Row with the entry content and the expand chevron
                        composerImpl.X(693286680)
                        val rowPolicy = n0_2.a(androidx.compose.foundation.layout.i.a, androidx.compose.ui.b_2.j, composerImpl)
                        composerImpl.X(-1323940314)
                        val rowHash = composerImpl.P
                        val rowLocals = composerImpl.n()
                        val rowMaterialized = androidx.compose.ui.layout.s_2.l(modifier)
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(itemFactory)
                        } else {
                            composerImpl.m0()
                        }
                        androidx.compose.runtime.s_2.T(composerImpl, rowPolicy, setPolicy)
                        androidx.compose.runtime.s_2.T(composerImpl, rowLocals, setLocals)
                        if (composerImpl.O || composerImpl.L() != rowHash) {
                            LayoutNodeHelpers.updateCompositeKeyHash(rowHash, composerImpl, rowHash, setItemHash)
                        }
                        LayoutNodeHelpers.materializeContent(0, rowMaterialized, R0_2(composerImpl), composerImpl, 2058660585)
                        val rowScope = p0_2.a
                        // rowContent receives the raw entry and a changed value of 0; j_2.d with
                        // o0_2.a(rowScope, modifier) is placed between it and the chevron.
                        rowContent!!.invoke(item, composerImpl, 0)
                        androidx.compose.foundation.layout.j_2.d(composerImpl, o0_2.a(rowScope, modifier))
                        val chevron = androidx.work.impl.s_2.G(composerImpl, 2131231321)
                        val tint = ColorResources.get(composerImpl, 2131099728)
                        j2_2.a(
                            chevron,
                            description,
                            androidx.compose.ui.semantics.l_2.a(
                                androidx.compose.ui.draw.g_2.h(q0_2.j(modifier, 12), if (expanded) 180.0f else 0.0f),
                                false,
                                TicketsComposeLambda(21)
                            ),
                            tint,
                            composerImpl,
                            0,
                            0
                        )
                        // Three endNodeGroups calls follow the three node setups of this entry
                        // (item column, clickable column, row) and all run before J_2.d.
                        LayoutNodeHelpers.endNodeGroups(composerImpl, false, true, false, false)
                        LayoutNodeHelpers.endNodeGroups(composerImpl, false, true, false, false)
                        LayoutNodeHelpers.endNodeGroups(composerImpl, false, true, false, false)
                        J_2.d(
                            columnScope,
                            isExpanded(item),
                            null,
                            null,
                            null,
                            null,
                            androidx.compose.runtime.internal.j_2.b(
                                composerImpl,
                                1970084178,
                                AbosCardContent(17, expandedContent!!, item)
                            ),
                            composerImpl,
                            1572870,
                            30
                        )
                    }
                    // Runs once after the last entry with flags (false, false, true, false); the
                    // s(false) that follows matches X(-26420932), called before the loop.
                    LayoutNodeHelpers.endNodeGroups(composerImpl, false, false, true, false)
                    composerImpl.s(false)
                }
            }
        }
    }
}
