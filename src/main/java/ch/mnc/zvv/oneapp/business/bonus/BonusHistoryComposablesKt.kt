/*
 * Builds the Compose pieces of the bonus history screen: rows of title and subtitle text with an
 * optional action, a month header with a tinted logo, and a dialog for a single kickback event.
 * BonusRow resolves a string resource and passes it to BonusRowContent, forwarding the state bits
 * it already knows for its other arguments. Each function builds a dirty bitmask from its changed
 * argument and from per-argument comparisons. When every tracked slot is reported unchanged and
 * D() returns true, the function runs only Q(). Each function also stores a lambda in scope.d that
 * reruns it with the same arguments. Click lambdas are read back with L() and rebuilt and stored
 * with j0 only when their inputs are marked as differing or L() returns the m_2.a marker.
 */
@file:JvmName("BonusHistoryComposablesKt")

package ch.mnc.zvv.oneapp.business.bonus

import android.content.Context
import android.graphics.PorterDuffColorFilter
import android.os.Build

import androidx.compose.foundation.layout.n0_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.s0_2
import androidx.compose.runtime.x1_2
import androidx.compose.runtime.y0
import androidx.compose.ui.layout.M_2
import androidx.compose.ui.platform.d0_2
import androidx.room.Y

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.CommonUtils
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ContextAction
import ch.mnc.zvv.oneapp.extensions.DateHelpers
import ch.mnc.zvv.oneapp.models.KickbackInfo

import lambdas.IntentHelper
import resources.ColorResources
import unnamed.ComposeOutlines

import java.util.Calendar

/**
 * Shows the resolved titleRes string as the first text of BonusRowContent, with title as the
 * second, never emphasized. Bit 3 of defaults marks buttonAction as omitted, and the row then gets
 * a null action.
 */
fun BonusRow(
    titleRes: Int,
    title: String,
    buttonAction: (() -> Unit)?,
    composer: androidx.compose.runtime.n_2,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as androidx.compose.runtime.r_2
    composerImpl.Y(497656163)
    // Each argument owns a three-bit slot: slot 0 (bits 1-3) gets 4 when d(titleRes) reports a
    // difference and 2 otherwise, and slot 1 (bits 4-6) gets 32 or 16 from f(title). The caller's
    // changed bits, including bit 0, are merged in.
    val dirtyBase = (if (composerImpl.d(titleRes)) 4 else 2) or changed or (if (composerImpl.f(title)) 32 else 16)
    // Slot 2 (bits 7-9) gets 0x180 unconditionally, so it always carries the 0x80 bit that the
    // skip test below expects.
    val dirtyWithFlag = dirtyBase or 0x180
    val actionDefault = defaults and 8
    val dirty: Int
    if (actionDefault != 0) {
        // An omitted action fills slot 3 with 0xc00 (and slot 2 with 0x180), so slot 3 also counts
        // as unchanged.
        dirty = dirtyBase or 0xd80
    } else {
        dirty = dirtyWithFlag or (if (composerImpl.h(buttonAction)) 2048 else 1024)
    }
    val action: (() -> Unit)?
    if ((dirty and 0x493) == 1170 && composerImpl.D()) {
        // Example: titleRes 2, title 16, 0x180 and action 1024 give 0x592. Masked with 0x493 this
        // is 0x492 = 1170, so if D() is true only Q() runs. Any of 4, 32 or 2048, or a set bit 0,
        // breaks the match and rebuilds the row.
        composerImpl.Q()
        action = buttonAction
    } else {
        if (actionDefault != 0) {
            action = null
        } else {
            action = buttonAction
        }
        // dirty and 0x1ff0 keeps slots 1-3 and drops bit 0 and slot 0. title lands unchanged in
        // the subtitle slot, slot 2 describes the constant false, and slot 3 describes the action.
        // The freshly resolved string in slot 0 is compared again inside BonusRowContent.
        BonusRowContent(
            IntentHelper.stringResource(composerImpl, titleRes), title, false, action, composerImpl,
            dirty and 0x1ff0, 0
        )
    }
    // The rerun passes changed or 1. Bit 0 is part of the 0x493 mask, so a rerun never takes the
    // Q() path.
    val scope: y0? = composerImpl.w()
    if (scope != null) {
        // Recompose with the same arguments
        scope.d = { restartComposer: androidx.compose.runtime.n_2, _: Int ->
            BonusRow(titleRes, title, action, restartComposer, changed or 1, defaults)
        }
    }
}

