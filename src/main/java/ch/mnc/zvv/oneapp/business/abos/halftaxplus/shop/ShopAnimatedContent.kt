/*
 * Renders the body of an animated content slot in one of two shapes, chosen by the constructor
 * used. The first takes a ShopState target and shows offers, details, error, info, warning or
 * progress content. The second takes a Boolean target and draws either a header, card and footer
 * screen or a loading column. Both constructors fill the same eight untyped fields, so invoke
 * casts each field back to the type its variant stored; a target or field of the other variant's
 * type fails at the cast.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import android.content.Context

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.n0_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.layout.q0_2
import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.h0_2
import androidx.compose.runtime.s0_2

import buttons.ButtonViews
import ch.mnc.zvv.oneapp.business.abos.AbosCardContent
import ch.mnc.zvv.oneapp.business.home.views.main.MainViewAction
import ch.mnc.zvv.oneapp.business.map.SwitchLambda
import ch.mnc.zvv.oneapp.business.tickets.TicketLambdas
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel2
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import components.SharedComponents
import app.offer.OfferUtils
import progress.ProgressViews
import resources.ResourceStrings
import theme.AppArrangements
import theme.Spacing
import unnamed.ComposeHelpers
import views.ShopInfoViews

import java.util.Calendar

/**
 * Content of an AnimatedContent; variant 0 renders a [ShopState], variant 1 a header/footer layout
 * that is either shown (`true`) or replaced by a progress indicator (`false`).
 */
