/*
 * Draws the contents of several cards, lists and sheets as Compose content from one object that
 * holds an integer selector and two untyped slots, content and state. invoke picks a branch by
 * caseIndex and casts both slots to whatever that branch needs, so the creator of an instance must
 * pair each index with matching slot types or the first cast throws ClassCastException. Branches 0
 * to 10 are written inline in invoke, 11 to 16 forward their arguments to the private render
 * methods, and any other index runs content as a composable lambda with state. The second argument
 * is always cast to the composer, the third is read as Int change flags by every branch except the
 * fallback, and the first is read only by the selectable icon as a Boolean and by the paged list
 * as a page number. Every path returns UnitResult.INSTANCE, so the result carries no data.
 */
package ch.mnc.zvv.oneapp.business.abos

import actions.ContextUtils
import android.content.Context
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import androidx.compose.material3.c1_2
import androidx.compose.material3.e1_2
import ch.mnc.zvv.oneapp.business.CommonUtils
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationComposableOne
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalfTaxPlusLinkAction
import ch.mnc.zvv.oneapp.business.bonus.BonusSemanticsLambda
import ch.mnc.zvv.oneapp.business.cico.ComposeStateSetter
import ch.mnc.zvv.oneapp.business.cico.LocationStatus
import ch.mnc.zvv.oneapp.business.talrivan.add.ScreenCallbacks
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.CommuterRouteDetailComposables
import ch.mnc.zvv.oneapp.business.home.BaseViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.SwitchedAction
import ch.mnc.zvv.oneapp.business.map.MapComposables
import ch.mnc.zvv.oneapp.business.map.MapSemanticsLambda
import ch.mnc.zvv.oneapp.business.map.MapViewModel
import ch.mnc.zvv.oneapp.business.profile.TravellerViewModel
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionItem
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ch.mnc.zvv.oneapp.extensions.StringUtils
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.HomePromotion
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import core.Pair2
import core.UnitResult
import app.callbacks.CallbackDispatcher
import functions.ButtonAction
import functions.Callback
import functions.Function2
import functions.Function3
import app.util.AppHelpers
import lambdas.IntentHelper
import app.offer.OfferUtils
import sections.SectionHeaders
import app.support2.SharedUtils
import theme.Dimens
import theme.Spacings
import unnamed.ComposeNodeHelper
import app.compose.util.ComposeHelpers