/**
 * Lays out a row of title and subtitle texts. A non-null action adds a click modifier with a role
 * to the title, gives it the alternate colour and picks style n. emphasized picks style n for both
 * texts. Bit 3 of defaults drops buttonAction.
 */
fun BonusRowContent(
    title: String,
    subtitle: String,
    emphasized: Boolean,
    buttonAction: (() -> Unit)?,
    composer: androidx.compose.runtime.n_2,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as androidx.compose.runtime.r_2
    composerImpl.Y(-571109999)
    var dirty: Int
    // A slot is filled from f, g or h only when the caller left it zero, so states forwarded by
    // BonusRow are kept as given without a second comparison.
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.f(title)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.f(subtitle)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.g(emphasized)) 256 else 128)
    }
    val actionDefault = defaults and 8
    if (actionDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.h(buttonAction)) 2048 else 1024)
    }
    val action: (() -> Unit)?
    if ((dirty and 0x493) == 1170 && composerImpl.D()) {
        // Same test as in BonusRow: slots 0 to 3 must have the bits of 2, 16, 128 and 1024 set,
        // and bit 0 must be clear.
        composerImpl.Q()
        action = buttonAction
    } else {
        if (actionDefault != 0) {
            action = null
        } else {
            action = buttonAction
        }
        // hasAction is taken after defaults are applied, so an omitted action behaves exactly like
        // a null one.
        val hasAction = action != null
        val modifier = androidx.compose.ui.p_2.a
        val rowModifier: androidx.compose.ui.s_2 = androidx.compose.ui.semantics.l_2.a(modifier, true, Y(27))
        composerImpl.X(693286680)
        val measurePolicy: M_2 = n0_2.a(androidx.compose.foundation.layout.i.a, androidx.compose.ui.b_2.j, composerImpl)
        composerImpl.X(-1323940314)
        val keyHash = composerImpl.P
        val localMap: s0_2 = composerImpl.n()
        val nodeFactory = androidx.compose.ui.node.l_2.b
        val materializer = androidx.compose.ui.layout.s_2.l(rowModifier)
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.m0()
        }
        androidx.compose.runtime.s_2.T(composerImpl, measurePolicy, androidx.compose.ui.node.l_2.f)
        androidx.compose.runtime.s_2.T(composerImpl, localMap, androidx.compose.ui.node.l_2.e)
        val setKeyHash = androidx.compose.ui.node.l_2.i
        if (composerImpl.O || composerImpl.L() != keyHash) {
            ComposeOutlines.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        ComposeOutlines.materializeModifier(0, materializer, R0_2(composerImpl), composerImpl, 2058660585)
        val rowScope = p0_2.a
        composerImpl.X(409979166)
        val titleModifier: androidx.compose.ui.s_2
        // Without an action the title keeps the plain modifier, and no role or click lambda is
        // created.
        if (action == null) {
            titleModifier = modifier
        } else {
            val role = CommonUtils.role(0, 409981832, composerImpl)
            // Only 2048 in slot 3, meaning the action was marked as differing, forces a new
            // wrapper. A value of 1024 reuses the stored one.
            val actionChanged = (dirty and 0x1c00) == 2048
            var remembered = composerImpl.L()
            if (actionChanged || remembered === androidx.compose.runtime.m_2.a) {
                // The wrapper calls the action captured at the time it was built, so it has to be
                // replaced whenever the action changes.
                remembered = { action() }
                composerImpl.j0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = remembered as () -> Unit
            composerImpl.s(false)
            titleModifier = androidx.compose.foundation.r_2.k(modifier, false, role, onClick, 3)
        }
        composerImpl.s(false)
        val titleStyle: androidx.compose.ui.text.B_2
        // Example: BonusRow with an action gets title style n and without one gets k, because
        // emphasized is always false there.
        if (!emphasized && !hasAction) {
            composerImpl.X(409987038)
            titleStyle = (composerImpl.k(a6_2.a) as Z5_2).k
        } else {
            composerImpl.X(409985695)
            titleStyle = (composerImpl.k(a6_2.a) as Z5_2).n
        }
        composerImpl.s(false)
        composerImpl.X(409988128)
        // Only titles with an action take the alternate colour; all other titles use s_2.j.
        val titleColor: Long =
            if (hasAction) ColorResources.colorResource(composerImpl, R.color.alternate) else androidx.compose.ui.graphics.s_2.j
        composerImpl.s(false)
        // The title text gets slot 0 (dirty and 0xe) as its state. For the subtitle, shifting
        // right by 3 moves slot 1 into that same position.
        U5_2.b(
            title, titleModifier, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            titleStyle, composerImpl, dirty and 0xe, 0, 65528
        )
        androidx.compose.foundation.layout.j_2.d(composerImpl, o0_2.a(rowScope, modifier))
        val subtitleStyle: androidx.compose.ui.text.B_2
        // The subtitle style ignores the action: emphasized picks n, otherwise k, so BonusRow
        // subtitles always use k.
        if (emphasized) {
            composerImpl.X(409995455)
            subtitleStyle = (composerImpl.k(a6_2.a) as Z5_2).n
        } else {
            composerImpl.X(409996798)
            subtitleStyle = (composerImpl.k(a6_2.a) as Z5_2).k
        }
        composerImpl.s(false)
        U5_2.b(
            subtitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            subtitleStyle, composerImpl, (dirty shr 3) and 0xe, 0, 65534
        )
        ComposeOutlines.endNodeGroups(composerImpl, false, true, false, false)
    }
    // The rerun passes the resolved action with defaults unchanged, so an omitted action stays
    // null.
    val scope: y0? = composerImpl.w()
    if (scope != null) {
        scope.d = { restartComposer: androidx.compose.runtime.n_2, _: Int ->
            BonusRowContent(title, subtitle, emphasized, action, restartComposer, changed or 1, defaults)
        }
    }
}

