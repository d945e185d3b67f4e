/*
 * Draws one of thirteen small pieces of composable content, chosen by an integer mode and fed by a
 * single target object that is cast to the type that mode expects. A caller builds the lambda with
 * a mode and a target, and invoke is then called with a composer and an int of flags. Every branch
 * first applies the same skip test. Modes 0, 1 and 11 then lay out a node directly. Modes 2, 3, 4
 * and 7 remember two callbacks bound to the target and pass them to a screen function, and the
 * rest hand the composer straight on to another function. Mode 11 also fills the shared
 * DeleteIcon.cached vector on first use.
 */
package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.animation.z0
import androidx.compose.foundation.layout.n0_2
import androidx.compose.material.P_2
import androidx.compose.material.Q_2
import androidx.compose.material.x1_2
import androidx.compose.material3.U5_2
import androidx.compose.material3.j2_2
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.a0_2
import androidx.compose.runtime.s0_2
import androidx.compose.runtime.w1_2
import androidx.compose.ui.graphics.T_2
import androidx.compose.ui.layout.M_2
import androidx.lifecycle.i0_2

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.AbosComposeContent
import ch.mnc.zvv.oneapp.business.multicards.Country
import ch.mnc.zvv.oneapp.business.tickets.BoatCruiseActivity
import ch.mnc.zvv.oneapp.business.tickets.BoatTicketViewModel
import ch.mnc.zvv.oneapp.business.tickets.PassengerEntry
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketSheetCallback
import ch.mnc.zvv.oneapp.business.tickets.TicketSelectionSheet
import ch.mnc.zvv.oneapp.business.tickets.TicketsScreenKt
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel2
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripFragment
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityComposablesKt
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.ShopLastPurchases

import lambdas.IntentHelper
import icons.DeleteIcon
import multicardsui.AppUtils
import app.offer.OfferUtils
import pagerui.TicketPagerUtils
import theme.Dimens
import ticketsui.ShopTicketsUi
import travelcardsui.TravelcardsDialogs
import unnamed.ComposeNodeHelper

/**
 * Composable content shared by several shop, ticket and timetable screens; [mode] selects which one is drawn.
 */
class ShopContentLambda : (Any?, Any?) -> Any? {
    /**
     * Picks the branch in invoke: values 0 through 11 each have a branch of their own, and every
     * other value falls through to the country label.
     */
    val mode: Int
    /**
     * Cast again on every invoke to the type the current mode expects, so a target of the wrong
     * type throws ClassCastException when it is drawn, not when it is constructed.
     */
    val target: Any

    // The int argument is ignored; this form always draws the country label.
    constructor(target: Any, ignored: Int) {
        this.mode = 12
        this.target = target
    }

    /**
     * Mode and target must match: 0 takes a one-argument function, 1 ShopLastPurchases, 2
     * ShopMulticardsActivity, 3 ShopTicketsActivity, 4 ShopTravelcardsActivity, 5
     * BoatCruiseActivity, 6 TicketOptionsActivity, 7 TicketSelectionSheet, 8 PassengerEntry, 9
     * TimetableTripFragment, 10 a List, 11 a P_2, and anything else a Country.
     */
    constructor(target: Any, mode: Int, marker: Byte) {
        this.mode = mode
        this.target = target
    }

