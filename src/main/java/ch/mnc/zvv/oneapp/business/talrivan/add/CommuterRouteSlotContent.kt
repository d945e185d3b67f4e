/*
 * Builds the content of two composable slots used when adding a commuter route, and picks the
 * layout by mode. Mode 0 lays out a row with a start-time column, a vertical divider and a
 * duration column. Mode 1 draws a dropdown text field and its menu inside a menu box scope. Both
 * constructors fill the same fields with different kinds of values, so each field's meaning
 * depends on mode, and invoke casts the fields back to match. Callbacks handed to the inputs are
 * cached through the composer and capture the toggle and holders passed in, which is how picks
 * reach the caller.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add

import androidx.compose.foundation.layout.T_2
import androidx.compose.foundation.layout.n0_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.layout.q0_2
import androidx.compose.material3.D1
import androidx.compose.material3.E1_2
import androidx.compose.material3.F1_2
import androidx.compose.material3.K1_2
import androidx.compose.material3.M1_2
import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.h0_2

import card.Cards
import ch.mnc.zvv.oneapp.business.bonus.BonusExpandIconComposable
import ch.mnc.zvv.oneapp.business.bonus.BonusSemanticsLambda
import ch.mnc.zvv.oneapp.business.cico.ComposeStateSetter
import ch.mnc.zvv.oneapp.business.multicards.Country
import ch.mnc.zvv.oneapp.business.multicards.MulticardContentLambda
import ch.mnc.zvv.oneapp.business.tickets.TicketsComposeLambda
import colors.ComposeColors
import inputs.MaterialInputs
import pickers.Pickers
import strings.ComposeStrings
import theme.LayoutDefaults
import theme.Spacing
import timepicker.TimeInputs
import unnamed.ComposeNodeHelper

import java.time.LocalTime
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Implements a three-argument function so an instance can be passed as slot content. In mode 0
 * invoke ignores the receiver; in mode 1 the receiver must be an x1_2 menu box scope.
 */
class CommuterRouteSlotContent : Function3<Any?, Any?, Any?, Any?> {
    // 0: card content with start time and duration, 1: dropdown field content
    @JvmField
    val mode: Int
    /**
     * In mode 0 this is the LocalTime shown in the time field. In mode 1 it is the selected
     * Country or null, and null leaves the field text empty.
     */
    @JvmField
    val selection: Any?
    @JvmField
    val label: Any?
    @JvmField
    val index: Int
    /**
     * In mode 0 this receives the caller's changed holder. In mode 1 its value is read as a
     * Boolean to decide whether the menu is shown. Every cached callback in invoke captures it.
     */
    @JvmField
    val toggle: h0_2
    /**
     * In mode 0 this is the holder of the selected duration index. In mode 1 it is the list of
     * menu options.
     */
    @JvmField
    val target: Any?
    @JvmField
    val source: Any?

    constructor(selection: Any?, label: String?, index: Int, toggle: h0_2, target: List<*>?, source: Function1<*, *>?) {
        // Dropdown form. Label is the field's label text, target holds the options, and source is
        // the callback run when an option is picked.
        mode = 1
        this.selection = selection
        this.label = label
        this.index = index
        this.toggle = toggle
        this.target = target
        this.source = source
    }

    /**
     * Card form. Label is the holder for the chosen time, source holds the durations in minutes,
     * index is the initially selected duration, and target is the holder of the selected duration
     * index.
     */
    constructor(selection: LocalTime, toggle: h0_2, label: h0_2, source: ArrayList<*>, index: Int, target: h0_2) {
        mode = 0
        this.selection = selection
        this.toggle = toggle
        this.label = label
        this.source = source
        this.index = index
        this.target = target
    }