/**
 * Shows one kickback event through io.sentry.config.a_2.F. Its content is
 * KickbackEventDialogContent, fed with the event, the time one month before it, the event's month
 * name, the no-app advice text and the current Context.
 */
fun KickbackEventDialog(
    event: KickbackInfo.KickbackEvent,
    composer: androidx.compose.runtime.n_2,
    changed: Int
) {
    val composerImpl = composer as androidx.compose.runtime.r_2
    composerImpl.Y(1704152558)
    // The masked value is 2, and only Q() runs, when f(event) gives 2 and bit 0 of changed is
    // clear.
    if ((((if (composerImpl.f(event)) 4 else 2) or changed) and 3) == 2 && composerImpl.D()) {
        composerImpl.Q()
    } else {
        val eventTime: Number? = DateHelpers.parseDate(event.date)
        // One month before the event date
        val previousMonthMillis: Long?
        if (eventTime != null) {
            // Calendar.add moves back one month and clamps the day: 15 March gives 15 February,
            // while 31 March gives the last day of February.
            val timeMillis = eventTime.toLong()
            val calendar: Calendar = DateHelpers.newCalendar()
            calendar.timeInMillis = timeMillis
            calendar.add(Calendar.MONTH, -1)
            previousMonthMillis = calendar.timeInMillis
        } else {
            // When parseDate returns null, previousMonthMillis is null and monthName is empty; the
            // dialog is still shown.
            previousMonthMillis = null
        }
        // monthName is the month of the event itself, not of the previous month computed above.
        val monthName = if (eventTime != null) DateHelpers.dateFormat("MMMM").format(eventTime) else ""
        val noAppAdvice = IntentHelper.stringResource(composerImpl, R.string.bonus_card_dialog_no_app_advice)
        val context = composerImpl.k(d0_2.b) as Context
        io.sentry.config.a_2.F(
            false,
            androidx.compose.runtime.internal.j_2.b(
                composerImpl, 89094288,
                KickbackEventDialogContent(previousMonthMillis, event, noAppAdvice, context, monthName)
            ),
            composerImpl, 48
        )
    }
    val scope: y0? = composerImpl.w()
    if (scope != null) {
        scope.d = { restartComposer: androidx.compose.runtime.n_2, _: Int ->
            KickbackEventDialog(event, restartComposer, changed or 1)
        }
    }
}