    /**
     * o is the composer and o1 an int of flags, and every branch returns Unit. Each branch starts
     * with the same test: when the low two bits of o1 equal 2 and D() is true, it calls Q() and
     * returns without drawing. For example, o1 = 6 gives 6 and 3 = 2 and so reaches D(), while o1
     * = 1 gives 1 and draws at once.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        // Modes 0 and 1 hand this value to s_2.l as the node modifier; mode 11 reads the same
        // value again as qual.
        val modifier = androidx.compose.ui.p_2.a
        // Modes 2, 3, 4 and 7 compare this sentinel by identity with the value L() returns. A
        // match means nothing is stored yet, so a new callback is built and written with j0.
        val empty: a0_2 = androidx.compose.runtime.m_2.a
        when (this.mode) {
            // Wraps target, which must be a one-argument function, in ShopCardContent(target, 0)
            // and shows it as the content of OfferUtils.countBadge, inside a node laid out by
            // C_2.a with i.c and b_2.m.
            0 -> {
                val composer = o as androidx.compose.runtime.n_2
                if (((o1 as Number).toInt() and 3) == 2) {
                    val skipping = composer as androidx.compose.runtime.r_2
                    if (skipping.D()) {
                        skipping.Q()
                        return Unit
                    }
                }
                val composerImpl = composer as androidx.compose.runtime.r_2
                composerImpl.X(-483455358)
                // Modes 0, 1 and 11 run the same node steps and differ only in measure policy and
                // modifier. The steps are: policy, X group, key hash, n(), a0(), the O branch, the
                // two T writes, the conditional hash update, then content. They run in this order
                // in all three copies, so a change to one copy should be matched in the others.
                val measurePolicy: M_2 = androidx.compose.foundation.layout.C_2.a(
                    androidx.compose.foundation.layout.i.c,
                    androidx.compose.ui.b_2.m,
                    composerImpl
                )
                composerImpl.X(-1323940314)
                // Read before a0() and the node branch, so the check after the T writes compares
                // L() against the hash captured on this pass.
                val compositeKeyHash = composerImpl.P
                val localMap: s0_2 = composerImpl.n()
                val nodeFactory = androidx.compose.ui.node.l_2.b
                val content = androidx.compose.ui.layout.s_2.l(modifier)
                composerImpl.a0()
                // When O is true, nodeFactory is passed to m; otherwise m0() is called instead.
                // The T writes below run in both cases.
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.s_2.T(composerImpl, measurePolicy, androidx.compose.ui.node.l_2.f)
                androidx.compose.runtime.s_2.T(composerImpl, localMap, androidx.compose.ui.node.l_2.e)
                val setCompositeKeyHash = androidx.compose.ui.node.l_2.i
                // The hash update runs on every pass where O is true, and on other passes only
                // when L() no longer equals the captured compositeKeyHash.
                if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                    ComposeNodeHelper.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                content.invoke(R0_2(composerImpl), composerImpl, 0)
                // Modes 1 and 11 pass this same 2058660585 key to ComposeNodeHelper.invokeContent
                // instead of calling X themselves after the content.
                composerImpl.X(2058660585)
                // The badge text is always R.string.remove_from_favorite. Target is cast to a
                // function only here, so a target that is not a one-argument function throws
                // ClassCastException at this call.
                OfferUtils.countBadge(
                    R.string.remove_from_favorite,
                    androidx.compose.runtime.internal.j_2.b(
                        composerImpl,
                        1675945423,
                        ShopCardContent(target as (Any?) -> Any?, 0)
                    ),
                    composerImpl,
                    48
                )
                // Modes 0, 1 and 11 all end with this same endGroups call and flag set before
                // returning Unit.
                ComposeNodeHelper.endGroups(composerImpl, false, true, false, false)
                return Unit
            }

            // Lays out a node with n0_2.a, i.a and b_2.j and draws one image inside it, whose
            // resource follows the target's favorite flag.
            1 -> {
                val composer = o as androidx.compose.runtime.n_2
                if (((o1 as Number).toInt() and 3) == 2) {
                    val skipping = composer as androidx.compose.runtime.r_2
                    if (skipping.D()) {
                        skipping.Q()
                        return Unit
                    }
                }
                val verticalAlignment = androidx.compose.ui.b_2.j
                val composerImpl = composer as androidx.compose.runtime.r_2
                composerImpl.X(693286680)
                val measurePolicy: M_2 = n0_2.a(
                    androidx.compose.foundation.layout.i.a,
                    verticalAlignment,
                    composerImpl
                )
                composerImpl.X(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap: s0_2 = composerImpl.n()
                val nodeFactory = androidx.compose.ui.node.l_2.b
                val content = androidx.compose.ui.layout.s_2.l(modifier)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.s_2.T(composerImpl, measurePolicy, androidx.compose.ui.node.l_2.f)
                androidx.compose.runtime.s_2.T(composerImpl, localMap, androidx.compose.ui.node.l_2.e)
                val setCompositeKeyHash = androidx.compose.ui.node.l_2.i
                if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                    ComposeNodeHelper.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                // Same content step as mode 0, done through the helper; 2058660585 is the key that
                // mode 0 passes to X after invoking content.
                ComposeNodeHelper.invokeContent(0, content, R0_2(composerImpl), composerImpl, 2058660585)
                // isFavorite true shows ic_baseline_favorite_24 and false shows
                // ic_baseline_heart_broken_24, while the text passed with it is
                // R.string.add_to_favorite in both cases. Target is cast to ShopLastPurchases
                // here, so any other type throws ClassCastException.
                androidx.compose.foundation.r_2.c(
                    androidx.work.impl.s_2.G(
                        composerImpl,
                        if ((target as ShopLastPurchases).isFavorite) R.drawable.ic_baseline_favorite_24 else R.drawable.ic_baseline_heart_broken_24
                    ),
                    IntentHelper.stringResource(composerImpl, R.string.add_to_favorite),
                    null, null, null, 0.0f, null, composerImpl, 0, 124
                )
                ComposeNodeHelper.endGroups(composerImpl, false, true, false, false)
                return Unit
            }

            // Hands the multicards view model and two remembered click handlers to
            // AppUtils.HalfTaxPlusActivation. Modes 3, 4 and 7 repeat this remember pattern with
            // their own types.
            2 -> {
                val composer = o as androidx.compose.runtime.n_2
                if (((o1 as Number).toInt() and 3) == 2) {
                    val skipping = composer as androidx.compose.runtime.r_2
                    if (skipping.D()) {
                        skipping.Q()
                        return Unit
                    }
                }
                val activity = target as ShopMulticardsActivity
                // viewModel is read as a Lazy and its value is taken on each pass; the value must
                // be a ShopMulticardsViewModel or the cast throws.
                val value = (activity.viewModel as Lazy<*>).value as ShopMulticardsViewModel
                val composerImpl = composer as androidx.compose.runtime.r_2
                composerImpl.X(5242107)
                // Only the activity is checked. While h(activity) is false and L() returns a
                // stored handler, that same instance is reused, so the handlers change only when
                // the activity does.
                val firstChanged = composerImpl.h(activity)
                var firstRemembered = composerImpl.L()
                if (firstChanged || firstRemembered === empty) {
                    // Index 0 and index 1 on the same activity give the two different callbacks.
                    // Each one sits in its own X group with its own key and is closed by s(false).
                    firstRemembered = ShopMulticardsClickHandler(activity, 0)
                    composerImpl.j0(firstRemembered)
                }
                val firstCallback = firstRemembered as (Any?) -> Any?
                composerImpl.s(false)
                composerImpl.X(5244180)
                val secondChanged = composerImpl.h(activity)
                var secondRemembered = composerImpl.L()
                if (secondChanged || secondRemembered === empty) {
                    secondRemembered = ShopMulticardsClickHandler(activity, 1)
                    composerImpl.j0(secondRemembered)
                }
                val secondCallback = secondRemembered as (Any?) -> Any?
                composerImpl.s(false)
                // The index 0 handler goes into the first callback slot and the index 1 handler
                // into the second.
                AppUtils.HalfTaxPlusActivation(value, firstCallback, secondCallback, composerImpl, 0)
                return Unit
            }

            // Same pattern as mode 2 for the tickets shop: ShopTicketsActionCallback with indices
            // 0 and 1, bound to the activity, feeds ShopTicketsUi.ShopTicketsContent along with
            // the ShopTicketsViewModel.
            3 -> {
                val composer = o as androidx.compose.runtime.n_2
                if (((o1 as Number).toInt() and 3) == 2) {
                    val skipping = composer as androidx.compose.runtime.r_2
                    if (skipping.D()) {
                        skipping.Q()
                        return Unit
                    }
                }
                val activity = target as ShopTicketsActivity
                val value = (activity.viewModel as Lazy<*>).value as ShopTicketsViewModel
                val composerImpl = composer as androidx.compose.runtime.r_2
                composerImpl.X(741233106)
                val firstChanged = composerImpl.h(activity)
                var firstRemembered = composerImpl.L()
                if (firstChanged || firstRemembered === empty) {
                    firstRemembered = ShopTicketsActionCallback(activity, 0)
                    composerImpl.j0(firstRemembered)
                }
                val firstCallback = firstRemembered as (Any?) -> Any?
                composerImpl.s(false)
                composerImpl.X(741235179)
                val secondChanged = composerImpl.h(activity)
                var secondRemembered = composerImpl.L()
                if (secondChanged || secondRemembered === empty) {
                    secondRemembered = ShopTicketsActionCallback(activity, 1)
                    composerImpl.j0(secondRemembered)
                }
                val secondCallback = secondRemembered as (Any?) -> Any?
                composerImpl.s(false)
                // Argument order matches mode 2: view model, index 0 callback, index 1 callback,
                // composerImpl, then 0.
                ShopTicketsUi.ShopTicketsContent(value, firstCallback, secondCallback, composerImpl, 0)
                return Unit
            }

            // Same pattern for travelcards: the Lazy view model must yield a RelationAboViewModel,
            // and ShopTravelcardsCallback with indices 0 and 1 goes to
            // TravelcardsDialogs.halfTaxActivationDialog.
            4 -> {
                val composer = o as androidx.compose.runtime.n_2
                if (((o1 as Number).toInt() and 3) == 2) {
                    val skipping = composer as androidx.compose.runtime.r_2
                    if (skipping.D()) {
                        skipping.Q()
                        return Unit
                    }
                }
                val activity = target as ShopTravelcardsActivity
                val relationAboViewModel = (activity.viewModel as Lazy<*>).value as RelationAboViewModel
                val composerImpl = composer as androidx.compose.runtime.r_2
                composerImpl.X(935570448)
                val firstChanged = composerImpl.h(activity)
                var firstRemembered = composerImpl.L()
                if (firstChanged || firstRemembered === empty) {
                    firstRemembered = ShopTravelcardsCallback(activity, 0)
                    composerImpl.j0(firstRemembered)
                }
                val firstCallback = firstRemembered as (Any?) -> Any?
                composerImpl.s(false)
                composerImpl.X(935572521)
                val secondChanged = composerImpl.h(activity)
                var secondRemembered = composerImpl.L()
                if (secondChanged || secondRemembered === empty) {
                    secondRemembered = ShopTravelcardsCallback(activity, 1)
                    composerImpl.j0(secondRemembered)
                }
                val secondCallback = secondRemembered as (Any?) -> Any?
                composerImpl.s(false)
                TravelcardsDialogs.halfTaxActivationDialog(relationAboViewModel, firstCallback, secondCallback, composerImpl, 0)
                return Unit
            }

            // Passes the activity's itemLazy value, which must be a BoatTicketViewModel, to
            // TicketsScreen with the raw composer and no remembered state.
            5 -> {
                val composer = o as androidx.compose.runtime.n_2
                if (((o1 as Number).toInt() and 3) == 2) {
                    val skipping = composer as androidx.compose.runtime.r_2
                    if (skipping.D()) {
                        skipping.Q()
                        return Unit
                    }
                }
                TicketsScreenKt.TicketsScreen(
                    ((target as BoatCruiseActivity).itemLazy as Lazy<*>).value as BoatTicketViewModel,
                    composer,
                    0
                )
                return Unit
            }

            // Builds a label for the ticket options screen and passes it, with the activity, to
            // AbosComposeContent in mode 6. That becomes the content lambda given to a_2.F
            // together with false.
            6 -> {
                val composer = o as androidx.compose.runtime.n_2
                if (((o1 as Number).toInt() and 3) == 2) {
                    val skipping = composer as androidx.compose.runtime.r_2
                    if (skipping.D()) {
                        skipping.Q()
                        return Unit
                    }
                }
                val ticketOptionsActivity = target as TicketOptionsActivity
                // C0 is applied to the view model's offers list on every pass, and its result may
                // be null. A non-null offer with isDayPassDog true gets the label
                // R.string.add_dog; null or any other offer gets R.string.add_extra.
                val offer = kotlin.collections.o_2.C0(ticketOptionsActivity.viewModel.offers) as NovaOffer?
                val labelText = IntentHelper.stringResource(
                    composer,
                    if (offer != null && offer.isDayPassDog) R.string.add_dog else R.string.add_extra
                )
                // AbosComposeContent receives 6 as its own selector along with labelText and the
                // activity. It is created anew on every pass rather than remembered.
                io.sentry.config.a_2.F(
                    false,
                    androidx.compose.runtime.internal.j_2.b(
                        composer,
                        -900164788,
                        AbosComposeContent(6, labelText, ticketOptionsActivity)
                    ),
                    composer,
                    0x30
                )
                return Unit
            }

            // Unlike modes 2 to 4, the sheet callbacks are TicketSheetCallback with indices 1 and
            // 2, cast to zero-argument functions, and both are keyed on the sheet through
            // h(sheet).
            7 -> {
                val composer = o as androidx.compose.runtime.n_2
                if (((o1 as Number).toInt() and 3) == 2) {
                    val skipping = composer as androidx.compose.runtime.r_2
                    if (skipping.D()) {
                        skipping.Q()
                        return Unit
                    }
                }
                val sheet = target as TicketSelectionSheet
                // shopViewModel is read directly from the sheet, not through a Lazy, and goes to
                // s_2.k ahead of the two actions.
                val sheetViewModel: TravellerSelectionViewModel2 = sheet.shopViewModel
                val composerImpl = composer as androidx.compose.runtime.r_2
                composerImpl.X(-121012923)
                val firstChanged = composerImpl.h(sheet)
                var firstRemembered = composerImpl.L()
                if (firstChanged || firstRemembered === empty) {
                    firstRemembered = TicketSheetCallback(sheet, 1)
                    composerImpl.j0(firstRemembered)
                }
                val firstAction = firstRemembered as () -> Any?
                composerImpl.s(false)
                composerImpl.X(-121011420)
                val secondChanged = composerImpl.h(sheet)
                var secondRemembered = composerImpl.L()
                if (secondChanged || secondRemembered === empty) {
                    secondRemembered = TicketSheetCallback(sheet, 2)
                    composerImpl.j0(secondRemembered)
                }
                val secondAction = secondRemembered as () -> Any?
                composerImpl.s(false)
                com.ralderel.sdk.core.internal.utils.s_2.k(sheetViewModel, firstAction, secondAction, composerImpl, 0)
                return Unit
            }

            8 -> {
                val composer = o as androidx.compose.runtime.n_2
                if (((o1 as Number).toInt() and 3) == 2) {
                    val skipping = composer as androidx.compose.runtime.r_2
                    if (skipping.D()) {
                        skipping.Q()
                        return Unit
                    }
                }
                // Target, cast to PassengerEntry, goes straight to OfferUtils.ticketBalance with
                // no layout of its own.
                OfferUtils.ticketBalance(target as PassengerEntry, composer, 0)
                return Unit
            }

            9 -> {
                val composer = o as androidx.compose.runtime.n_2
                if (((o1 as Number).toInt() and 3) == 2) {
                    val skipping = composer as androidx.compose.runtime.r_2
                    if (skipping.D()) {
                        skipping.Q()
                        return Unit
                    }
                }
                val timetableTripFragment = target as TimetableTripFragment
                // The second argument is the negation of accessibilityLoading: while loading is
                // true, AccessibilityContent gets false, and once it is false it gets true.
                // accessibilityData goes through i0_2.a first, and the fragment's separate
                // accessibilityViewModel is passed as it is.
                AccessibilityComposablesKt.AccessibilityContent(
                    i0_2.a(timetableTripFragment.viewModel.accessibilityData),
                    !timetableTripFragment.viewModel.accessibilityLoading,
                    timetableTripFragment.accessibilityViewModel,
                    composer,
                    0
                )
                return Unit
            }

            10 -> {
                val composer = o as androidx.compose.runtime.n_2
                if (((o1 as Number).toInt() and 3) == 2) {
                    val skipping = composer as androidx.compose.runtime.r_2
                    if (skipping.D()) {
                        skipping.Q()
                        return Unit
                    }
                }
                // This cast checks only that target is a List; element types are left to
                // drawTicketPager.
                TicketPagerUtils.drawTicketPager(target as List<*>, composer, 0)
                return Unit
            }

            // Draws the background behind a swiped row: both the colour and the icon scale follow
            // whether the swipe state's current value is DismissedToStart.
            11 -> {
                val composer = o as androidx.compose.runtime.n_2
                if (((o1 as Number).toInt() and 3) == 2) {
                    val skipping = composer as androidx.compose.runtime.r_2
                    if (skipping.D()) {
                        skipping.Q()
                        return Unit
                    }
                }
                // Target must be a P_2, used here through its x1_2 type; c() is read to get the
                // current Q_2 value.
                val swipeState: x1_2 = target as P_2
                val currentValue = swipeState.c() as Q_2
                val composerImpl = composer as androidx.compose.runtime.r_2
                composerImpl.X(-1858453570)
                val dismissedToStart = Q_2.DismissedToStart
                // DismissedToStart picks s_2.b(s_2.f, 0.8f), and every other value picks
                // R.color.red_600. The choice sits inside the X group opened just above, which
                // s(false) closes.
                val backgroundColor = if (currentValue == dismissedToStart) {
                    androidx.compose.ui.graphics.s_2.b(androidx.compose.ui.graphics.s_2.f, 0.8f)
                } else {
                    OfferUtils.colorResource(composerImpl, R.color.red_600)
                }
                composerImpl.s(false)
                // backgroundColor goes through z0.a, and the box reads the result's value as an
                // s_2. The drawn colour is therefore animatedColor's value, not backgroundColor
                // itself.
                val animatedColor: w1_2 = z0.a(backgroundColor, null, composerImpl, 0, 14)
                // The target scale is 1.3f when c() is DismissedToStart and 0.5f otherwise. c() is
                // read again here rather than reusing currentValue.
                val animatedScale: w1_2 = androidx.compose.animation.core.i.b(
                    if (swipeState.c() == dismissedToStart) 1.3f else 0.5f,
                    null, composerImpl, 0, 30
                )
                // The colour is applied with A_2.a on q0_2.c, then j_2.t puts Dimens.padding in
                // the third of its four float slots and leaves the others at 0.
                val boxModifier = androidx.compose.foundation.layout.j_2.t(
                    androidx.compose.foundation.r_2.e(
                        androidx.compose.foundation.layout.q0_2.c,
                        (animatedColor.value as androidx.compose.ui.graphics.s_2).a,
                        androidx.compose.ui.graphics.A_2.a
                    ),
                    0.0f, 0.0f, Dimens.padding, 0.0f, 11
                )
                val alignment = androidx.compose.ui.b_2.f
                composerImpl.X(733328855)
                // The box policy comes from s_2.c with alignment b_2.f and false; the same node
                // steps as modes 0 and 1 then run with boxModifier.
                val measurePolicy: M_2 = androidx.compose.foundation.layout.s_2.c(alignment, false, composerImpl)
                composerImpl.X(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap: s0_2 = composerImpl.n()
                val nodeFactory = androidx.compose.ui.node.l_2.b
                val content = androidx.compose.ui.layout.s_2.l(boxModifier)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.s_2.T(composerImpl, measurePolicy, androidx.compose.ui.node.l_2.f)
                androidx.compose.runtime.s_2.T(composerImpl, localMap, androidx.compose.ui.node.l_2.e)
                val setCompositeKeyHash = androidx.compose.ui.node.l_2.i
                if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                    ComposeNodeHelper.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                ComposeNodeHelper.invokeContent(0, content, R0_2(composerImpl), composerImpl, 2058660585)
                // Read from animatedScale, so the icon follows the animated value rather than the
                // raw 1.3f or 0.5f target.
                val scale = (animatedScale.value as Number).toFloat()
                val qual: androidx.compose.ui.s_2 = androidx.compose.ui.p_2.a
                // At exactly 1.0f the plain qual is kept and A_2.o is skipped. Any other value,
                // for example 0.5f or 1.3f, is passed as both the second and third arguments of
                // A_2.o.
                val s1 = if (scale == 1.0f && scale == 1.0f) qual else androidx.compose.ui.graphics.A_2.o(
                    qual,
                    scale,
                    scale,
                    0.0f, 0.0f, 0.0f, null, false, 131068
                )
                // j2_2.b gets the vector, null, s1 and s_2.e. While DeleteIcon.cached is non-null,
                // calls from any instance reuse it instead of rebuilding.
                j2_2.b(
                    DeleteIcon.cached ?: run {
                        // Builds the outlined delete icon once and caches it.
                        val builder = androidx.compose.ui.graphics.vector.f_2(
                            "Outlined.Delete",
                            24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                        )
                        val fill = T_2(androidx.compose.ui.graphics.s_2.b)
                        val path = androidx.compose.ui.graphics.vector.h_2()
                        path.g(16.0f, 9.0f)
                        path.h(10.0f)
                        val nodes = path.a
                        nodes.add(androidx.compose.ui.graphics.vector.n_2(8.0f))
                        nodes.add(androidx.compose.ui.graphics.vector.C_2(9.0f))
                        path.e(8.0f)
                        nodes.add(androidx.compose.ui.graphics.vector.x_2(-1.5f, -6.0f))
                        path.e(-5.0f)
                        nodes.add(androidx.compose.ui.graphics.vector.w_2(-1.0f, 1.0f))
                        nodes.add(androidx.compose.ui.graphics.vector.n_2(5.0f))
                        path.h(2.0f)
                        path.e(14.0f)
                        nodes.add(androidx.compose.ui.graphics.vector.C_2(4.0f))
                        path.e(-3.5f)
                        nodes.add(androidx.compose.ui.graphics.vector.w_2(-1.0f, -1.0f))
                        path.c()
                        path.g(18.0f, 7.0f)
                        nodes.add(androidx.compose.ui.graphics.vector.n_2(6.0f))
                        path.h(12.0f)
                        path.d(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.e(8.0f)
                        path.d(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        nodes.add(androidx.compose.ui.graphics.vector.C_2(7.0f))
                        path.c()
                        // Both subpaths share the one nodes list and the one fill, and are added
                        // to the builder in a single f_2.a call before b() builds the vector.
                        androidx.compose.ui.graphics.vector.f_2.a(builder, nodes, fill)
                        val updated = builder.b()
                        // The cache is written before the vector is returned, so from the next
                        // call on the elvis expression takes its left side.
                        DeleteIcon.cached = updated
                        updated
                    },
                    null,
                    s1,
                    androidx.compose.ui.graphics.s_2.e,
                    composerImpl,
                    0xc30, 0
                )
                // Same closing call as modes 0 and 1.
                ComposeNodeHelper.endGroups(composerImpl, false, true, false, false)
                return Unit
            }

            else -> {
                // Any mode other than 0 to 11 shows the country's name. A target that is not a
                // Country throws at the cast below.
                val composer = o as androidx.compose.runtime.n_2
                if (((o1 as Number).toInt() and 3) == 2) {
                    val skipping = composer as androidx.compose.runtime.r_2
                    if (skipping.D()) {
                        skipping.Q()
                        return Unit
                    }
                }
                val country = target as Country
                val composerImpl = composer as androidx.compose.runtime.r_2
                composerImpl.X(-514314565)
                // nameResId is resolved to text inside its own X group, which s(false) closes
                // right after.
                val label = IntentHelper.stringResource(composerImpl, country.nameResId)
                composerImpl.s(false)
                // label is the only non-default argument. The call is given the original composer
                // rather than composerImpl, but both are the same object, since composerImpl is
                // that composer cast.
                U5_2.b(
                    label,
                    null,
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
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
                return Unit
            }
        }
    }
}
