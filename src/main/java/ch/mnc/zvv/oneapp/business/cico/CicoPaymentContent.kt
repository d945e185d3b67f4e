/*
 * Draws one of two two-argument composable bodies, chosen by mode, from states and objects
 * captured at construction. Mode 0 comes from the first secondary constructor. It lays out a
 * column of CicoComponents cards: progress, message, payment method, location status and toggle.
 * When the shown state is true it also adds a snackbar. Each click handler is reused from the
 * composer until its inputs change. Mode 1 comes from the second constructor. It writes whether
 * the captured collection is non-empty into hasItems, then animates ShopVisibilityContent on that
 * flag. The generic fields hold different types per mode, so each branch casts them back to what
 * its constructor took.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.content.Context
import androidx.compose.material3.g4_2
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopVisibilityContent
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel2
import ch.mnc.zvv.oneapp.models.PaymentMethod
import app.callbacks.MultiActionLambda
import unnamed.ComposeNodeHelper

/**
 * The primary constructor is private, so mode always matches the argument layout. The two public
 * constructors fix mode at 0 or 1 and place their arguments into the shared slots.
 */
class CicoPaymentContent private constructor(
    @JvmField val mode: Int,
    @JvmField val paymentMethodState: androidx.compose.runtime.h0_2,
    @JvmField val hasItems: androidx.compose.runtime.h0_2,
    @JvmField val flagState: androidx.compose.runtime.h0_2,
    @JvmField val cardData: Any?,
    @JvmField val host: Any?,
    @JvmField val titleState: Any?,
    @JvmField val visibleState: Any?,
    @JvmField val viewModel: Any?
) : r5.n_2 {

    /**
     * Mode 0 layout: cardData feeds the snackbar, host is the activity given to every
     * CicoLocationSettingsAction, titleState holds the message text, visibleState decides whether
     * the snackbar shows, and viewModel with flagState drives the toggle card.
     */
    constructor(
        cardData: g4_2,
        host: androidx.appcompat.app.o_2,
        paymentMethodState: androidx.compose.runtime.h0_2,
        hasItems: androidx.compose.runtime.h0_2,
        flagState: androidx.compose.runtime.h0_2,
        viewModel: CicoViewModel,
        titleState: androidx.compose.runtime.h0_2,
        visibleState: androidx.compose.runtime.h0_2
    ) : this(0, paymentMethodState, hasItems, flagState, cardData, host, titleState, visibleState, viewModel)

    /**
     * Mode 1 reuses slots named for mode 0. cardData holds an action, host the traveller view
     * model, and titleState a launcher. The Context lands in visibleState's slot, and this
     * constructor's visibleState action lands in viewModel.
     */
    constructor(
        paymentMethodState: androidx.compose.runtime.h0_2,
        hasItems: androidx.compose.runtime.h0_2,
        cardData: r5.a_2,
        host: TravellerSelectionViewModel2,
        titleState: androidx.activity.compose.g_2,
        context: Context,
        visibleState: r5.a_2,
        flagState: androidx.compose.runtime.h0_2
    ) : this(1, paymentMethodState, hasItems, flagState, cardData, host, titleState, context, visibleState)

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.n_2
                // Mask 3 keeps bits 0 and 1 of changedArg. A result of exactly 2 (e.g. changedArg
                // = 2 or 6), together with a true composer.D(), replaces the whole column with
                // Q().
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.r_2).D()) {
                    (composer as androidx.compose.runtime.r_2).Q()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.r_2
                    // Column holding the cards
                    composerImpl.X(-483455358)
                    val modifier = androidx.compose.ui.p_2.a
                    val measurePolicy = androidx.compose.foundation.layout.C_2.a(
                        androidx.compose.foundation.layout.i.c,
                        androidx.compose.ui.b_2.m,
                        composerImpl
                    )
                    composerImpl.X(-1323940314)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val nodeFactory = androidx.compose.ui.node.l_2.b
                    val content = androidx.compose.ui.layout.s_2.l(modifier)
                    composerImpl.a0()
                    // composerImpl.O decides between m(nodeFactory) and m0(). The measure policy
                    // and local map are written only after that choice.
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.s_2.T(composerImpl, measurePolicy, androidx.compose.ui.node.l_2.f)
                    androidx.compose.runtime.s_2.T(composerImpl, localMap, androidx.compose.ui.node.l_2.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.l_2.i
                    // The hash read into compositeKeyHash is applied when O is true or when L()
                    // returns a different value, so an unchanged hash skips the write.
                    if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                        ComposeNodeHelper.applyCompositeKeyHash(
                            compositeKeyHash,
                            composerImpl,
                            compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    ComposeNodeHelper.invokeSkippableUpdate(
                        0,
                        content,
                        androidx.compose.runtime.R0_2(composerImpl),
                        composerImpl,
                        2058660585
                    )
                    // The cards are emitted top to bottom in this order: progress indicator,
                    // message card, payment method section, location status card, toggle card.
                    // Reordering these calls reorders the column.
                    CicoComponents.CicoProgressIndicator(composerImpl, 0)
                    val title = (titleState as androidx.compose.runtime.h0_2).value as String?
                    composerImpl.X(-1981767322)
                    val activity = host as androidx.appcompat.app.o_2
                    val activityChanged = composerImpl.h(activity)
                    // Every handler below follows the same pattern. The value from L() is reused
                    // unless the key check returns true or the value is the empty marker. In
                    // either of those cases a new lambda is built and handed to j0. The three
                    // CicoLocationSettingsAction instances differ only in their index (0, 1 or 2),
                    // and all are keyed on the activity.
                    var messageAction = composerImpl.L()
                    val empty = androidx.compose.runtime.m_2.a
                    if (activityChanged || messageAction === empty) {
                        messageAction = CicoLocationSettingsAction(activity, 0)
                        composerImpl.j0(messageAction)
                    }
                    val onMessageClick = messageAction as r5.a_2
                    composerImpl.s(false)
                    CicoComponents.MessageCard(title, onMessageClick, composerImpl, 0)
                    val paymentMethod = paymentMethodState.value as PaymentMethod?
                    composerImpl.X(-1981762801)
                    val paymentChanged = composerImpl.h(activity)
                    var paymentAction = composerImpl.L()
                    if (paymentChanged || paymentAction === empty) {
                        paymentAction = CicoLocationSettingsAction(activity, 1)
                        composerImpl.j0(paymentAction)
                    }
                    val onPaymentClick = paymentAction as r5.a_2
                    composerImpl.s(false)
                    CicoComponents.PaymentMethodSection(paymentMethod, onPaymentClick, composerImpl, 0)
                    // In mode 0, the hasItems slot carries a LocationStatus rather than a Boolean,
                    // so it is cast that way here.
                    val locationStatus = hasItems.value as LocationStatus?
                    composerImpl.X(-1981755143)
                    val locationChanged = composerImpl.h(activity)
                    var locationAction = composerImpl.L()
                    if (locationChanged || locationAction === empty) {
                        locationAction = CicoLocationSettingsAction(activity, 2)
                        composerImpl.j0(locationAction)
                    }
                    val onLocationClick = locationAction as r5.a_2
                    composerImpl.s(false)
                    CicoComponents.LocationStatusCard(locationStatus, onLocationClick, composerImpl, 0)
                    val flagStateRef: androidx.compose.runtime.w1_2 = flagState
                    val flagValue = flagStateRef.value as Boolean
                    composerImpl.X(-1981747091)
                    var firstSetter = composerImpl.L()
                    val shownState = visibleState as androidx.compose.runtime.h0_2
                    // This setter has no key check. It is built only when the slot holds the empty
                    // marker, and it closes over shownState with index 0.
                    if (firstSetter === empty) {
                        firstSetter = ComposeStateSetter(shownState, 0)
                        composerImpl.j0(firstSetter)
                    }
                    val onFirstAction = firstSetter as r5.a_2
                    composerImpl.s(false)
                    composerImpl.X(-1981745214)
                    val cicoViewModel = viewModel as CicoViewModel
                    // The infix or does not short-circuit, so both the view model check h and the
                    // flag state check f run on every pass. Either one returning true rebuilds the
                    // toggle handler.
                    val toggleChanged = composerImpl.h(cicoViewModel) or composerImpl.f(flagStateRef)
                    var toggleAction = composerImpl.L()
                    if (toggleChanged || toggleAction === empty) {
                        toggleAction = MultiActionLambda(23, cicoViewModel, flagStateRef)
                        composerImpl.j0(toggleAction)
                    }
                    val onToggle = toggleAction as r5.a_2
                    composerImpl.s(false)
                    CicoComponents.BeOutToggleCard(flagValue, onFirstAction, onToggle, composerImpl, 432)
                    ComposeNodeHelper.endNodeGroups(composerImpl, false, true, false, false)
                    // The snackbar comes after the endNodeGroups call rather than among the cards.
                    // It is emitted only while shownState holds true, and its action is
                    // ComposeStateSetter with index 1.
                    if (shownState.value as Boolean) {
                        composerImpl.X(-815755057)
                        var secondSetter = composerImpl.L()
                        if (secondSetter === empty) {
                            secondSetter = ComposeStateSetter(shownState, 1)
                            composerImpl.j0(secondSetter)
                        }
                        val onSnackbarAction = secondSetter as r5.a_2
                        composerImpl.s(false)
                        // cardData is cast to g4_2 here, which matches what the mode 0 constructor
                        // stores.
                        CicoComponents.SnackbarContent(cardData as g4_2, onSnackbarAction, composerImpl, 48)
                    }
                }
            }
            else -> {
                val composer = composerArg as androidx.compose.runtime.n_2
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.r_2).D()) {
                    (composer as androidx.compose.runtime.r_2).Q()
                } else {
                    // items must be a Collection. An empty one gives hasAny = false, and a list of
                    // three gives true.
                    val items = paymentMethodState.value
                    val hasAny: Boolean = (items as Collection<*>).size > 0
                    val hasItemsState = hasItems
                    // The result is written into hasItems on every pass through this branch and
                    // read straight back as visible.
                    hasItemsState.value = hasAny
                    val visible = hasItemsState.value as Boolean
                    val visibilityAction = viewModel as r5.a_2
                    val flag = flagState
                    val cardAction = cardData as r5.a_2
                    val itemsState = paymentMethodState
                    val travellerViewModel = host as TravellerSelectionViewModel2
                    val launcher = titleState as androidx.activity.compose.g_2
                    val context = visibleState as Context
                    // visible drives J_2.b. Its content comes from j_2.b with key 314194410 and
                    // wraps ShopVisibilityContent, which receives the action, items state, view
                    // model, launcher, context, second action and flag unpacked above.
                    androidx.compose.animation.J_2.b(
                        visible,
                        null,
                        null,
                        null,
                        "",
                        null,
                        androidx.compose.runtime.internal.j_2.b(
                            composer,
                            314194410,
                            ShopVisibilityContent(
                                cardAction,
                                itemsState,
                                travellerViewModel,
                                launcher,
                                context,
                                visibilityAction,
                                flag
                            )
                        ),
                        composer,
                        1597440,
                        46
                    )
                }
            }
        }
        // Both modes return e5.y_2.a, whether they were skipped or drawn.
        return e5.y_2.a
    }
}
