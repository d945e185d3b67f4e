/*
 * Renders the editor for a commuter route time. It shows a title row with a close icon, a text
 * giving the start time and the end time derived from the chosen duration, a card filled by a mode
 * 0 CommuterRouteSlotContent, and a save button. The start time, the selected duration index and
 * the changed flag live in holders that are passed both to the card's inputs and to the save
 * action. On each pass the range text and the button's enabled state are read from those holders.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add

import androidx.compose.foundation.layout.n0_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.h0_2

import card.Cards
import ch.mnc.zvv.oneapp.business.CommonUtils
import ch.mnc.zvv.oneapp.business.abos.ActionWrapper
import inputs.MaterialInputs
import strings.ComposeStrings
import theme.Spacing
import unnamed.ComposeNodeHelper

import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * DurationList entries are read as boxed Long minutes and indexed by durationIndex's value.
 * DefaultTime and initialDurationIndex only seed the card's inputs.
 */
class CommuterRouteTimeContent(
    @JvmField val startTime: h0_2,
    @JvmField val formatter: DateTimeFormatter,
    @JvmField val durationList: ArrayList<*>,
    @JvmField val durationIndex: h0_2,
    @JvmField val changed: h0_2,
    @JvmField val onSave: Function2<*, *, *>,
    @JvmField val titleRes: Int,
    @JvmField val onClick: Function0<*>,
    @JvmField val defaultTime: LocalTime,
    @JvmField val initialDurationIndex: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.n_2
        // The body is skipped only when the low two changed bits equal 2 and D() is true.
        if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.r_2).D()) {
            composer.Q()
        } else {
            val composerImpl = composer as androidx.compose.runtime.r_2
            composerImpl.X(-483455358)
            val modifier = androidx.compose.ui.p_2.a
            val columnPolicy = androidx.compose.foundation.layout.C_2.a(
                androidx.compose.foundation.layout.i.c,
                androidx.compose.ui.b_2.m, composerImpl
            )
            composerImpl.X(-1323940314)
            val columnHash = composerImpl.P
            val columnLocals = composerImpl.n()
            val nodeFactory = androidx.compose.ui.node.l_2.b
            val columnContent = androidx.compose.ui.layout.s_2.l(modifier)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.m0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.l_2.f
            androidx.compose.runtime.s_2.T(composerImpl, columnPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.l_2.e
            androidx.compose.runtime.s_2.T(composerImpl, columnLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.l_2.i
            if (composerImpl.O || composerImpl.L() != columnHash) {
                ComposeNodeHelper.updateCompositeKeyHash(columnHash, composerImpl, columnHash, setKeyHash)
            }
            ComposeNodeHelper.startLayoutContent(0, columnContent, R0_2(composerImpl), composerImpl, 2058660585)
            // Title row
            val headerModifier = androidx.compose.foundation.layout.j_2.t(modifier, 0.0f, Spacing.small, 0.0f, 0.0f, 13)
            val medium = Spacing.medium
            val rowModifier = androidx.compose.foundation.layout.j_2.r(headerModifier, medium, 0.0f, 2)
            val centerVertically = androidx.compose.ui.b_2.k
            composerImpl.X(693286680)
            val rowPolicy = n0_2.a(androidx.compose.foundation.layout.i.a, centerVertically, composerImpl)
            composerImpl.X(-1323940314)
            val rowHash = composerImpl.P
            val rowLocals = composerImpl.n()
            val rowContent = androidx.compose.ui.layout.s_2.l(rowModifier)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.m0()
            }
            androidx.compose.runtime.s_2.T(composerImpl, rowPolicy, setMeasurePolicy)
            androidx.compose.runtime.s_2.T(composerImpl, rowLocals, setLocals)
            if (composerImpl.O || composerImpl.L() != rowHash) {
                ComposeNodeHelper.updateCompositeKeyHash(rowHash, composerImpl, rowHash, setKeyHash)
            }
            ComposeNodeHelper.startLayoutContent(0, rowContent, R0_2(composerImpl), composerImpl, 2058660585)
            val rowScope = p0_2.a
            val titleText = ComposeStrings.text(composerImpl, titleRes)
            val typographyLocal = a6_2.a
            val titleStyle = (composerImpl.k(typographyLocal) as Z5_2).k
            U5_2.b(
                titleText, androidx.compose.ui.semantics.l_2.a(modifier, false, BonusSemanticsLambda(27)), 0L,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 0, 0, 65532
            )
            androidx.compose.foundation.layout.j_2.d(composerImpl, o0_2.a(rowScope, modifier))
            // Close icon
            val icon = androidx.work.impl.s_2.G(composerImpl, 2131231375)
            val iconDescription = ComposeStrings.text(composerImpl, 2131953250)
            val role = CommonUtils.buttonRole(0, -1737437805, composerImpl)
            val close = onClick
            // The close callback wraps onClick. It is rebuilt when f reports that onClick changed,
            // or when nothing is cached yet.
            val closeChanged = composerImpl.f(close)
            var rememberedClick = composerImpl.L()
            val empty = androidx.compose.runtime.m_2.a
            if (closeChanged || rememberedClick === empty) {
                rememberedClick = ActionWrapper(13, close)
                composerImpl.j0(rememberedClick)
            }
            val onIconClick = rememberedClick as Function0<*>
            composerImpl.s(false)
            androidx.compose.foundation.r_2.c(
                icon, iconDescription, androidx.compose.foundation.r_2.k(modifier, false, role, onIconClick, 3), null,
                null, 0.0f, null, composerImpl, 0, 120
            )
            ComposeNodeHelper.endLayout(composerImpl, false, true, false, false)
            // Time range from the start time and the selected duration
            val time = startTime
            val currentTime = time.value as LocalTime
            val timeFormatter = this.formatter
            val startText = currentTime.format(timeFormatter)
            // The end time is the start plus the selected minutes: 07:30 with 45 shows 07:30 and
            // 08:15. PlusMinutes wraps at midnight, so 23:30 plus 60 gives 00:30.
            val rangeStart = time.value as LocalTime
            val indexState = this.durationIndex
            val selectedIndex = (indexState.value as Number).toInt()
            val durations = durationList
            // GetOrNull yields null for an index outside the list, which falls back to 0 minutes,
            // so both times then match. Entries must be boxed Long, because a boxed Int cast to
            // Long? throws.
            val minutes = durations.getOrNull(selectedIndex) as Long?
            val rangeText = ComposeStrings.format(
                2131951749,
                arrayOf<Any?>(startText, rangeStart.plusMinutes(minutes ?: 0L).format(timeFormatter)), composerImpl
            )
            val rangeStyle = (composerImpl.k(typographyLocal) as Z5_2).l
            U5_2.b(
                rangeText, androidx.compose.foundation.layout.j_2.t(modifier, medium, medium, 0.0f, 0.0f, 12), 0L, 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, rangeStyle, composerImpl, 0, 0, 65532
            )
            val changedState = this.changed
            // The card content is given defaultTime as its time and initialDurationIndex as its
            // index. The time, index and changed holders are passed through unchanged, so the card
            // works on the same holders this method reads.
            Cards.ZVVCard(
                null, 0L, null, 0.0f, 0.0f, Spacing.extraSmall, null,
                androidx.compose.runtime.internal.j_2.b(
                    composerImpl, -1244496862,
                    CommuterRouteSlotContent(defaultTime, changedState, time, durations, initialDurationIndex, indexState)
                ), composerImpl, 12779520, 95
            )
            // The changed holder must contain a Boolean, and that value alone enables the save
            // button.
            val saveEnabled = changedState.value as Boolean
            val buttonModifier = androidx.compose.foundation.layout.j_2.t(modifier, medium, 0.0f, medium, medium, 2)
            composerImpl.X(1326669492)
            val save = this.onSave
            // The save action is rebuilt when onSave changes or when h reports that the durations
            // instance changed. It is given onSave, the time holder, the durations and the index
            // holder.
            val saveChanged = composerImpl.f(save) or composerImpl.h(durations)
            var rememberedSave = composerImpl.L()
            if (saveChanged || rememberedSave === empty) {
                val saveAction = androidx.work.impl.utils.r_2(save, time, durations, indexState, 3)
                composerImpl.j0(saveAction)
                rememberedSave = saveAction
            }
            val onSaveClick = rememberedSave as Function0<*>
            composerImpl.s(false)
            MaterialInputs.PrimaryButton(onSaveClick, buttonModifier, saveEnabled, composerImpl, 0, 0)
            // Closes the outer column opened at the start of the body.
            ComposeNodeHelper.endLayout(composerImpl, false, true, false, false)
        }
        return Unit
    }
}