class ShopAnimatedContent : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * Selects the branch in invoke: 0 from the first constructor, 1 from the second; invoke treats
     * any value other than 0 like 1.
     */
    val variant: Int
    /**
     * Variant 0 stores the selected HtaPlusContractOffer here for OffersContent; variant 1 stores
     * an h0_2 that is passed into AbosCardContent for the card.
     */
    val offer: Any?
    val date: Any?
    val onSelect: Any?
    val context: Any?
    val onBack: () -> Unit
    /**
     * Variant 0 forwards this to OffersContent; variant 1 wires it to the footer's PrimaryButton.
     */
    val onConfirm: () -> Unit
    /**
     * Variant 0 holds the callback given only to the XmlElement details content; variant 1 holds
     * an h0_2 whose value is read as the enabled flag of the primary button.
     */
    val onDateChange: Any?

    constructor(
        offer: HtaPlusContractOffer,
        date: Calendar,
        onSelect: (Any?) -> Unit,
        context: (Any?) -> Unit,
        onBack: () -> Unit,
        onConfirm: () -> Unit,
        onDateChange: (Any?) -> Unit,
    ) {
        // Variant 0: every ShopState branch except COMPLETED, COMMITTED and APPROVED receives
        // date, cast back to Calendar.
        variant = 0
        this.offer = offer
        this.date = date
        this.onSelect = onSelect
        this.context = context
        this.onBack = onBack
        this.onConfirm = onConfirm
        this.onDateChange = onDateChange
    }

    /**
     * Variant 1 reuses the field names for other roles: date holds the
     * TravellerSelectionViewModel2 for the card, while onSelect (a g_2) and context (an Android
     * Context) feed the remembered footer action. onBack comes first in this parameter list,
     * unlike the first constructor.
     */
    constructor(
        onBack: () -> Unit,
        offer: h0_2<*>,
        date: TravellerSelectionViewModel2,
        onSelect: androidx.activity.compose.g_2<*, *>,
        context: Context,
        onConfirm: () -> Unit,
        onDateChange: h0_2<*>,
    ) {
        variant = 1
        this.onBack = onBack
        this.offer = offer
        this.date = date
        this.onSelect = onSelect
        this.context = context
        this.onConfirm = onConfirm
        this.onDateChange = onDateChange
    }

    /**
     * Casts to function types such as (Any?) -> Unit are checked at runtime only against the
     * function interface, not the parameter types, so the compiler warns; the constructors are
     * what keep the stored types consistent.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, target: Any?, composer: Any?, changed: Any?): Any? {
        // Only the field values differ between variants; invoke decides the layout purely from
        // variant and target.
        when (variant) {
            0 -> {
                // In variant 0 the target must be a ShopState; any other value throws
                // ClassCastException here, before any branch opens its block.
                val state = target as ShopState
                when (state) {
                    is OffersState -> {
                        val composerImpl = composer as androidx.compose.runtime.r_2
                        composerImpl.X(-1029883769)
                        // Offers get both the state's own offer list and the constructor's
                        // selected offer, date and callbacks; the trailing 0 is passed as the
                        // changed argument.
                        ShopScreenKt.OffersContent(
                            state.offers,
                            offer as HtaPlusContractOffer,
                            date as Calendar,
                            onSelect as (Any?) -> Unit,
                            context as (Any?) -> Unit,
                            onBack,
                            onConfirm,
                            composerImpl,
                            0,
                        )
                        composerImpl.s(false)
                    }

                    is XmlElement -> {
                        val composerImpl = composer as androidx.compose.runtime.r_2
                        composerImpl.X(-1029447599)
                        // Only this branch uses onDateChange; the details come from the state and
                        // are shown with the date and the back callback.
                        com.ralderel.sdk.core.internal.utils.s_2.b(
                            state.details,
                            date as Calendar,
                            onBack,
                            onDateChange as (Any?) -> Unit,
                            composerImpl,
                            0,
                        )
                        composerImpl.s(false)
                    }

                    is ErrorState -> {
                        val composerImpl = composer as androidx.compose.runtime.r_2
                        composerImpl.X(-1029273596)
                        // The error branch passes the whole state plus the context callback and
                        // onBack, with two trailing zeros for the changed and default arguments.
                        SharedComponents.ErrorContent(
                            state,
                            date as Calendar,
                            context as (Any?) -> Unit,
                            onBack,
                            composerImpl,
                            0,
                            0,
                        )
                        composerImpl.s(false)
                    }

                    is ShopInfoState -> {
                        val composerImpl = composer as androidx.compose.runtime.r_2
                        composerImpl.X(-1029106196)
                        // Info and warning branches get only the message and the date, so they
                        // offer no back or action callback.
                        ShopInfoViews.ShopInfoContent(state.message, date as Calendar, composerImpl, 0)
                        composerImpl.s(false)
                    }

                    is ShopWarningState -> {
                        val composerImpl = composer as androidx.compose.runtime.r_2
                        composerImpl.X(-1028951599)
                        // Same arguments as the info branch, but rendered through a different
                        // helper.
                        androidx.work.impl.s_2.b(state.message, date as Calendar, composerImpl, 0)
                        composerImpl.s(false)
                    }

                    // COMPLETED shows ProgressContent with 0.0f as its first argument and no other
                    // content.
                    ShopStateMarker.COMPLETED -> {
                        val composerImpl = composer as androidx.compose.runtime.r_2
                        composerImpl.X(105359840)
                        OfferUtils.ProgressContent(0.0f, composerImpl, 0, 1)
                        composerImpl.s(false)
                    }

                    // COMMITTED and APPROVED open and close an empty block, so the slot renders
                    // nothing for them.
                    ShopStateMarker.COMMITTED,
                    ShopStateMarker.APPROVED,
                    -> {
                        val composerImpl = composer as androidx.compose.runtime.r_2
                        composerImpl.X(-1028692904)
                        composerImpl.s(false)
                    }

                    else -> {
                        // Any other ShopState still closes its block before throwing
                        // NoWhenBranchMatchedException, so a new state type without a branch here
                        // crashes when it is displayed.
                        val composerImpl = composer as androidx.compose.runtime.r_2
                        composerImpl.X(105324214)
                        composerImpl.s(false)
                        throw NoWhenBranchMatchedException()
                    }
                }
                // Variant 0 returns Unit after every branch that does not throw.
                return Unit
            }

            else -> {
                // In variant 1 the target must be a non-null Boolean: true builds the full screen,
                // false the loading column; null or another type throws at this cast.
                val visible = target as Boolean
                // titleAlignment is used both by the title column and by the loading indicator's
                // HorizontalAlignElement; defaultAlignment is used by the root, content, footer
                // and loading columns.
                val titleAlignment = androidx.compose.ui.b_2.n
                val defaultAlignment = androidx.compose.ui.b_2.m
                // Passed as the last argument to every layout lambda invoked in this branch.
                val noChanges = 0
                // Base value from which every child modifier in this branch is derived; only the
                // root uses the prebuilt FillElement directly.
                val modifier = androidx.compose.ui.p_2.a
                if (visible) {
                    val composerImpl = composer as androidx.compose.runtime.r_2
                    composerImpl.X(-1133973526)
                    val rootModifier: FillElement = q0_2.c

                    // Root column
                    composerImpl.X(-483455358)
                    val verticalArrangement = androidx.compose.foundation.layout.i.c
                    // Each layout node below repeats the same sequence: build a measure policy,
                    // capture P and n(), wrap the modifier with s_2.l, call a0(), call
                    // m(nodeFactory) when O is set or m0() otherwise, write the policy and locals
                    // through T, update the hash, invoke the layout lambda and call X(2058660585).
                    // Copy the whole sequence, in this order, when adding a node.
                    val rootPolicy = androidx.compose.foundation.layout.C_2.a(verticalArrangement, defaultAlignment, composerImpl)
                    composerImpl.X(-1323940314)
                    // Captured before the node is emitted and compared with L() below to decide
                    // whether the hash must be written.
                    val rootHash = composerImpl.P
                    val rootLocals: s0_2 = composerImpl.n()
                    val nodeFactory = androidx.compose.ui.node.l_2.b
                    val rootLayout = androidx.compose.ui.layout.s_2.l(rootModifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    // The policy, locals and hash setters are read once here and reused by all
                    // nested nodes in the visible branch.
                    val setMeasurePolicy = androidx.compose.ui.node.l_2.f
                    androidx.compose.runtime.s_2.T(composerImpl, rootPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.l_2.e
                    androidx.compose.runtime.s_2.T(composerImpl, rootLocals, setLocals)
                    val setHash = androidx.compose.ui.node.l_2.i
                    // The hash helper runs only when O is set or L() differs from the captured
                    // rootHash; otherwise the write is skipped.
                    if (composerImpl.O || composerImpl.L() != rootHash) {
                        ComposeHelpers.setCompositeHash(rootHash, composerImpl, rootHash, setHash)
                    }
                    rootLayout.invoke(R0_2(composerImpl), composerImpl, noChanges)
                    composerImpl.X(2058660585)

                    // Weighted content column
                    val contentArrangement = AppArrangements.contentArrangement
                    // The content column is derived from modifier with 1.0f, while the header row
                    // below uses q0_2.c(modifier, 1.0f).
                    val contentModifier = androidx.compose.foundation.layout.D_2.a(modifier, 1.0f)
                    composerImpl.X(-483455358)
                    val contentPolicy = androidx.compose.foundation.layout.C_2.a(contentArrangement, defaultAlignment, composerImpl)
                    composerImpl.X(-1323940314)
                    val contentHash = composerImpl.P
                    val contentLocals: s0_2 = composerImpl.n()
                    val contentLayout = androidx.compose.ui.layout.s_2.l(contentModifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.s_2.T(composerImpl, contentPolicy, setMeasurePolicy)
                    androidx.compose.runtime.s_2.T(composerImpl, contentLocals, setLocals)
                    if (composerImpl.O || composerImpl.L() != contentHash) {
                        ComposeHelpers.setCompositeHash(contentHash, composerImpl, contentHash, setHash)
                    }
                    contentLayout.invoke(R0_2(composerImpl), composerImpl, noChanges)
                    composerImpl.X(2058660585)

                    // Header row
                    val headerModifier = q0_2.c(modifier, 1.0f)
                    composerImpl.X(693286680)
                    // The header is a row; its children receive rowScope through o0_2.a, unlike
                    // the columns elsewhere.
                    val headerPolicy = n0_2.a(
                        androidx.compose.foundation.layout.i.a,
                        androidx.compose.ui.b_2.j, composerImpl,
                    )
                    composerImpl.X(-1323940314)
                    val headerHash = composerImpl.P
                    val headerLocals: s0_2 = composerImpl.n()
                    val headerLayout = androidx.compose.ui.layout.s_2.l(headerModifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.s_2.T(composerImpl, headerPolicy, setMeasurePolicy)
                    androidx.compose.runtime.s_2.T(composerImpl, headerLocals, setLocals)
                    if (composerImpl.O || composerImpl.L() != headerHash) {
                        ComposeHelpers.setCompositeHash(headerHash, composerImpl, headerHash, setHash)
                    }
                    headerLayout.invoke(R0_2(composerImpl), composerImpl, noChanges)
                    composerImpl.X(2058660585)
                    val rowScope = p0_2.a

                    // Empty leading box
                    val leadingModifier = o0_2.a(rowScope, modifier)
                    composerImpl.X(733328855)
                    val leadingPolicy = androidx.compose.foundation.layout.s_2.c(
                        androidx.compose.ui.b_2.a,
                        false, composerImpl,
                    )
                    composerImpl.X(-1323940314)
                    val leadingHash = composerImpl.P
                    val leadingLocals: s0_2 = composerImpl.n()
                    val leadingLayout = androidx.compose.ui.layout.s_2.l(leadingModifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.s_2.T(composerImpl, leadingPolicy, setMeasurePolicy)
                    androidx.compose.runtime.s_2.T(composerImpl, leadingLocals, setLocals)
                    if (composerImpl.O || composerImpl.L() != leadingHash) {
                        ComposeHelpers.setCompositeHash(leadingHash, composerImpl, leadingHash, setHash)
                    }
                    leadingLayout.invoke(R0_2(composerImpl), composerImpl, noChanges)
                    composerImpl.X(2058660585)
                    // The leading box is closed right after it opens, so it has no children; it is
                    // built with the same o0_2.a(rowScope, modifier) call as the title and action
                    // columns.
                    ComposeHelpers.endLayoutGroups(composerImpl, false, true, false, false)

                    // Title column
                    val titleModifier = o0_2.a(rowScope, modifier)
                    composerImpl.X(-483455358)
                    val titlePolicy = androidx.compose.foundation.layout.C_2.a(verticalArrangement, titleAlignment, composerImpl)
                    composerImpl.X(-1323940314)
                    val titleHash = composerImpl.P
                    val titleLocals: s0_2 = composerImpl.n()
                    val titleLayout = androidx.compose.ui.layout.s_2.l(titleModifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.s_2.T(composerImpl, titlePolicy, setMeasurePolicy)
                    androidx.compose.runtime.s_2.T(composerImpl, titleLocals, setLocals)
                    if (composerImpl.O || composerImpl.L() != titleHash) {
                        ComposeHelpers.setCompositeHash(titleHash, composerImpl, titleHash, setHash)
                    }
                    titleLayout.invoke(R0_2(composerImpl), composerImpl, noChanges)
                    composerImpl.X(2058660585)
                    // The title text is read from a string resource, and its style comes from the
                    // Z5_2 value returned by k(a6_2.a).
                    val title = ResourceStrings.getString(composerImpl, 2131953709)
                    val titleStyle = (composerImpl.k(a6_2.a) as Z5_2).h
                    // Of the four padding floats only Spacing.titleTop is non-zero; the remaining
                    // text arguments are passed as null or zero.
                    U5_2.b(
                        title,
                        androidx.compose.foundation.layout.j_2.t(
                            androidx.compose.ui.semantics.l_2.a(modifier, false, SwitchLambda(27)),
                            0.0f, Spacing.titleTop, 0.0f, 0.0f, 13,
                        ),
                        0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 0, 0, 65532,
                    )
                    ComposeHelpers.endLayoutGroups(composerImpl, false, true, false, false)

                    // Trailing action column
                    val actionModifier = o0_2.a(rowScope, modifier)
                    // The action column uses b_2.o, a different alignment from both the title
                    // column (b_2.n) and the default columns (b_2.m).
                    val actionAlignment = androidx.compose.ui.b_2.o
                    composerImpl.X(-483455358)
                    val actionPolicy = androidx.compose.foundation.layout.C_2.a(verticalArrangement, actionAlignment, composerImpl)
                    composerImpl.X(-1323940314)
                    val actionHash = composerImpl.P
                    val actionLocals: s0_2 = composerImpl.n()
                    val actionLayout = androidx.compose.ui.layout.s_2.l(actionModifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.s_2.T(composerImpl, actionPolicy, setMeasurePolicy)
                    androidx.compose.runtime.s_2.T(composerImpl, actionLocals, setLocals)
                    if (composerImpl.O || composerImpl.L() != actionHash) {
                        ComposeHelpers.setCompositeHash(actionHash, composerImpl, actionHash, setHash)
                    }
                    actionLayout.invoke(R0_2(composerImpl), composerImpl, noChanges)
                    composerImpl.X(2058660585)
                    val iconContent = TicketLambdas.iconButtonContent
                    // The icon button calls onBack; its visual content is
                    // TicketLambdas.iconButtonContent.
                    androidx.compose.material3.y_2.s(
                        onBack, null, false, null, null, null, null, null, null, iconContent,
                        composerImpl, 805306368, 510,
                    )
                    // The first call closes the action column and the second closes the header
                    // row, so the card that follows is a sibling of the header inside the content
                    // column.
                    ComposeHelpers.endLayoutGroups(composerImpl, false, true, false, false)
                    ComposeHelpers.endLayoutGroups(composerImpl, false, true, false, false)

                    // Scrollable card
                    SharedComponents.ContentSurface(
                        androidx.compose.foundation.r_2.s(modifier, androidx.compose.foundation.r_2.q(composerImpl)), 0L, null,
                        0.0f, 0.0f, 0.0f, null,
                        androidx.compose.runtime.internal.j_2.b(
                            composerImpl, 314343995,
                            AbosCardContent(14, offer as h0_2<*>, date as TravellerSelectionViewModel2),
                        ),
                        composerImpl, 12582912, 126,
                    )
                    // The card content is an AbosCardContent built from the h0_2 in offer and the
                    // view model in date. This close ends the content column, which makes the
                    // footer a sibling of it inside the root column.
                    ComposeHelpers.endLayoutGroups(composerImpl, false, true, false, false)

                    // Footer column
                    val footerModifier = androidx.compose.foundation.layout.j_2.t(
                        modifier, 0.0f, Spacing.sectionTop, 0.0f,
                        0.0f, 13,
                    )
                    // The footer column has the same padding shape as the title, but uses
                    // Spacing.sectionTop as its top value.
                    composerImpl.X(-483455358)
                    val footerPolicy = androidx.compose.foundation.layout.C_2.a(verticalArrangement, defaultAlignment, composerImpl)
                    composerImpl.X(-1323940314)
                    val footerHash = composerImpl.P
                    val footerLocals: s0_2 = composerImpl.n()
                    val footerLayout = androidx.compose.ui.layout.s_2.l(footerModifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.s_2.T(composerImpl, footerPolicy, setMeasurePolicy)
                    androidx.compose.runtime.s_2.T(composerImpl, footerLocals, setLocals)
                    if (composerImpl.O || composerImpl.L() != footerHash) {
                        ComposeHelpers.setCompositeHash(footerHash, composerImpl, footerHash, setHash)
                    }
                    footerLayout.invoke(R0_2(composerImpl), composerImpl, noChanges)
                    composerImpl.X(2058660585)

                    // Remembered action, recreated when launcher or context change
                    composerImpl.X(-367035799)
                    // The launcher and Context are the keys for the remembered action; both come
                    // from the second constructor.
                    val launcher = onSelect as androidx.activity.compose.g_2<*, *>
                    val launcherChanged = composerImpl.h(launcher)
                    val activityContext = context as Context
                    // Kotlin's `or` on Booleans does not short-circuit, so both h calls run on
                    // every pass even when the launcher already changed.
                    val invalid = launcherChanged or composerImpl.h(activityContext)
                    var remembered = composerImpl.L()
                    // A new MainViewAction is built and stored through j0 when either key changed
                    // or the value from L() is identical to m_2.a; otherwise the earlier instance
                    // is reused.
                    if (invalid || remembered === androidx.compose.runtime.m_2.a) {
                        remembered = MainViewAction(18, launcher, activityContext)
                        composerImpl.j0(remembered)
                    }
                    // The stored value is cast to a no-argument function.
                    val onAction = remembered as () -> Unit
                    // Closes the block opened with X(-367035799) around the remembered action.
                    composerImpl.s(false)
                    // The remembered action is handed to s_2.i, separately from the primary
                    // button.
                    com.ralderel.sdk.core.internal.utils.s_2.i(onAction, composerImpl, 0)
                    val buttonModifier = androidx.compose.foundation.layout.j_2.p(modifier, Spacing.content)
                    val enabledValue = (onDateChange as h0_2<*>).value
                    // The h0_2 value must be a Boolean; a null or non-Boolean value throws here,
                    // so the button is shown only once a real flag exists.
                    val enabled = enabledValue as Boolean
                    val buttonContent = TicketLambdas.primaryButtonContent
                    // The primary button runs onConfirm and is padded by Spacing.content; enabled
                    // comes from the value read above.
                    ButtonViews.PrimaryButton(onConfirm, buttonModifier, enabled, null, null, buttonContent, composerImpl, 196656, 24)
                    // The first call closes the footer column and the second closes the root
                    // column; the following s(false) closes the X call that opened this branch.
                    ComposeHelpers.endLayoutGroups(composerImpl, false, true, false, false)
                    ComposeHelpers.endLayoutGroups(composerImpl, false, true, false, false)
                    composerImpl.s(false)
                } else {
                    // The loading branch emits a single column filled through q0_2.c(modifier,
                    // 1.0f) containing only a progress indicator.
                    val composerImpl = composer as androidx.compose.runtime.r_2
                    composerImpl.X(-1130391569)
                    val loadingModifier = q0_2.c(modifier, 1.0f)
                    composerImpl.X(-483455358)
                    val loadingPolicy = androidx.compose.foundation.layout.C_2.a(
                        androidx.compose.foundation.layout.i.c,
                        defaultAlignment, composerImpl,
                    )
                    composerImpl.X(-1323940314)
                    val loadingHash = composerImpl.P
                    val loadingLocals: s0_2 = composerImpl.n()
                    // nodeFactory and setHash are declared again because the earlier ones are
                    // local to the visible branch.
                    val nodeFactory = androidx.compose.ui.node.l_2.b
                    val loadingLayout = androidx.compose.ui.layout.s_2.l(loadingModifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.s_2.T(composerImpl, loadingPolicy, androidx.compose.ui.node.l_2.f)
                    androidx.compose.runtime.s_2.T(composerImpl, loadingLocals, androidx.compose.ui.node.l_2.e)
                    val setHash = androidx.compose.ui.node.l_2.i
                    if (composerImpl.O || composerImpl.L() != loadingHash) {
                        ComposeHelpers.setCompositeHash(loadingHash, composerImpl, loadingHash, setHash)
                    }
                    loadingLayout.invoke(R0_2(composerImpl), composerImpl, noChanges)
                    composerImpl.X(2058660585)
                    // The indicator is aligned with the same titleAlignment as the title and
                    // padded by Spacing.content; its remaining arguments are zeros.
                    ProgressViews.ProgressIndicator(
                        androidx.compose.foundation.layout.j_2.p(HorizontalAlignElement(titleAlignment), Spacing.content),
                        0.0f, 0L, 0L, composerImpl, 0, 14,
                    )
                    // Closes the loading column; the s(false) after it closes the branch's opening
                    // X call.
                    ComposeHelpers.endLayoutGroups(composerImpl, false, true, false, false)
                    composerImpl.s(false)
                }
                // Variant 1 always returns Unit once either layout has been emitted.
                return Unit
            }
        }
    }
}