/**
 * Header row: a column with the bonus-details title above the month of monthMillis formatted as
 * "MMMM yyyy", followed by a tinted logo. The logo's click modifier gets a ContextAction built
 * from the Context and formattedBonusAmount.
 */
fun MonthHeader(
    monthMillis: Long?,
    formattedBonusAmount: String,
    composer: androidx.compose.runtime.n_2,
    changed: Int
) {
    val composerImpl = composer as androidx.compose.runtime.r_2
    composerImpl.Y(-1016457765)
    val dirty = changed or (if (composerImpl.f(monthMillis)) 4 else 2) or (if (composerImpl.f(formattedBonusAmount)) 32 else 16)
    // 0x13 covers bit 0 and the low bits of slots 0 and 1. A result of 18 means both arguments
    // matched (2 and 16) and bit 0 is clear; for example 4|16 gives 0x10 and the header is
    // rebuilt.
    if ((dirty and 0x13) == 18 && composerImpl.D()) {
        composerImpl.Q()
    } else {
        val context = composerImpl.k(d0_2.b) as Context
        val modifier = androidx.compose.ui.p_2.a
        val rowModifier: androidx.compose.ui.s_2 = androidx.compose.ui.semantics.l_2.a(modifier, true, Y(28))
        composerImpl.X(693286680)
        val rowMeasurePolicy: M_2 = n0_2.a(androidx.compose.foundation.layout.i.a, androidx.compose.ui.b_2.j, composerImpl)
        composerImpl.X(-1323940314)
        val rowKeyHash = composerImpl.P
        val rowLocalMap: s0_2 = composerImpl.n()
        // nodeFactory, setMeasurePolicy, setLocalMap and setKeyHash are reused for both the outer
        // row and the inner column.
        val nodeFactory = androidx.compose.ui.node.l_2.b
        val rowMaterializer = androidx.compose.ui.layout.s_2.l(rowModifier)
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.m0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.l_2.f
        androidx.compose.runtime.s_2.T(composerImpl, rowMeasurePolicy, setMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.l_2.e
        androidx.compose.runtime.s_2.T(composerImpl, rowLocalMap, setLocalMap)
        val setKeyHash = androidx.compose.ui.node.l_2.i
        if (composerImpl.O || composerImpl.L() != rowKeyHash) {
            ComposeOutlines.setCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        ComposeOutlines.materializeModifier(0, rowMaterializer, R0_2(composerImpl), composerImpl, 2058660585)
        val rowScope = p0_2.a
        val columnModifier: androidx.compose.ui.s_2 = androidx.compose.ui.semantics.l_2.a(modifier, true, Y(29))
        composerImpl.X(-483455358)
        val columnMeasurePolicy: M_2 = androidx.compose.foundation.layout.C_2.a(
            androidx.compose.foundation.layout.i.c,
            androidx.compose.ui.b_2.m, composerImpl
        )
        composerImpl.X(-1323940314)
        val columnKeyHash = composerImpl.P
        val columnLocalMap: s0_2 = composerImpl.n()
        val columnMaterializer = androidx.compose.ui.layout.s_2.l(columnModifier)
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.m0()
        }
        androidx.compose.runtime.s_2.T(composerImpl, columnMeasurePolicy, setMeasurePolicy)
        androidx.compose.runtime.s_2.T(composerImpl, columnLocalMap, setLocalMap)
        if (composerImpl.O || composerImpl.L() != columnKeyHash) {
            ComposeOutlines.setCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        ComposeOutlines.materializeModifier(0, columnMaterializer, R0_2(composerImpl), composerImpl, 2058660585)
        val headerTitle = IntentHelper.stringResource(composerImpl, R.string.fragment_bonusdetails_title)
        val typography: x1_2 = a6_2.a
        val titleStyle: androidx.compose.ui.text.B_2 = (composerImpl.k(typography) as Z5_2).n
        U5_2.b(
            headerTitle, androidx.compose.ui.semantics.l_2.a(modifier, false, MonthHeaderSemantics(0)), 0L, 0L, null,
            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 0, 0, 65532
        )
        val monthText: String = DateHelpers.dateFormat("MMMM yyyy").format(monthMillis)
        val monthStyle: androidx.compose.ui.text.B_2 = (composerImpl.k(typography) as Z5_2).k
        U5_2.b(
            monthText, androidx.compose.ui.semantics.l_2.a(modifier, false, MonthHeaderSemantics(1)), 0L, 0L, null,
            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, monthStyle, composerImpl, 0, 0, 65532
        )
        // This call closes the column, so the following o0_2-based element and the logo are added
        // to the row. The last endNodeGroups closes the row.
        ComposeOutlines.endNodeGroups(composerImpl, false, true, false, false)
        androidx.compose.foundation.layout.j_2.d(composerImpl, o0_2.a(rowScope, modifier))
        val logo = androidx.work.impl.s_2.G(composerImpl, R.drawable.ic_swisspass_logo)
        val logoDescription = IntentHelper.stringResource(composerImpl, R.string.bonus_card_detail_swisspass_logo_a11y_text)
        val tint = ColorResources.colorResource(composerImpl, R.color.alternate)
        // The filter uses the alternate tint with mode 5. From API 29 it comes from l_2.a.a; below
        // that a PorterDuffColorFilter is built from the converted colour and mode.
        val colorFilter = androidx.compose.ui.graphics.k_2(
            tint, 5,
            if (Build.VERSION.SDK_INT >= 29) androidx.compose.ui.graphics.l_2.a.a(tint, 5)
            else PorterDuffColorFilter(
                androidx.compose.ui.graphics.A_2.u(tint),
                androidx.compose.ui.graphics.A_2.w(5)
            )
        )
        val role = CommonUtils.role(0, 1059303884, composerImpl)
        // The action is rebuilt when h(context) reports a different Context or slot 1 holds 32,
        // meaning formattedBonusAmount differed. monthMillis plays no part.
        val inputsChanged = composerImpl.h(context) or ((dirty and 0x70) == 32)
        var remembered = composerImpl.L()
        if (inputsChanged || remembered === androidx.compose.runtime.m_2.a) {
            remembered = ContextAction(context, formattedBonusAmount)
            composerImpl.j0(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val onLogoClick = remembered as () -> Unit
        composerImpl.s(false)
        androidx.compose.foundation.r_2.c(
            logo, logoDescription, androidx.compose.foundation.r_2.k(modifier, false, role, onLogoClick, 3), null,
            null, 0.0f, colorFilter, composerImpl, 0, 56
        )
        ComposeOutlines.endNodeGroups(composerImpl, false, true, false, false)
    }
    val scope: y0? = composerImpl.w()
    if (scope != null) {
        scope.d = { restartComposer: androidx.compose.runtime.n_2, _: Int ->
            MonthHeader(monthMillis, formattedBonusAmount, restartComposer, changed or 1)
        }
    }
}