// Composable card contents; caseIndex selects which content is rendered.
class AbosCardContent(
    @JvmField val caseIndex: Int,
    @JvmField val content: Any?,
    @JvmField val state: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the service-list variant: caseIndex 13 routes to renderServiceList, and the arguments
     * are swapped into the slots, so the view model lands in content and the services list in
     * state, which is how renderServiceList reads them. Passing a null services list is accepted
     * here but throws later at the List cast inside renderServiceList.
     */
    constructor(services: List<*>?, viewModel: TravellerViewModel?) : this(13, viewModel, services)

    // Optional notice banner followed by the stop names.
    private fun renderStopList(o: Any?, o1: Any?, o2: Any?): Any? {
        // Every render path in this class starts this way: the second argument must be the
        // composer and the third a Number holding change flags, so any other argument types throw
        // ClassCastException before anything is drawn.
        val composer = o1 as androidx.compose.runtime.n_2
        val changed = (o2 as Number).toInt()
        // Skip check shared by most branches: with changed = 16, 16 and 0x11 gives 16, so if D()
        // also returns true only Q() runs and nothing below is emitted; with changed = 17 or 0 the
        // mask gives 17 or 0 and the full content is drawn regardless of D().
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.r_2).D()) {
            (composer as androidx.compose.runtime.r_2).Q()
        } else {
            val impl = composer as androidx.compose.runtime.r_2
            // Opened before the notice check and closed by s(false) after the if, so this group
            // exists on both the banner and no-banner paths; moving either call inside the if
            // would leave them paired on only one path.
            impl.X(-513235873)
            val modifier = androidx.compose.ui.p_2.a
            // A null notice means no banner row at all; an empty string still builds the row with
            // its icon and an empty text.
            val notice = content as String?
            if (notice != null) {
                val colorSchemeLocal = e1_2.a
                // The banner row takes its background color from field a of the color scheme read
                // through colorSchemeLocal, with shape A_2.a, then Dimens.large as the outer
                // call's argument.
                val rowModifier = androidx.compose.foundation.layout.j_2.p(
                    androidx.compose.foundation.r_2.e(
                        modifier,
                        (impl.k(colorSchemeLocal) as c1_2).a,
                        androidx.compose.ui.graphics.A_2.a
                    ),
                    Dimens.large
                )
                // Spacings.medium separates icon and text, and vertical alignment b_2.k is used
                // for the row.
                val rowArrangement = Spacings.medium
                val verticalAlignment = androidx.compose.ui.b_2.k
                impl.X(693286680)
                // The measure policy is computed from arrangement and alignment before the node is
                // started, because the write further down needs it ready.
                val rowMeasurePolicy = androidx.compose.foundation.layout.n0_2.a(rowArrangement, verticalAlignment, impl)
                impl.X(-1323940314)
                // keyHash and localMap are captured before a0() so the later comparison and write
                // use the values from the start of this node.
                val keyHash = impl.P
                val localMap = impl.n()
                val nodeFactory = androidx.compose.ui.node.l_2.b
                val nodeContent = androidx.compose.ui.layout.s_2.l(rowModifier)
                impl.a0()
                // Exactly one of the two calls runs: m(nodeFactory) when O is true, otherwise
                // m0(); the policy and locals writes that follow run on both paths.
                if (impl.O) {
                    impl.m(nodeFactory)
                } else {
                    impl.m0()
                }
                // The measure policy is written before the locals map, and both before the key
                // hash check; this order is repeated for every node in the file.
                androidx.compose.runtime.s_2.T(impl, rowMeasurePolicy, androidx.compose.ui.node.l_2.f)
                androidx.compose.runtime.s_2.T(impl, localMap, androidx.compose.ui.node.l_2.e)
                val setKeyHash = androidx.compose.ui.node.l_2.i
                // The key hash is written only when O is true or L() differs from the keyHash
                // captured above; when they match on an existing node the call is skipped.
                if (impl.O || impl.L() != keyHash) {
                    ComposeNodeHelper.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                // applyModifier receives the content built from rowModifier together with a new
                // R0_2 over impl and the fixed key 2058660585, which every node in this file
                // passes at this step.
                ComposeNodeHelper.applyModifier(0, nodeContent, androidx.compose.runtime.R0_2(impl), impl, 2058660585)
                val rowScope = androidx.compose.foundation.layout.p0_2.a
                // The notice icon is loaded from a drawable resource id and given a size of 20f
                // with Dimens.small as its leading inset; no content description is passed.
                val painter = androidx.work.impl.s_2.G(impl, 2131231531)
                val iconColor = (impl.k(colorSchemeLocal) as c1_2).b
                // The tint is chosen by API level: from SDK 29 the l_2 helper builds the filter,
                // below it a PorterDuffColorFilter is made from the converted color and mode, and
                // both paths receive the same mode value 5.
                val tint = androidx.compose.ui.graphics.k_2(
                    iconColor, 5,
                    if (Build.VERSION.SDK_INT >= 29) androidx.compose.ui.graphics.l_2.a.a(iconColor, 5)
                    else PorterDuffColorFilter(
                        androidx.compose.ui.graphics.A_2.u(iconColor),
                        androidx.compose.ui.graphics.A_2.w(5)
                    )
                )
                androidx.compose.foundation.r_2.c(
                    painter, null,
                    androidx.compose.foundation.layout.j_2.t(
                        androidx.compose.foundation.layout.q0_2.j(modifier, 20f),
                        Dimens.small, 0.0f, 0.0f, 0.0f, 14
                    ),
                    null, null, 0.0f, tint, impl, 432, 56
                )
                // The notice text uses style m of the typography and color b of the color scheme,
                // the same color that tints the icon.
                val textStyle = (impl.k(a6_2.a) as Z5_2).m
                val textColor = (impl.k(colorSchemeLocal) as c1_2).b
                // The text modifier is placed in the row scope through o0_2.a and carries a
                // semantics lambda ScreenCallbacks(29) with the false flag.
                U5_2.b(
                    notice,
                    androidx.compose.foundation.layout.o0_2.a(
                        rowScope,
                        androidx.compose.ui.semantics.l_2.a(modifier, false, ScreenCallbacks(29))
                    ),
                    textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    textStyle, impl, 0, 0, 65528
                )
                // Closes the banner row; its flag pattern (false, true, false, false) matches the
                // other row and padded-column closes in this file and differs from the plain
                // column closes.
                ComposeNodeHelper.endGroups(impl, false, true, false, false)
            }
            // This s(false) closes the group opened before the notice check and must stay outside
            // the if.
            impl.s(false)
            // The stop column is padded by Dimens.large and then passed through r_2.s together
            // with a value that r_2.q derives from impl.
            val columnModifier = androidx.compose.foundation.r_2.s(
                androidx.compose.foundation.layout.j_2.p(modifier, Dimens.large),
                androidx.compose.foundation.r_2.q(impl)
            )
            val columnArrangement = Spacings.medium
            impl.X(-483455358)
            // Spacings.medium separates stop names, with horizontal alignment b_2.m.
            val columnMeasurePolicy = androidx.compose.foundation.layout.C_2.a(
                columnArrangement,
                androidx.compose.ui.b_2.m,
                impl
            )
            impl.X(-1323940314)
            val keyHash = impl.P
            val localMap = impl.n()
            val nodeFactory = androidx.compose.ui.node.l_2.b
            val nodeContent = androidx.compose.ui.layout.s_2.l(columnModifier)
            impl.a0()
            if (impl.O) {
                impl.m(nodeFactory)
            } else {
                impl.m0()
            }
            androidx.compose.runtime.s_2.T(impl, columnMeasurePolicy, androidx.compose.ui.node.l_2.f)
            androidx.compose.runtime.s_2.T(impl, localMap, androidx.compose.ui.node.l_2.e)
            val setKeyHash = androidx.compose.ui.node.l_2.i
            if (impl.O || impl.L() != keyHash) {
                ComposeNodeHelper.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            ComposeNodeHelper.applyModifier(0, nodeContent, androidx.compose.runtime.R0_2(impl), impl, 2058660585)
            impl.X(-411845214)
            @Suppress("UNCHECKED_CAST")
            val stopNames = (state as List<Stop>).map { it.name }
            // Names are drawn with style k in list order, and duplicate names are drawn as often
            // as they occur.
            for (stopName in stopNames) {
                U5_2.b(
                    stopName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (impl.k(a6_2.a) as Z5_2).k, impl, 0, 0, 65534
                )
            }
            // Closes the stop column with the flag pattern used for columns without their own
            // padding group, followed by s(false) for the method's opening group.
            ComposeNodeHelper.endGroups(impl, false, false, true, false)
            impl.s(false)
        }
        return UnitResult.INSTANCE
    }

    // Traveller card with name, birth date, fare type, customer number and an optional edit icon.
    private fun renderTravellerInfo(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as androidx.compose.runtime.n_2
        val changed = (o2 as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.r_2).D()) {
            (composer as androidx.compose.runtime.r_2).Q()
        } else {
            val modifier = androidx.compose.ui.p_2.a
            // The outer row gets a background from field a of y_2.B(composer) and Dimens.large as
            // the outer argument; its policy uses arrangement i.a and alignment b_2.j.
            val rowModifier = androidx.compose.foundation.layout.j_2.p(
                androidx.compose.foundation.r_2.e(
                    modifier,
                    androidx.compose.material3.y_2.B(composer).a,
                    androidx.compose.ui.graphics.A_2.a
                ),
                Dimens.large
            )
            val impl = composer as androidx.compose.runtime.r_2
            impl.X(693286680)
            val rowMeasurePolicy = androidx.compose.foundation.layout.n0_2.a(
                androidx.compose.foundation.layout.i.a,
                androidx.compose.ui.b_2.j,
                impl
            )
            impl.X(-1323940314)
            val keyHash = impl.P
            val localMap = impl.n()
            val nodeFactory = androidx.compose.ui.node.l_2.b
            val nodeContent = androidx.compose.ui.layout.s_2.l(rowModifier)
            impl.a0()
            if (impl.O) {
                impl.m(nodeFactory)
            } else {
                impl.m0()
            }
            // The three node setters are stored in locals here because the nested column below
            // reuses them, together with nodeFactory.
            val setMeasurePolicy = androidx.compose.ui.node.l_2.f
            androidx.compose.runtime.s_2.T(impl, rowMeasurePolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.l_2.e
            androidx.compose.runtime.s_2.T(impl, localMap, setLocalMap)
            val setKeyHash = androidx.compose.ui.node.l_2.i
            if (impl.O || impl.L() != keyHash) {
                ComposeNodeHelper.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            ComposeNodeHelper.applyModifier(0, nodeContent, androidx.compose.runtime.R0_2(impl), impl, 2058660585)
            val rowScope = androidx.compose.foundation.layout.p0_2.a
            impl.X(1991983030)
            // content must be a TravellerViewModel; traveller is read once here for the text
            // lines, while the edit-icon check further down reads viewModel.traveller again.
            val viewModel = content as TravellerViewModel
            val traveller = viewModel.traveller
            // The text column is placed in the row scope through o0_2.a, with Spacings.small
            // between its lines.
            val columnModifier = androidx.compose.foundation.layout.o0_2.a(rowScope, modifier)
            val columnArrangement = Spacings.small
            impl.X(-483455358)
            val columnMeasurePolicy = androidx.compose.foundation.layout.C_2.a(
                columnArrangement,
                androidx.compose.ui.b_2.m,
                impl
            )
            impl.X(-1323940314)
            // The nested column captures its own key hash and locals map instead of reusing the
            // row's values, since each node is compared against the value read at its own start.
            val columnKeyHash = impl.P
            val columnLocalMap = impl.n()
            val columnContent = androidx.compose.ui.layout.s_2.l(columnModifier)
            impl.a0()
            if (impl.O) {
                impl.m(nodeFactory)
            } else {
                impl.m0()
            }
            androidx.compose.runtime.s_2.T(impl, columnMeasurePolicy, setMeasurePolicy)
            androidx.compose.runtime.s_2.T(impl, columnLocalMap, setLocalMap)
            if (impl.O || impl.L() != columnKeyHash) {
                ComposeNodeHelper.setCompositeKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
            }
            ComposeNodeHelper.applyModifier(0, columnContent, androidx.compose.runtime.R0_2(impl), impl, 2058660585)
            // Name, birth date, fare type and customer number are drawn in this fixed order, each
            // with color b of y_2.B.
            val fullname = traveller.fullname
            val nameStyle = androidx.compose.material3.y_2.E(impl).k
            val nameColor = androidx.compose.material3.y_2.B(impl).b
            // The full name uses style k and carries the semantics lambda MapSemanticsLambda(5)
            // with the false flag.
            U5_2.b(
                fullname, androidx.compose.ui.semantics.l_2.a(modifier, false, MapSemanticsLambda(5)),
                nameColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, nameStyle, impl, 0, 0, 65528
            )
            val birthDate = traveller.birthdate
            // A null birth date yields null text and skips the line; a non-null one is formatted
            // with a localized format created on each pass through this code.
            val birthDateText = if (birthDate != null) {
                DateUtils2.createLocalizedFormat().format(birthDate)
            } else {
                null
            }
            // Opened before the birth-date check and closed right after it, so the group exists
            // whether or not the line is drawn.
            impl.X(44481112)
            if (birthDateText != null) {
                val birthDateStyle = androidx.compose.material3.y_2.E(impl).k
                U5_2.b(
                    birthDateText, null, androidx.compose.material3.y_2.B(impl).b, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, birthDateStyle, impl, 0, 0, 65530
                )
            }
            impl.s(false)
            // isReduced picks between two string resources for the fare line; there is no third
            // outcome, so the line is always present.
            val fareText = IntentHelper.getString(impl, if (traveller.isReduced()) 2131952414 else 2131952413)
            val fareStyle = androidx.compose.material3.y_2.E(impl).k
            U5_2.b(
                fareText, null, androidx.compose.material3.y_2.B(impl).b, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, fareStyle, impl, 0, 0, 65530
            )
            val customerNumber = traveller.customerNumber
            impl.X(44504022)
            // A null customer number hides the line; otherwise it is the single format argument of
            // the string resource and uses style l.
            if (customerNumber != null) {
                val customerNumberText = IntentHelper.getFormattedString(2131952235, arrayOf<Any?>(customerNumber), impl)
                val customerNumberStyle = androidx.compose.material3.y_2.E(impl).l
                U5_2.b(
                    customerNumberText, null, androidx.compose.material3.y_2.B(impl).b, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, customerNumberStyle, impl, 0, 0, 65530
                )
            }
            ComposeNodeHelper.endGroups(impl, false, false, true, false)
            impl.s(false)
            impl.X(1992037537)
            // The edit icon is drawn only when the traveller's isMain is false, so the main
            // traveller's card shows text only.
            if (!viewModel.traveller.isMain) {
                val role = CommonUtils.createSemanticsModifier(0, 54014781, impl)
                // The click action is stored once: a new ComposeStateSetter over state is built
                // only when L() returns m_2.a, so later passes keep the first instance even if
                // state is a different object. state must be an h0_2 at that first pass.
                var remembered = impl.L()
                if (remembered === androidx.compose.runtime.m_2.a) {
                    remembered = ComposeStateSetter(state as androidx.compose.runtime.h0_2<*>, 5)
                    impl.j0(remembered)
                }
                val onClick = remembered as ButtonAction
                impl.s(false)
                // The icon is 28f in size, made clickable through r_2.k with the role from
                // createSemanticsModifier, the false flag and the stored action.
                val iconModifier = androidx.compose.foundation.layout.q0_2.j(
                    androidx.compose.foundation.r_2.k(modifier, false, role, onClick, 3),
                    28f
                )
                val painter = androidx.work.impl.s_2.G(impl, 2131231384)
                val description = IntentHelper.getString(impl, 2131953698)
                val iconColor = androidx.compose.material3.y_2.B(impl).b
                // Same tint construction as the notice icon, here with a content description
                // string from resources.
                androidx.compose.foundation.r_2.c(
                    painter, description, iconModifier, null, null, 0.0f,
                    androidx.compose.ui.graphics.k_2(
                        iconColor, 5,
                        if (Build.VERSION.SDK_INT >= 29) androidx.compose.ui.graphics.l_2.a.a(iconColor, 5)
                        else PorterDuffColorFilter(
                            androidx.compose.ui.graphics.A_2.u(iconColor),
                            androidx.compose.ui.graphics.A_2.w(5)
                        )
                    ),
                    impl, 0, 56
                )
            }
            // This close and the two s(false) calls after it end the column, the icon group and
            // the row in turn; removing one of them shifts every later close.
            ComposeNodeHelper.endGroups(impl, false, false, false, true)
            impl.s(false)
            impl.s(false)
        }
        return UnitResult.INSTANCE
    }

    // Services of a traveller, or a hint when there are none.
    private fun renderServiceList(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as androidx.compose.runtime.n_2
        val changed = (o2 as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.r_2).D()) {
            (composer as androidx.compose.runtime.r_2).Q()
        } else {
            // state must be a non-null List; an empty and a non-empty list take separate branches,
            // each opening its own group with its own key.
            val services = state as List<*>
            val empty = services.isEmpty()
            val horizontalAlignment = androidx.compose.ui.b_2.m
            val modifier = androidx.compose.ui.p_2.a
            // Empty case: a column padded by Dimens.large holds the shared title and a hint line,
            // with Spacings.small between them.
            if (empty) {
                val impl = composer as androidx.compose.runtime.r_2
                impl.X(1624618403)
                val paddedModifier = androidx.compose.foundation.layout.j_2.p(modifier, Dimens.large)
                val columnArrangement = Spacings.small
                impl.X(-483455358)
                val columnMeasurePolicy = androidx.compose.foundation.layout.C_2.a(columnArrangement, horizontalAlignment, impl)
                impl.X(-1323940314)
                val keyHash = impl.P
                val localMap = impl.n()
                val nodeFactory = androidx.compose.ui.node.l_2.b
                val nodeContent = androidx.compose.ui.layout.s_2.l(paddedModifier)
                impl.a0()
                if (impl.O) {
                    impl.m(nodeFactory)
                } else {
                    impl.m0()
                }
                androidx.compose.runtime.s_2.T(impl, columnMeasurePolicy, androidx.compose.ui.node.l_2.f)
                androidx.compose.runtime.s_2.T(impl, localMap, androidx.compose.ui.node.l_2.e)
                val setKeyHash = androidx.compose.ui.node.l_2.i
                if (impl.O || impl.L() != keyHash) {
                    ComposeNodeHelper.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposeNodeHelper.applyModifier(0, nodeContent, androidx.compose.runtime.R0_2(impl), impl, 2058660585)
                // The same title resource is used in both branches, so the header text does not
                // change when services appear.
                val title = IntentHelper.getString(impl, 2131953067)
                val typographyLocal = a6_2.a
                U5_2.b(
                    title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (impl.k(typographyLocal) as Z5_2).m, impl, 0, 0, 65534
                )
                // The hint depends on the traveller: isMain true selects one resource, false
                // another; content must be a TravellerViewModel here, and the non-empty branch
                // never reads content.
                U5_2.b(
                    IntentHelper.getString(
                        impl,
                        if ((content as TravellerViewModel).traveller.isMain) 2131953068 else 2131953391
                    ),
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (impl.k(typographyLocal) as Z5_2).n, impl, 0, 0, 65534
                )
                ComposeNodeHelper.endGroups(impl, false, true, false, false)
                impl.s(false)
            } else {
                val impl = composer as androidx.compose.runtime.r_2
                impl.X(1625551162)
                // Non-empty case: the title is padded directly and drawn without an enclosing
                // column.
                val title = IntentHelper.getString(impl, 2131953067)
                val titleStyle = (impl.k(a6_2.a) as Z5_2).m
                U5_2.b(
                    title, androidx.compose.foundation.layout.j_2.p(modifier, Dimens.large), 0L, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, impl, 48, 0, 65532
                )
                @Suppress("UNCHECKED_CAST")
                for (leistung in services as List<Leistung>) {
                    ComposeHelpers.divider(0.0f, 0.0f, impl, 0, 3)
                    val itemModifier = androidx.compose.foundation.layout.j_2.p(modifier, Dimens.large)
                    impl.X(-483455358)
                    // Each entry is a separate column padded by Dimens.large with arrangement i.c
                    // and the shared horizontal alignment.
                    val columnMeasurePolicy = androidx.compose.foundation.layout.C_2.a(
                        androidx.compose.foundation.layout.i.c,
                        horizontalAlignment,
                        impl
                    )
                    impl.X(-1323940314)
                    val keyHash = impl.P
                    val localMap = impl.n()
                    val nodeFactory = androidx.compose.ui.node.l_2.b
                    val nodeContent = androidx.compose.ui.layout.s_2.l(itemModifier)
                    impl.a0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.m0()
                    }
                    androidx.compose.runtime.s_2.T(impl, columnMeasurePolicy, androidx.compose.ui.node.l_2.f)
                    androidx.compose.runtime.s_2.T(impl, localMap, androidx.compose.ui.node.l_2.e)
                    val setKeyHash = androidx.compose.ui.node.l_2.i
                    if (impl.O || impl.L() != keyHash) {
                        ComposeNodeHelper.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    ComposeNodeHelper.applyModifier(0, nodeContent, androidx.compose.runtime.R0_2(impl), impl, 2058660585)
                    val serviceName = leistung.name
                    val typographyLocal = a6_2.a
                    U5_2.b(
                        serviceName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (impl.k(typographyLocal) as Z5_2).n, impl, 0, 0, 65534
                    )
                    // Only the first description line is shown; a null list and an empty list both
                    // give null from firstOrNull and skip the second text.
                    val descriptionLines = leistung.descriptionLines
                    val firstLine = descriptionLines?.firstOrNull()
                    // Opened before the first-line check and closed after it, so every entry has
                    // the group whether or not it has a description.
                    impl.X(44603098)
                    if (firstLine != null) {
                        U5_2.b(
                            firstLine, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (impl.k(typographyLocal) as Z5_2).k, impl, 0, 0, 65534
                        )
                    }
                    ComposeNodeHelper.endGroups(impl, false, false, true, false)
                    impl.s(false)
                }
                // Closes the non-empty branch's group after the loop, so it also closes correctly
                // when the loop runs once or many times.
                impl.s(false)
            }
        }
        return UnitResult.INSTANCE
    }

    // One entry per item, separated by dividers.
    private fun renderTicketList(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as androidx.compose.runtime.n_2
        val changed = (o2 as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.r_2).D()) {
            (composer as androidx.compose.runtime.r_2).Q()
        } else {
            // content must be an h0_2 whose value is iterable; the value is read once, and the
            // loop draws the items present at that read.
            val items = (content as androidx.compose.runtime.h0_2<*>).value
            (items as Iterable<*>).forEachIndexed { index, item ->
                val selectionItem = item as TravellerSelectionItem
                val impl = composer as androidx.compose.runtime.r_2
                impl.X(-2118352357)
                // Dividers go between items only: index 0 gets none, so 3 items give 2 dividers;
                // the surrounding group is still opened and closed for index 0.
                if (index > 0) {
                    ComposeHelpers.divider(0.0f, Dimens.large, impl, 48, 1)
                }
                impl.s(false)
                impl.X(-2118346782)
                // state is cast inside the loop, so an empty list never casts it and a wrong type
                // fails only when at least one item exists.
                val viewModel = state as TravellerSelectionViewModel
                // Each item is drawn with the view model's onItemClick and onItemAction, so both
                // handlers are shared by all items.
                com.ralderel.sdk.core.internal.utils.s_2.j(selectionItem, viewModel.onItemClick, viewModel.onItemAction, impl, 0)
                impl.s(false)
            }
        }
        return UnitResult.INSTANCE
    }

    // Centered column inside a button, filled by the given content.
    private fun renderButton(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as androidx.compose.runtime.n_2
        val changed = (o2 as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.r_2).D()) {
            (composer as androidx.compose.runtime.r_2).Q()
        } else {
            // The column uses horizontal alignment b_2.n and arrangement i.c; there is no spacing
            // between children.
            val horizontalAlignment = androidx.compose.ui.b_2.n
            val impl = composer as androidx.compose.runtime.r_2
            impl.X(-483455358)
            val columnMeasurePolicy = androidx.compose.foundation.layout.C_2.a(
                androidx.compose.foundation.layout.i.c,
                horizontalAlignment,
                impl
            )
            impl.X(-1323940314)
            val keyHash = impl.P
            val localMap = impl.n()
            val nodeFactory = androidx.compose.ui.node.l_2.b
            // content must be the modifier for this column, cast to s_2; a null or other type
            // throws here.
            val nodeContent = androidx.compose.ui.layout.s_2.l(content as androidx.compose.ui.s_2)
            impl.a0()
            if (impl.O) {
                impl.m(nodeFactory)
            } else {
                impl.m0()
            }
            androidx.compose.runtime.s_2.T(impl, columnMeasurePolicy, androidx.compose.ui.node.l_2.f)
            androidx.compose.runtime.s_2.T(impl, localMap, androidx.compose.ui.node.l_2.e)
            val setKeyHash = androidx.compose.ui.node.l_2.i
            if (impl.O || impl.L() != keyHash) {
                ComposeNodeHelper.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            ComposeNodeHelper.applyModifier(0, nodeContent, androidx.compose.runtime.R0_2(impl), impl, 2058660585)
            val columnScope = androidx.compose.foundation.layout.E_2.a
            @Suppress("UNCHECKED_CAST")
            (state as Function3<Any?, Any?, Any?, Any?>).invoke(columnScope, impl, 6)
            ComposeNodeHelper.endGroups(impl, false, true, false, false)
        }
        return UnitResult.INSTANCE
    }

    // Icon tinted by its selection state.
    private fun renderSelectableIcon(o: Any?, o1: Any?, o2: Any?): Any? {
        // The first argument is the selected flag; anything other than a Boolean throws here.
        val selected = o as Boolean
        val composer = o1 as androidx.compose.runtime.n_2
        val changed = (o2 as Number).toInt()
        // When bits 2 and 4 of changed are both clear, 4 is added if g(selected) returns true and
        // 2 otherwise. Example: changed 16 with g false gives 18, and 18 and 0x13 is 18, so the
        // skip check below may apply; with g true it gives 20, 20 and 0x13 is 16, and the icon is
        // drawn.
        val flags = if ((changed and 6) == 0) {
            changed or (if ((composer as androidx.compose.runtime.r_2).g(selected)) 4 else 2)
        } else {
            changed
        }
        if ((flags and 0x13) == 18 && (composer as androidx.compose.runtime.r_2).D()) {
            (composer as androidx.compose.runtime.r_2).Q()
        } else {
            // content must be a Pair2 whose first component is the painter and whose second is a
            // nullable description string.
            val pair = content as Pair2<*, *>
            val painter = pair.component1() as androidx.compose.ui.graphics.painter.d_2
            val contentDescription = pair.component2() as String?
            val iconTint: Long
            // Selected icons use color b of the color scheme, unselected ones color a, each passed
            // through s_2.b with 1.0f; each branch opens and closes its own group with its own
            // key.
            if (selected) {
                val impl = composer as androidx.compose.runtime.r_2
                impl.X(673344572)
                iconTint = androidx.compose.ui.graphics.s_2.b((impl.k(e1_2.a) as c1_2).b, 1.0f)
                impl.s(false)
            } else {
                val impl = composer as androidx.compose.runtime.r_2
                impl.X(673347900)
                iconTint = androidx.compose.ui.graphics.s_2.b((impl.k(e1_2.a) as c1_2).a, 1.0f)
                impl.s(false)
            }
            // The filter is built from the chosen tint with mode 5, choosing the helper on SDK 29
            // and above and a PorterDuffColorFilter below.
            val colorFilter = androidx.compose.ui.graphics.k_2(
                iconTint, 5,
                if (Build.VERSION.SDK_INT >= 29) androidx.compose.ui.graphics.l_2.a.a(iconTint, 5)
                else PorterDuffColorFilter(
                    androidx.compose.ui.graphics.A_2.u(iconTint),
                    androidx.compose.ui.graphics.A_2.w(5)
                )
            )
            val contentScale = androidx.compose.ui.layout.i.d
            // state must be the icon's modifier; scale i.d and the color filter are applied, and
            // the description from the pair is passed on.
            androidx.compose.foundation.r_2.c(
                painter, contentDescription, state as androidx.compose.ui.s_2, null, contentScale, 0.0f,
                colorFilter, composer, 24576, 40
            )
        }
        return UnitResult.INSTANCE
    }

    /**
     * Entry point called by the composition with the three arguments of Function3; caseIndex is
     * fixed at construction, so one instance always draws the same kind of content.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Values 0 to 16 have their own branch; every other value, negatives included, falls
        // through to the else branch.
        return when (caseIndex) {
            // Traveller name, birth date, customer number and animated services
            0 -> {
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.r_2).D()) {
                    (composer as androidx.compose.runtime.r_2).Q()
                } else {
                    // content must be a Traveller; name, the optional birth date and the optional
                    // customer number follow in that order.
                    val traveller = content as Traveller
                    val name = traveller.fullname
                    val typographyLocal = a6_2.a
                    val impl = composer as androidx.compose.runtime.r_2
                    val style = (impl.k(typographyLocal) as Z5_2).n
                    // The name uses style n and carries the semantics lambda androidx.room.Y(6)
                    // with the false flag.
                    U5_2.b(
                        name,
                        androidx.compose.ui.semantics.l_2.a(androidx.compose.ui.p_2.a, false, androidx.room.Y(6)),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style, composer, 0, 0, 65532
                    )
                    val birthDate = traveller.birthdate
                    val dateStr = if (birthDate != null) DateUtils2.createLocalizedFormat().format(birthDate) else null
                    // Opened before the birth-date check and closed after it, so the group exists
                    // with or without a birth date.
                    impl.X(-436232935)
                    if (dateStr != null) {
                        U5_2.b(
                            dateStr, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (impl.k(typographyLocal) as Z5_2).n, impl, 0, 0, 65534
                        )
                    }
                    impl.s(false)
                    val customerNumber = traveller.customerNumber
                    impl.X(-436226080)
                    if (customerNumber != null) {
                        // The customer-number line uses style k and a color resolved from a color
                        // resource through OfferUtils.resolveColor.
                        val labelText = IntentHelper.getFormattedString(2131952235, arrayOf<Any?>(customerNumber), impl)
                        val labelStyle = (impl.k(typographyLocal) as Z5_2).k
                        U5_2.b(
                            labelText, null, OfferUtils.resolveColor(impl, 2131099729), 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, labelStyle, impl, 0, 0, 65530
                        )
                    }
                    impl.s(false)
                    // state may be null; services != null is the first argument of J_2.b, tying
                    // the inner AbosContentLambda(0, services, traveller) to the list being
                    // present, and the lambda still receives the nullable list itself.
                    val services = state as List<*>?
                    androidx.compose.animation.J_2.b(
                        services != null, null, null, null, "", null,
                        androidx.compose.runtime.internal.j_2.b(impl, -1913360606, AbosContentLambda(0, services, traveller)),
                        impl, 1597440, 46
                    )
                }
                UnitResult.INSTANCE
            }
            // Half-fare plus balance: validity, days left, balance and next balance date
            1 -> {
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.r_2).D()) {
                    (composer as androidx.compose.runtime.r_2).Q()
                } else {
                    // The headline uses style n and carries the semantics lambda
                    // androidx.room.Y(14).
                    val headline = IntentHelper.getString(composer, 2131952460)
                    val typographyLocal = a6_2.a
                    val impl = composer as androidx.compose.runtime.r_2
                    val style = (impl.k(typographyLocal) as Z5_2).n
                    val modifier = androidx.compose.ui.p_2.a
                    U5_2.b(
                        headline, androidx.compose.ui.semantics.l_2.a(modifier, false, androidx.room.Y(14)),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style, composer, 0, 0, 65532
                    )
                    impl.X(-752597664)
                    // content must be an HtaPlusBalanceInfo; its from value is reformatted here
                    // for the validity line and again below for the next-balance line.
                    val info = content as HtaPlusBalanceInfo
                    val fromDate = DateUtils2.reformatDate(info.from)
                    impl.X(-483455358)
                    val vStack = androidx.compose.foundation.layout.C_2.a(
                        androidx.compose.foundation.layout.i.c,
                        androidx.compose.ui.b_2.m,
                        impl
                    )
                    // The validity column is the first node inside the group opened at -752597664;
                    // the later s(false) pair closes that group and the column's own group.
                    impl.X(-1323940314)
                    val density = impl.P
                    val compositionLocalMap = impl.n()
                    val factory = androidx.compose.ui.node.l_2.b
                    val layoutNode = androidx.compose.ui.layout.s_2.l(modifier)
                    impl.a0()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.m0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.l_2.f
                    androidx.compose.runtime.s_2.T(impl, vStack, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.l_2.e
                    androidx.compose.runtime.s_2.T(impl, compositionLocalMap, setLocalMap)
                    val setDensity = androidx.compose.ui.node.l_2.i
                    if (impl.O || impl.L() != density) {
                        ComposeNodeHelper.setCompositeKeyHash(density, impl, density, setDensity)
                    }
                    ComposeNodeHelper.applyModifier(0, layoutNode, androidx.compose.runtime.R0_2(impl), impl, 2058660585)
                    val emptyString = ""
                    // A null reformatted date is shown as an empty string inside the validity text
                    // instead of hiding the line.
                    val text = IntentHelper.getFormattedString(2131952495, arrayOf<Any?>(fromDate ?: ""), impl)
                    val labelStyle = (impl.k(typographyLocal) as Z5_2).k
                    U5_2.b(
                        text, null, OfferUtils.resolveColor(impl, 2131099729), 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, labelStyle, impl, 0, 0, 65530
                    )
                    impl.X(376358841)
                    // Days left appear only when the layout is not compact and daysLeft is
                    // positive: daysLeft 0, a negative value or a compact layout all hide the
                    // line.
                    if (!OfferUtils.isCompactLayout(impl) && info.daysLeft > 0) {
                        val daysText = IntentHelper.getFormattedString(2131952493, arrayOf<Any?>(info.daysLeft), impl)
                        val daysStyle = (impl.k(typographyLocal) as Z5_2).k
                        U5_2.b(
                            daysText, null, OfferUtils.resolveColor(impl, 2131099729), 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, daysStyle, impl, 0, 0, 65530
                        )
                    }
                    ComposeNodeHelper.endGroups(impl, false, false, true, false)
                    impl.s(false)
                    impl.s(false)
                    // Dividers come before and after the balance row, so the balance row sits
                    // between two separators.
                    ComposeHelpers.divider(0.0f, 0.0f, impl, 0, 3)
                    impl.X(693286680)
                    val hStack = androidx.compose.foundation.layout.n0_2.a(
                        androidx.compose.foundation.layout.i.a,
                        androidx.compose.ui.b_2.j,
                        impl
                    )
                    impl.X(-1323940314)
                    val density2 = impl.P
                    val compositionLocalMap2 = impl.n()
                    val layoutNode2 = androidx.compose.ui.layout.s_2.l(modifier)
                    impl.a0()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.m0()
                    }
                    androidx.compose.runtime.s_2.T(impl, hStack, setMeasurePolicy)
                    androidx.compose.runtime.s_2.T(impl, compositionLocalMap2, setLocalMap)
                    if (impl.O || impl.L() != density2) {
                        ComposeNodeHelper.setCompositeKeyHash(density2, impl, density2, setDensity)
                    }
                    ComposeNodeHelper.applyModifier(0, layoutNode2, androidx.compose.runtime.R0_2(impl), impl, 2058660585)
                    val rowScope = androidx.compose.foundation.layout.p0_2.a
                    val amountLabel = IntentHelper.getString(impl, 2131952492)
                    val amountLabelStyle = (impl.k(typographyLocal) as Z5_2).k
                    U5_2.b(
                        amountLabel, null, OfferUtils.resolveColor(impl, 2131099729), 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, amountLabelStyle, impl, 0, 0, 65530
                    )
                    // The spacer takes the row scope through o0_2.a and sits between the amount
                    // label and the amount.
                    androidx.compose.foundation.layout.j_2.d(impl, androidx.compose.foundation.layout.o0_2.a(rowScope, modifier))
                    val balance = info.balance
                    // balance falls back to totalAmount when it is null; the chosen value goes
                    // through GeoUtils.formatAmount with 30 and becomes the single argument of the
                    // price string.
                    val priceText = IntentHelper.getFormattedString(
                        2131953048,
                        arrayOf<Any?>(GeoUtils.formatAmount(30, balance ?: info.totalAmount)),
                        impl
                    )
                    val priceStyle = (impl.k(typographyLocal) as Z5_2).k
                    U5_2.b(
                        priceText, null, OfferUtils.resolveColor(impl, 2131099729), 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, priceStyle, impl, 0, 0, 65530
                    )
                    ComposeNodeHelper.endGroups(impl, false, true, false, false)
                    ComposeHelpers.divider(0.0f, 0.0f, impl, 0, 3)
                    U5_2.b(
                        IntentHelper.getString(impl, 2131952451), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, (impl.k(typographyLocal) as Z5_2).n, impl, 0, 0, 65534
                    )
                    // The next-balance line is built from the same from value; a null result
                    // becomes emptyString.
                    val nextDate = DateUtils2.reformatDate(info.from)
                    U5_2.b(
                        IntentHelper.getFormattedString(2131952450, arrayOf<Any?>(nextDate ?: emptyString), impl), null,
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (impl.k(typographyLocal) as Z5_2).k, impl, 0, 0, 65534
                    )
                    val activationLambda = ActivationComposableOne.content
                    // state must be a ButtonAction; it drives the activation button whose content
                    // is ActivationComposableOne.content.
                    ContextUtils.ActionButton(
                        state as ButtonAction, null, false, null, null, activationLambda, impl, 196608, 30
                    )
                }
                UnitResult.INSTANCE
            }
            // Half-fare plus information with bullet points and a link
            2 -> {
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.r_2).D()) {
                    (composer as androidx.compose.runtime.r_2).Q()
                } else {
                    // A section header from two string resources comes before the body column.
                    SectionHeaders.StringResourceSection(null, 2131952526, 2131952525, null, null, composer, 0, 25)
                    val defaultModifier = androidx.compose.ui.p_2.a
                    val paddedModifier = androidx.compose.foundation.layout.j_2.p(defaultModifier, Dimens.large)
                    // The body column is padded by Dimens.large with Spacings.large between its
                    // children.
                    val columnArrangement = Spacings.large
                    val impl = composer as androidx.compose.runtime.r_2
                    impl.X(-483455358)
                    val vStack = androidx.compose.foundation.layout.C_2.a(
                        columnArrangement,
                        androidx.compose.ui.b_2.m,
                        impl
                    )
                    impl.X(-1323940314)
                    val density = impl.P
                    val compositionLocalMap = impl.n()
                    val factory = androidx.compose.ui.node.l_2.b
                    val layoutNode = androidx.compose.ui.layout.s_2.l(paddedModifier)
                    impl.a0()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.m0()
                    }
                    androidx.compose.runtime.s_2.T(impl, vStack, androidx.compose.ui.node.l_2.f)
                    androidx.compose.runtime.s_2.T(impl, compositionLocalMap, androidx.compose.ui.node.l_2.e)
                    val setDensity = androidx.compose.ui.node.l_2.i
                    if (impl.O || impl.L() != density) {
                        ComposeNodeHelper.setCompositeKeyHash(density, impl, density, setDensity)
                    }
                    ComposeNodeHelper.applyModifier(0, layoutNode, androidx.compose.runtime.R0_2(impl), impl, 2058660585)
                    U5_2.b(
                        IntentHelper.getString(impl, 2131952475), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, (impl.k(a6_2.a) as Z5_2).n, impl, 0, 0, 65534
                    )
                    impl.X(1283677486)
                    // The four bullet strings are drawn in this fixed order inside their own
                    // group; a new bullet needs its resource id added to this list.
                    for (key in listOf(2131952470, 2131952471, 2131952472, 2131952473)) {
                        AppHelpers.bulletText(IntentHelper.getString(impl, key), null, null, 0L, 0L, null, impl, 0, 62)
                    }
                    impl.s(false)
                    val linkText = IntentHelper.getString(impl, 2131952474)
                    // Two contexts are used: the one from the d0_2.b composition local builds the
                    // link text, and state's Context is given to the click action.
                    val context = impl.k(androidx.compose.ui.platform.d0_2.b) as Context
                    impl.X(1283687703)
                    // content is the link target and may be null; it is passed to
                    // HalfTaxPlusLinkAction unchanged.
                    val url = content as String?
                    val urlChanged = impl.f(url)
                    val linkContext = state as Context
                    // The two checks are joined with or, not ||, so both impl.f(url) and
                    // impl.h(linkContext) run on every pass; the action is rebuilt when either
                    // returns true or when L() returns m_2.a.
                    val invalid = urlChanged or impl.h(linkContext)
                    var remembered = impl.L()
                    if (invalid || remembered === androidx.compose.runtime.m_2.a) {
                        remembered = HalfTaxPlusLinkAction(url, linkContext, 0)
                        impl.j0(remembered)
                    }
                    val onLinkClick = remembered as Callback
                    impl.s(false)
                    // The link text is built from the string, the composition context and the
                    // stored action, then drawn with the true flag at full width fraction 1.0f.
                    SharedUtils.clickableText(
                        AppHelpers.linkText(linkText, context, onLinkClick, 4), true,
                        androidx.compose.foundation.layout.q0_2.c(defaultModifier, 1.0f),
                        0, 0, impl, 432, 24
                    )
                    ComposeNodeHelper.endGroups(impl, false, true, false, false)
                }
                UnitResult.INSTANCE
            }
            // Location status with an action button when not valid
            3 -> {
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.r_2).D()) {
                    (composer as androidx.compose.runtime.r_2).Q()
                } else {
                    // The headline uses style n and carries the semantics lambda
                    // BonusSemanticsLambda(13).
                    val headline = IntentHelper.getString(composer, 2131952696)
                    val typographyLocal = a6_2.a
                    val impl = composer as androidx.compose.runtime.r_2
                    val headlineStyle = (impl.k(typographyLocal) as Z5_2).n
                    val modifier = androidx.compose.ui.p_2.a
                    U5_2.b(
                        headline, androidx.compose.ui.semantics.l_2.a(modifier, false, BonusSemanticsLambda(13)),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        headlineStyle, composer, 0, 0, 65532
                    )
                    impl.X(693286680)
                    val rowArrangement = androidx.compose.foundation.layout.i.a
                    val hStack = androidx.compose.foundation.layout.n0_2.a(
                        rowArrangement,
                        androidx.compose.ui.b_2.j,
                        impl
                    )
                    impl.X(-1323940314)
                    val density = impl.P
                    val compositionLocalMap = impl.n()
                    val factory = androidx.compose.ui.node.l_2.b
                    val layoutNode = androidx.compose.ui.layout.s_2.l(modifier)
                    impl.a0()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.m0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.l_2.f
                    androidx.compose.runtime.s_2.T(impl, hStack, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.l_2.e
                    androidx.compose.runtime.s_2.T(impl, compositionLocalMap, setLocalMap)
                    val setDensity = androidx.compose.ui.node.l_2.i
                    if (impl.O || impl.L() != density) {
                        ComposeNodeHelper.setCompositeKeyHash(density, impl, density, setDensity)
                    }
                    ComposeNodeHelper.applyModifier(0, layoutNode, androidx.compose.runtime.R0_2(impl), impl, 2058660585)
                    impl.X(547085255)
                    val valid = LocationStatus.VALID
                    // content must be a LocationStatus; only VALID counts as valid, and every
                    // other value gets the warning color and the action row.
                    val locationStatus = content as LocationStatus
                    // The status icon is drawn only for VALID, offset by 4f and 5f on two sides;
                    // its group is opened and closed either way.
                    if (locationStatus == valid) {
                        androidx.compose.foundation.r_2.c(
                            androidx.work.impl.s_2.G(impl, 2131231410), null,
                            androidx.compose.foundation.layout.j_2.t(modifier, 0.0f, 4f, 5f, 0.0f, 9),
                            null, null, 0.0f, null, impl, 432, 120
                        )
                    }
                    impl.s(false)
                    // The label comes from the status itself through getLabelRes, so each status
                    // supplies its own text.
                    val statusText = IntentHelper.getString(impl, locationStatus.getLabelRes())
                    val statusStyle = (impl.k(typographyLocal) as Z5_2).k
                    impl.X(547100018)
                    // A non-valid status takes its color from a color resource, VALID uses s_2.j;
                    // the choice is wrapped in its own group.
                    val statusColor = if (locationStatus != valid) {
                        OfferUtils.resolveColor(impl, 2131100545)
                    } else {
                        androidx.compose.ui.graphics.s_2.j
                    }
                    impl.s(false)
                    U5_2.b(
                        statusText, null, statusColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        statusStyle, impl, 0, 0, 65530
                    )
                    ComposeNodeHelper.endGroups(impl, false, true, false, false)
                    // The action row with spacer and outlined button appears only for non-valid
                    // statuses; state must be a ButtonAction then, while for VALID state is never
                    // cast.
                    if (locationStatus != valid) {
                        val verticalAlignment = androidx.compose.ui.b_2.k
                        impl.X(693286680)
                        val hStackAction = androidx.compose.foundation.layout.n0_2.a(rowArrangement, verticalAlignment, impl)
                        impl.X(-1323940314)
                        val densityAction = impl.P
                        val compositionLocalMapAction = impl.n()
                        val layoutNodeAction = androidx.compose.ui.layout.s_2.l(modifier)
                        impl.a0()
                        if (impl.O) {
                            impl.m(factory)
                        } else {
                            impl.m0()
                        }
                        androidx.compose.runtime.s_2.T(impl, hStackAction, setMeasurePolicy)
                        androidx.compose.runtime.s_2.T(impl, compositionLocalMapAction, setLocalMap)
                        if (impl.O || impl.L() != densityAction) {
                            ComposeNodeHelper.setCompositeKeyHash(densityAction, impl, densityAction, setDensity)
                        }
                        ComposeNodeHelper.applyModifier(0, layoutNodeAction, androidx.compose.runtime.R0_2(impl), impl, 2058660585)
                        androidx.compose.foundation.layout.j_2.d(
                            impl,
                            androidx.compose.foundation.layout.o0_2.a(androidx.compose.foundation.layout.p0_2.a, modifier)
                        )
                        val buttonText = IntentHelper.getString(impl, 2131952085)
                        // The button modifier is built from q0_2.q() with Dimens.medium passed to
                        // j_2.r; the same construction is used for the phone branch.
                        val buttonModifier = androidx.compose.foundation.layout.j_2.r(
                            androidx.compose.foundation.layout.q0_2.q(),
                            0.0f, Dimens.medium, 1
                        )
                        SharedUtils.outlinedButton(
                            buttonText, state as ButtonAction, false,
                            0L, 0L, null, 0.0f, 0.0f, buttonModifier, null, null,
                            null, impl, 100663296, 0, 7932
                        )
                        ComposeNodeHelper.endGroups(impl, false, true, false, false)
                    }
                }
                UnitResult.INSTANCE
            }
            // Phone number with an action button
            4 -> {
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.r_2).D()) {
                    (composer as androidx.compose.runtime.r_2).Q()
                } else {
                    // Title with semantics lambda BonusSemanticsLambda(14), followed by a
                    // descriptive line in style k above the phone row.
                    val titleText = IntentHelper.getString(composer, 2131952058)
                    val typographyLocal = a6_2.a
                    val impl = composer as androidx.compose.runtime.r_2
                    val style = (impl.k(typographyLocal) as Z5_2).n
                    val modifier = androidx.compose.ui.p_2.a
                    U5_2.b(
                        titleText, androidx.compose.ui.semantics.l_2.a(modifier, false, BonusSemanticsLambda(14)),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style, composer, 0, 0, 65532
                    )
                    U5_2.b(
                        IntentHelper.getString(composer, 2131952091), null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, (impl.k(typographyLocal) as Z5_2).k, composer, 0, 0, 65534
                    )
                    val verticalAlignment = androidx.compose.ui.b_2.k
                    impl.X(693286680)
                    val hStack = androidx.compose.foundation.layout.n0_2.a(
                        androidx.compose.foundation.layout.i.a,
                        verticalAlignment,
                        impl
                    )
                    impl.X(-1323940314)
                    val density = impl.P
                    val compositionLocalMap = impl.n()
                    val factory = androidx.compose.ui.node.l_2.b
                    val layoutNode = androidx.compose.ui.layout.s_2.l(modifier)
                    impl.a0()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.m0()
                    }
                    androidx.compose.runtime.s_2.T(impl, hStack, androidx.compose.ui.node.l_2.f)
                    androidx.compose.runtime.s_2.T(impl, compositionLocalMap, androidx.compose.ui.node.l_2.e)
                    val setDensity = androidx.compose.ui.node.l_2.i
                    if (impl.O || impl.L() != density) {
                        ComposeNodeHelper.setCompositeKeyHash(density, impl, density, setDensity)
                    }
                    ComposeNodeHelper.applyModifier(0, layoutNode, androidx.compose.runtime.R0_2(impl), impl, 2058660585)
                    val rowScope = androidx.compose.foundation.layout.p0_2.a
                    // content is the phone number or null; a null number and a null result from
                    // formatSwissPhone both display as an empty string.
                    val phoneText = content as String?
                    val formattedPhone = if (phoneText != null) {
                        StringUtils.formatSwissPhone(phoneText)
                    } else {
                        null
                    }
                    val displayedPhone = formattedPhone ?: ""
                    U5_2.b(
                        displayedPhone, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (impl.k(typographyLocal) as Z5_2).n, impl, 0, 0, 65534
                    )
                    // The spacer in the row scope separates the number from the button.
                    androidx.compose.foundation.layout.j_2.d(impl, androidx.compose.foundation.layout.o0_2.a(rowScope, modifier))
                    val buttonText = IntentHelper.getString(impl, 2131952085)
                    val buttonModifier = androidx.compose.foundation.layout.j_2.r(
                        androidx.compose.foundation.layout.q0_2.q(),
                        0.0f, Dimens.medium, 1
                    )
                    // state must be a ButtonAction; it is cast on every full pass here, unlike
                    // branch 3 where it is cast only for non-valid statuses.
                    SharedUtils.outlinedButton(
                        buttonText, state as ButtonAction, false,
                        0L, 0L, null, 0.0f, 0.0f, buttonModifier, null, null,
                        null, impl, 100663296, 0, 7932
                    )
                    ComposeNodeHelper.endGroups(impl, false, true, false, false)
                }
                UnitResult.INSTANCE
            }
            // Commuter route detail content
            5 -> {
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.r_2).D()) {
                    (composer as androidx.compose.runtime.r_2).Q()
                } else {
                    // content must be the CommuterRouteDetailViewModel and state the
                    // CommuterRoute; both are passed unchanged to the two calls below.
                    val viewModel = content as CommuterRouteDetailViewModel
                    val route = state as CommuterRoute
                    // The summary is emitted before the details, so it appears first; both receive
                    // the same view model and route.
                    CommuterRouteDetailComposables.routeSummary(viewModel, route, composer, 0)
                    CommuterRouteDetailComposables.routeDetails(viewModel, route, composer, 0)
                }
                UnitResult.INSTANCE
            }
            // Lazy list of the given items
            6 -> {
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.r_2).D()) {
                    (composer as androidx.compose.runtime.r_2).Q()
                } else {
                    val impl = composer as androidx.compose.runtime.r_2
                    impl.X(-1211527529)
                    // content must be an ArrayList specifically; another List implementation
                    // throws here.
                    val items = content as ArrayList<*>
                    val itemsChanged = impl.h(items)
                    val callback = state as Function2<*, *, *>
                    // Both checks run on every pass because or does not short-circuit; a new
                    // CallbackDispatcher(20, items, callback) is stored when either returns true
                    // or nothing is stored yet.
                    val invalid = itemsChanged or impl.f(callback)
                    var action = impl.L()
                    if (invalid || action === androidx.compose.runtime.m_2.a) {
                        action = CallbackDispatcher(20, items, callback)
                        impl.j0(action)
                    }
                    val callbackLambda = action as Callback
                    impl.s(false)
                    // Only the stored dispatcher is passed to lazyColumn; the other arguments are
                    // null or false, with 255 as the final argument.
                    OfferUtils.lazyColumn(
                        null, null, null, false, null, null, null, false,
                        callbackLambda, impl, 0, 255
                    )
                }
                UnitResult.INSTANCE
            }
            // Page 0 shows the valid entries, any other page the invalid ones
            7 -> {
                // The first argument is the page index; a non-Number throws here.
                val intIndex = (p1 as Number).toInt()
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = (p3 as Number).toInt()
                // When bits 2 and 4 of changed are clear, 4 is added if d(intIndex) returns true
                // and 2 otherwise; for example changed 16 with d false gives 18, which passes the
                // mask test below.
                val intFlags = if ((changed and 6) == 0) {
                    changed or (if ((composer as androidx.compose.runtime.r_2).d(intIndex)) 4 else 2)
                } else {
                    changed
                }
                if ((intFlags and 0x13) == 18 && (composer as androidx.compose.runtime.r_2).D()) {
                    (composer as androidx.compose.runtime.r_2).Q()
                } else {
                    val entries = (content as androidx.compose.runtime.h0_2<*>).value as Iterable<*>
                    // Page 0 keeps entries whose isValidityInvalid is false; every other index,
                    // for example 1 or 5, keeps those where it is true. Every entry must be a
                    // BaseViewModel.
                    val filtered = entries.filter { item ->
                        val viewModel = item as BaseViewModel
                        if (intIndex == 0) {
                            !viewModel.isValidityInvalid()
                        } else {
                            viewModel.isValidityInvalid()
                        }
                    }
                    // The filtered list, possibly empty, and state cast to Function2 are handed to
                    // itemsList.
                    AppHelpers.itemsList(filtered, state as Function2<*, *, *>, composer, 0)
                }
                UnitResult.INSTANCE
            }
            // Home promotion card, clickable when it has a content URL
            8 -> {
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.r_2).D()) {
                    (composer as androidx.compose.runtime.r_2).Q()
                } else {
                    val impl = composer as androidx.compose.runtime.r_2
                    impl.X(-2028728404)
                    val promotion = content as HomePromotion
                    val contentUrl = promotion.contentUrl
                    val defaultModifier = androidx.compose.ui.p_2.a
                    val clickModifier: androidx.compose.ui.s_2
                    // Without contentUrl the card keeps the plain modifier and has no click
                    // handling; with one, a SwitchedAction over state's Context and the promotion
                    // is stored and rebuilt when impl.h(context) or impl.f(promotion) returns
                    // true.
                    if (contentUrl == null) {
                        clickModifier = defaultModifier
                    } else {
                        val semanticsModifier = CommonUtils.createSemanticsModifier(0, -2028725583, impl)
                        // state is cast to Context only when contentUrl is present, so promotions
                        // without a URL never read state.
                        val context = state as Context
                        val invalid = impl.h(context) or impl.f(promotion)
                        var switchLambda = impl.L()
                        if (invalid || switchLambda === androidx.compose.runtime.m_2.a) {
                            switchLambda = SwitchedAction(1, context, promotion)
                            impl.j0(switchLambda)
                        }
                        val callback = switchLambda as ButtonAction
                        impl.s(false)
                        clickModifier = androidx.compose.foundation.r_2.k(defaultModifier, false, semanticsModifier, callback, 3)
                    }
                    impl.s(false)
                    // 120f is used both for the card's modifier built from clickModifier and for
                    // the thumbnail size, so image and card share that value.
                    val imageSize = 120f
                    val canvasModifier = androidx.compose.foundation.layout.q0_2.d(clickModifier, imageSize)
                    impl.X(693286680)
                    val hStack = androidx.compose.foundation.layout.n0_2.a(
                        androidx.compose.foundation.layout.i.a,
                        androidx.compose.ui.b_2.j,
                        impl
                    )
                    impl.X(-1323940314)
                    val density = impl.P
                    val compositionLocalMap = impl.n()
                    val factory = androidx.compose.ui.node.l_2.b
                    val layoutNode = androidx.compose.ui.layout.s_2.l(canvasModifier)
                    impl.a0()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.m0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.l_2.f
                    androidx.compose.runtime.s_2.T(impl, hStack, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.l_2.e
                    androidx.compose.runtime.s_2.T(impl, compositionLocalMap, setLocalMap)
                    val setDensity = androidx.compose.ui.node.l_2.i
                    if (impl.O || impl.L() != density) {
                        ComposeNodeHelper.setCompositeKeyHash(density, impl, density, setDensity)
                    }
                    ComposeNodeHelper.applyModifier(0, layoutNode, androidx.compose.runtime.R0_2(impl), impl, 2058660585)
                    val imageUrl = promotion.thumbnailUrl
                    val imageScale = androidx.compose.ui.layout.i.a
                    // The thumbnail is loaded from thumbnailUrl with scale i.a.
                    SharedUtils.asyncImage(
                        imageUrl, null, androidx.compose.foundation.layout.q0_2.j(defaultModifier, imageSize),
                        imageScale, impl, 1769904, 920
                    )
                    // 16f is applied to all four sides of the text column.
                    val textPadding = 16f
                    val paddedModifier = androidx.compose.foundation.layout.j_2.s(
                        defaultModifier, textPadding, textPadding, textPadding, textPadding
                    )
                    impl.X(-483455358)
                    val vStack = androidx.compose.foundation.layout.C_2.a(
                        androidx.compose.foundation.layout.i.c,
                        androidx.compose.ui.b_2.m,
                        impl
                    )
                    impl.X(-1323940314)
                    val titleDensity = impl.P
                    val compositionLocalMap2 = impl.n()
                    val layoutNode2 = androidx.compose.ui.layout.s_2.l(paddedModifier)
                    impl.a0()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.m0()
                    }
                    androidx.compose.runtime.s_2.T(impl, vStack, setMeasurePolicy)
                    androidx.compose.runtime.s_2.T(impl, compositionLocalMap2, setLocalMap)
                    if (impl.O || impl.L() != titleDensity) {
                        ComposeNodeHelper.setCompositeKeyHash(titleDensity, impl, titleDensity, setDensity)
                    }
                    ComposeNodeHelper.applyModifier(0, layoutNode2, androidx.compose.runtime.R0_2(impl), impl, 2058660585)
                    val titleText = promotion.title
                    val typographyLocal = a6_2.a
                    val titleStyle = (impl.k(typographyLocal) as Z5_2).m
                    // The title uses style m and the semantics lambda ScreenCallbacks(13); the
                    // title and the body below both pass 2 in the same position.
                    U5_2.b(
                        titleText, androidx.compose.ui.semantics.l_2.a(defaultModifier, false, ScreenCallbacks(13)),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 0, 0,
                        null, titleStyle, impl, 0, 48, 63484
                    )
                    val bodyText = promotion.body
                    impl.X(-1290030375)
                    // A null body hides the second line; a non-null body gets 6f of top spacing
                    // and style k.
                    if (bodyText != null) {
                        U5_2.b(
                            bodyText, androidx.compose.foundation.layout.j_2.t(defaultModifier, 0.0f, 6f, 0.0f, 0.0f, 13),
                            0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 0, 0,
                            null, (impl.k(typographyLocal) as Z5_2).k, impl, 48, 48, 63484
                        )
                    }
                    // Two closes end the text column and then the row, followed by s(false) for
                    // the group opened at the start of this branch.
                    ComposeNodeHelper.endGroups(impl, false, false, true, false)
                    ComposeNodeHelper.endGroups(impl, false, false, true, false)
                    impl.s(false)
                }
                UnitResult.INSTANCE
            }
            // Bottom sheet content of the map
            9 -> {
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.r_2).D()) {
                    (composer as androidx.compose.runtime.r_2).Q()
                } else {
                    // content must be an h0_2 whose value is a List or null; null draws nothing,
                    // and then state is never read.
                    val selectedItems = (content as androidx.compose.runtime.h0_2<*>).value as List<*>?
                    if (selectedItems != null) {
                        // The sheet receives the selected items and the String value of state's
                        // holder, which may be null.
                        MapComposables.bottomSheetContent(
                            selectedItems,
                            (state as androidx.compose.runtime.h0_2<*>).value as String?,
                            composer, 0
                        )
                    }
                }
                UnitResult.INSTANCE
            }
            10 -> {
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.r_2).D()) {
                    (composer as androidx.compose.runtime.r_2).Q()
                } else {
                    // state must be a ButtonAction and content a MapViewModel; both go to
                    // mapContent.
                    val onClick = state as ButtonAction
                    MapComposables.mapContent(content as MapViewModel, onClick, composer, 0)
                }
                UnitResult.INSTANCE
            }
            // Indexes 11 to 16 forward all three arguments unchanged to the private render
            // methods.
            11 -> renderStopList(p1, p2, p3)
            12 -> renderTravellerInfo(p1, p2, p3)
            13 -> renderServiceList(p1, p2, p3)
            14 -> renderTicketList(p1, p2, p3)
            15 -> renderButton(p1, p2, p3)
            16 -> renderSelectableIcon(p1, p2, p3)
            else -> {
                // Fallback for every other index: content must be an e_2 and is called with state
                // and 0 as flags; p1 and p3 are ignored and no skip check runs here.
                val composer = p2 as androidx.compose.runtime.n_2
                (content as androidx.compose.runtime.internal.e_2).invoke(state, composer, 0)
                UnitResult.INSTANCE
            }
        }
    }
}