    /**
     * Returns Unit in both modes. ComposerArg must be an n_2 that is also an r_2, and changedArg
     * must be a Number, or the casts throw.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val result = Unit
        // Each cached lookup below is compared with this marker; a match means nothing is cached
        // yet for that slot.
        val empty = androidx.compose.runtime.m_2.a
        val modifier = androidx.compose.ui.p_2.a
        return when (mode) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.n_2
                val changedFlags = (changedArg as Number).toInt()
                // The body can be skipped only when the masked bits equal 16, for example
                // changedArg 16 but not 17, and only if D() is true. In that case Q() is called
                // before returning.
                if ((changedFlags and 0x11) == 16) {
                    val skipComposer = composer as androidx.compose.runtime.r_2
                    if (skipComposer.D()) {
                        skipComposer.Q()
                        return result
                    }
                }
                val rowModifier = androidx.compose.foundation.layout.j_2.k(modifier, T_2.Max)
                val composerImpl = composer as androidx.compose.runtime.r_2
                composerImpl.X(693286680)
                val rowPolicy = n0_2.a(
                    androidx.compose.foundation.layout.i.a,
                    androidx.compose.ui.b_2.j, composerImpl
                )
                composerImpl.X(-1323940314)
                val rowHash = composerImpl.P
                val rowLocals = composerImpl.n()
                val nodeFactory = androidx.compose.ui.node.l_2.b
                val rowContent = androidx.compose.ui.layout.s_2.l(rowModifier)
                composerImpl.a0()
                // Every layout node here follows the same sequence: read P and n(), call a0(),
                // then call m(nodeFactory) when O is true or m0() otherwise, then set the policy
                // and the locals.
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.l_2.f
                androidx.compose.runtime.s_2.T(composerImpl, rowPolicy, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.l_2.e
                androidx.compose.runtime.s_2.T(composerImpl, rowLocals, setLocals)
                val setKeyHash = androidx.compose.ui.node.l_2.i
                // The key hash is written again only when O is set or L() differs from the P that
                // was read before the node started.
                if (composerImpl.O || composerImpl.L() != rowHash) {
                    ComposeNodeHelper.updateCompositeKeyHash(rowHash, composerImpl, rowHash, setKeyHash)
                }
                ComposeNodeHelper.startLayoutContent(0, rowContent, R0_2(composerImpl), composerImpl, 2058660585)
                val rowScope = p0_2.a
                val startWeight = o0_2.a(rowScope, modifier)
                val small = Spacing.small
                val medium = Spacing.medium
                val innerPadding = 2f
                // The first three values are medium, small and 2 here, and 2, small and medium in
                // the duration column, so the two columns mirror each other around the divider.
                val startColumnModifier = androidx.compose.foundation.layout.j_2.t(
                    startWeight, medium, small, innerPadding, 0.0f, 8
                )
                val centerHorizontally = androidx.compose.ui.b_2.n
                val columnArrangement = LayoutDefaults.columnArrangement
                // Start time column
                composerImpl.X(-483455358)
                val startColumnPolicy = androidx.compose.foundation.layout.C_2.a(
                    columnArrangement, centerHorizontally, composerImpl
                )
                composerImpl.X(-1323940314)
                val startColumnHash = composerImpl.P
                val startColumnLocals = composerImpl.n()
                val startColumnContent = androidx.compose.ui.layout.s_2.l(startColumnModifier)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.s_2.T(composerImpl, startColumnPolicy, setMeasurePolicy)
                androidx.compose.runtime.s_2.T(composerImpl, startColumnLocals, setLocals)
                if (composerImpl.O || composerImpl.L() != startColumnHash) {
                    ComposeNodeHelper.updateCompositeKeyHash(startColumnHash, composerImpl, startColumnHash, setKeyHash)
                }
                ComposeNodeHelper.startLayoutContent(0, startColumnContent, R0_2(composerImpl), composerImpl, 2058660585)
                val startTitle = ComposeStrings.text(composerImpl, 2131951752)
                val typographyLocal = a6_2.a
                val startTitleStyle = (composerImpl.k(typographyLocal) as Z5_2).l
                U5_2.b(
                    startTitle,
                    androidx.compose.ui.semantics.l_2.a(modifier, false, BonusSemanticsLambda(28)),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, startTitleStyle,
                    composerImpl, 0, 0, 65532
                )
                composerImpl.X(2063261571)
                // The toggle callback is built only when L() returns the empty marker. The first
                // toggle holder therefore stays captured in later passes, even if a different
                // holder is passed in.
                var rememberedTimeToggle = composerImpl.L()
                if (rememberedTimeToggle === empty) {
                    rememberedTimeToggle = ComposeStateSetter(toggle, 2)
                    composerImpl.j0(rememberedTimeToggle)
                }
                val onTimeToggle = rememberedTimeToggle as Function0<*>
                // The change callback is built from the time holder in label and from the toggle,
                // so label must be an h0_2 in this mode or the cast throws.
                var rememberedTimeChange = ComposeNodeHelper.nextRememberedValue(composerImpl, false, 2063264182)
                if (rememberedTimeChange === empty) {
                    val timeState = label as h0_2
                    rememberedTimeChange = StateSetterLambda(timeState, toggle, 0)
                    composerImpl.j0(rememberedTimeChange)
                }
                val onTimeChange = rememberedTimeChange as Function1<*, *>
                // This s(false) comes after both cached lookups that follow X(2063261571); the
                // duration column repeats the same pattern.
                composerImpl.s(false)
                // The field is given the constructor's time, not the current value of the label
                // holder, together with the cached toggle and change callbacks.
                TimeInputs.TimeField(null, selection as LocalTime, onTimeToggle, onTimeChange, composerImpl, 3456)
                // Ends the start column; the divider is then emitted directly inside the row.
                ComposeNodeHelper.endLayout(composerImpl, false, true, false, false)
                // Vertical divider between the two columns
                androidx.compose.foundation.layout.s_2.a(
                    q0_2.m(
                        androidx.compose.foundation.r_2.e(
                            androidx.compose.foundation.layout.j_2.p(q0_2.b, small),
                            ComposeColors.colorOf(composerImpl, 2131100506),
                            androidx.compose.ui.graphics.A_2.a
                        ), 1
                    ), composerImpl, 0
                )
                val durationColumnModifier = androidx.compose.foundation.layout.j_2.t(
                    o0_2.a(rowScope, modifier), innerPadding, small, medium, 0.0f, 8
                )
                // Duration column
                composerImpl.X(-483455358)
                val durationColumnPolicy = androidx.compose.foundation.layout.C_2.a(
                    columnArrangement, centerHorizontally, composerImpl
                )
                composerImpl.X(-1323940314)
                val durationColumnHash = composerImpl.P
                val durationColumnLocals = composerImpl.n()
                val durationColumnContent = androidx.compose.ui.layout.s_2.l(durationColumnModifier)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.s_2.T(composerImpl, durationColumnPolicy, setMeasurePolicy)
                androidx.compose.runtime.s_2.T(composerImpl, durationColumnLocals, setLocals)
                if (composerImpl.O || composerImpl.L() != durationColumnHash) {
                    ComposeNodeHelper.updateCompositeKeyHash(durationColumnHash, composerImpl, durationColumnHash, setKeyHash)
                }
                ComposeNodeHelper.startLayoutContent(0, durationColumnContent, R0_2(composerImpl), composerImpl, 2058660585)
                val durationTitle = ComposeStrings.text(composerImpl, 2131951751)
                val durationTitleStyle = (composerImpl.k(typographyLocal) as Z5_2).l
                U5_2.b(
                    durationTitle,
                    androidx.compose.ui.semantics.l_2.a(modifier, false, BonusSemanticsLambda(29)),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, durationTitleStyle,
                    composerImpl, 0, 0, 65532
                )
                // Duration labels: minutes below an hour, otherwise hours and minutes
                val durationLabels = (source as ArrayList<*>).map { entry ->
                    val minutes = (entry as Number).toLong()
                    // Every source entry must be a Number. Values below 60, negatives included,
                    // become minutes only, so 45 gives "45m".
                    if (minutes < 60L) {
                        minutes.toDuration(DurationUnit.MINUTES).toString(DurationUnit.MINUTES)
                    } else {
                        // Hours are truncated: 90 gives 1 hour with 30 minutes left over, shown as
                        // "1h 30m". In this branch the minutes part is always appended, so 120
                        // gives "2h 0m".
                        val hoursText = (minutes / 60.0).toLong().toDuration(DurationUnit.HOURS)
                            .toString(DurationUnit.HOURS)
                        val restMinutes = minutes % 60
                        "$hoursText ${restMinutes.toDuration(DurationUnit.MINUTES).toString(DurationUnit.MINUTES)}"
                    }
                }
                // Uses the same caching as the time column. The toggle callback is
                // ComposeStateSetter(toggle, 3), and the change callback is built from the index
                // holder in target plus the toggle.
                composerImpl.X(2063308291)
                var rememberedDurationToggle = composerImpl.L()
                if (rememberedDurationToggle === empty) {
                    rememberedDurationToggle = ComposeStateSetter(toggle, 3)
                    composerImpl.j0(rememberedDurationToggle)
                }
                val onDurationToggle = rememberedDurationToggle as Function0<*>
                var rememberedDurationChange = ComposeNodeHelper.nextRememberedValue(composerImpl, false, 2063310911)
                if (rememberedDurationChange === empty) {
                    val indexState = target as h0_2
                    rememberedDurationChange = StateSetterLambda(indexState, toggle, 1)
                    composerImpl.j0(rememberedDurationChange)
                }
                val onDurationChange = rememberedDurationChange as Function1<*, *>
                composerImpl.s(false)
                // The picker starts at the constructor's index and gets one label per source entry
                // in the same order, so a label's position equals its duration index.
                Pickers.OptionPicker(
                    null, this.index, durationLabels, 0L, onDurationToggle, onDurationChange,
                    composerImpl, 221184, 9
                )
                ComposeNodeHelper.endLayout(composerImpl, false, true, false, false)
                // The first endLayout closes the duration column and the second closes the row
                // opened at the top.
                ComposeNodeHelper.endLayout(composerImpl, false, true, false, false)
                result
            }
            else -> {
                // In this mode the receiver must be an x1_2 that is also an F1_2. Its fields
                // supply the anchor, the expand state and the descriptions.
                val menuBoxScope = receiver as androidx.compose.material3.x1_2
                val composer = composerArg as androidx.compose.runtime.n_2
                val changedFlags = (changedArg as Number).toInt()
                // When bits 6 are clear, the scope's own change is checked with f or h, depending
                // on bit 8, and 4 or 2 is added. For example, 16 with an unchanged scope becomes
                // 18.
                val dirty = if ((changedFlags and 6) == 0) {
                    val scopeChanged = if ((changedFlags and 8) == 0) {
                        (composer as androidx.compose.runtime.r_2).f(menuBoxScope)
                    } else {
                        (composer as androidx.compose.runtime.r_2).h(menuBoxScope)
                    }
                    changedFlags or (if (scopeChanged) 4 else 2)
                } else {
                    changedFlags
                }
                // With dirty 18 the mask yields 18, so the body is skipped when D() is true.
                if ((dirty and 0x13) == 18) {
                    val skipComposer = composer as androidx.compose.runtime.r_2
                    if (skipComposer.D()) {
                        skipComposer.Q()
                        return result
                    }
                }
                val selectedIndex = this.index
                val selectedText: String?
                if (selection == null) {
                    selectedText = null
                } else {
                    val option = selection as Country
                    val groupComposer = composer as androidx.compose.runtime.r_2
                    groupComposer.X(-514314565)
                    selectedText = ComposeStrings.text(groupComposer, option.nameRes)
                    groupComposer.s(false)
                }
                val fieldText = selectedText ?: ""
                val menuScope = menuBoxScope as F1_2
                val anchorFlags = menuScope.f
                val anchorState = menuScope.g
                val anchorView = menuScope.e
                val firstIntState = menuScope.h
                val secondIntState = menuScope.i
                val anchorModifier = androidx.compose.ui.layout.s_2.m(
                    modifier, D1(anchorView, anchorFlags, anchorState, firstIntState, secondIntState)
                )
                val onExpandedChange = menuScope.j
                val expanded = menuScope.a
                // This single E1_2 handler, built from expanded and onExpandedChange, is shared by
                // the pointer modifier and the semantics below.
                val expandHandler = E1_2(expanded, onExpandedChange)
                val pointerModifier = androidx.compose.ui.input.pointer.D_2.a(
                    anchorModifier, expandHandler, K1_2(expandHandler, null)
                )
                val firstDescription = menuScope.b
                val secondDescription = menuScope.c
                // The semantics receive expanded, both descriptions and the handler; menuScope.d
                // is then applied through a_2.j.
                val fieldModifier = androidx.compose.ui.focus.a_2.j(
                    androidx.compose.ui.semantics.l_2.a(
                        pointerModifier, false, M1_2(expanded, firstDescription, secondDescription, expandHandler)
                    ), menuScope.d
                )
                val onValueChange = TicketsComposeLambda(25)
                val trailingIcon = androidx.compose.runtime.internal.j_2.b(
                    composer, 979416842, BonusExpandIconComposable(toggle, 1)
                )
                // Label must be a String or null here. The trailing icon is built from the toggle.
                MaterialInputs.DropdownTextField(
                    fieldText, onValueChange, fieldModifier, label as String?, true, null, 0, trailingIcon,
                    composer, 12607536, 96
                )
                // Toggle.value must hold a Boolean or the cast throws.
                val isExpanded = toggle.value as Boolean
                val composerImpl = composer as androidx.compose.runtime.r_2
                composerImpl.X(2029450411)
                // The dismiss callback ComposeStateSetter(toggle, 12) is built only when nothing
                // is cached yet, and is reused afterwards.
                var rememberedDismiss = composerImpl.L()
                if (rememberedDismiss === empty) {
                    rememberedDismiss = ComposeStateSetter(toggle, 12)
                    composerImpl.j0(rememberedDismiss)
                }
                val onDismiss = rememberedDismiss as Function0<*>
                composerImpl.s(false)
                val options = target as List<*>
                val onSelect = source as Function1<*, *>
                // Menu items are built from the options, onSelect, the selected index and the
                // toggle. The last flag word moves dirty bits 1 to 3 into 0x70000; for example,
                // dirty 4 adds 0x20000, giving 0x26030.
                menuBoxScope.a(
                    isExpanded, onDismiss, null, null,
                    androidx.compose.runtime.internal.j_2.b(
                        composerImpl, 2090013888,
                        MulticardContentLambda(options, onSelect, selectedIndex, toggle)
                    ), composerImpl,
                    0x6030 or ((dirty shl 15) and 0x70000), 12
                )
                result
            }
        }
    }
}
