/*
 * Draws one of two composable bodies, chosen by the variant that each constructor fixes. Variant 0
 * shows the contract signing card: a heading, six preamble paragraphs, a row of linkified terms
 * text beside a checkbox, and a box holding the submit button, with a progress indicator on top
 * while processing is true. Any other variant reads an int from valueState and shows a Pager over
 * the item list, using an AbosComposeLambda built from checkedState and callback as its content.
 * Click handlers are kept through L and j0 and are rebuilt only when their checks fire.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign

import android.content.Context
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.n0_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.layout.x_2
import androidx.compose.material.M1_2
import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.h0_2
import androidx.compose.runtime.r_2
import androidx.compose.ui.node.l_2
import androidx.compose.ui.s_2
import androidx.room.Y
import app.util.AppHelpers
import app.extras.AppHelpers2
import app.support2.SharedUtils
import app.ui.ContextUtils
import callbacks.ActionCallback
import callbacks.TextCallback
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.AbosComposeLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.InfosLinkAction
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.InfosStateAction
import common.CommonViews
import pager.PagerViews
import unnamed.ComposeOutlines

/**
 * Called as a three-argument function with an unused first argument, a Composer and an int of
 * flags. Everything it draws comes from the fields that a constructor set.
 */
class ContractCardContent : Function3<Any?, Composer, Int, Unit> {
    // 0: contract card with terms checkbox and sign button, otherwise paged content
    val variant: Int
    /**
     * Holds a Context in variant 0, used for link handling, and otherwise the item list handed to
     * the Pager.
     */
    val source: Any?
    val extra: Any?
    val checkedState: h0_2<*>
    /**
     * In variant 0 this is the processing flag. In variant 1 it is read as a g0_2 for its int
     * value.
     */
    val valueState: h0_2<*>
    /**
     * Holds onSubmit in variant 0, which is cast to Function0 when the submit action is built, and
     * the content function in variant 1.
     */
    val callback: Function<*>

    /**
     * Variant 0 constructor. The link goes into extra and the context into source; both are later
     * cast back to String and Context.
     */
    constructor(context: Context, link: String, checkedState: h0_2<Boolean>, valueState: h0_2<Boolean>,
                onSubmit: () -> Unit) {
        variant = 0
        source = context
        extra = link
        this.checkedState = checkedState
        this.valueState = valueState
        callback = onSubmit
    }

    /**
     * Variant 1 constructor. extra holds the Pager's modifier, and valueState must be a g0_2
     * because that branch reads it with getIntValue.
     */
    constructor(items: List<*>, modifier: s_2, valueState: g0_2, checkedState: h0_2<*>,
                content: Function2<*, *, *>) {
        variant = 1
        source = items
        extra = modifier
        this.valueState = valueState
        this.checkedState = checkedState
        callback = content
    }

    override operator fun invoke(p0: Any?, composer: Composer, p2: Int) {
        when (variant) {
            0 -> {
                // Only when p2's bits 0x11 equal exactly 16 and D() is true does it call Q() and
                // draw nothing. For example, p2 = 16 may skip, while p2 = 17 gives 17 and always
                // draws.
                if ((p2 and 0x11) == 16 && (composer as r_2).D()) {
                    (composer as r_2).Q()
                } else {
                    val heading = AppHelpers.stringResource(composer, R.string.abos_sign_heading)
                    val typography = a6_2.a
                    val composerImpl = composer as r_2
                    U5_2.b(
                        heading, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composerImpl.k(typography) as Z5_2).n, composer, 0, 0, 65534
                    )
                    // The keyed X call here and the s(false) after the loop bracket the six
                    // preamble texts, so edits to the list belong inside that pair.
                    composerImpl.X(1263233609)
                    for (preambleRes in listOf(
                        R.string.abos_sign_preamble_intro,
                        R.string.abos_sign_preamble_contract,
                        R.string.abos_sign_preamble_rights,
                        R.string.abos_sign_preamble_insurance,
                        R.string.abos_sign_preamble_privacy,
                        R.string.abos_sign_preamble_agb
                    )) {
                        SharedUtils.SectionText(
                            AppHelpers.stringResource(composerImpl, preambleRes), null, null, 0L, 0L, null,
                            composerImpl, 0, 62
                        )
                    }
                    composerImpl.s(false)

                    // Row with the terms text, a spacer and the checkbox
                    val verticalAlignment = androidx.compose.ui.b_2.k
                    composerImpl.X(693286680)
                    val modifier = androidx.compose.ui.p_2.a
                    val rowMeasurePolicy = n0_2.a(androidx.compose.foundation.layout.i.a, verticalAlignment, composerImpl)
                    composerImpl.X(-1323940314)
                    val rowKeyHash = composerImpl.P
                    val rowLocals = composerImpl.n()
                    val nodeConstructor = l_2.b
                    val rowContent = androidx.compose.ui.layout.s_2.l(modifier)
                    composerImpl.a0()
                    // The node constructor is passed to m only when O is true; otherwise m0 is
                    // called. The box below repeats this branch.
                    if (composerImpl.O) {
                        composerImpl.m(nodeConstructor)
                    } else {
                        composerImpl.m0()
                    }
                    val setMeasurePolicy = l_2.f
                    androidx.compose.runtime.s_2.T(composerImpl, rowMeasurePolicy, setMeasurePolicy)
                    val setLocals = l_2.e
                    androidx.compose.runtime.s_2.T(composerImpl, rowLocals, setLocals)
                    val setKeyHash = l_2.i
                    if (composerImpl.O || composerImpl.L() != rowKeyHash) {
                        ComposeOutlines.applyCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    ComposeOutlines.invokeContent(0, rowContent, R0_2(composerImpl), composerImpl, 2058660585)
                    val rowScope = p0_2.a
                    composerImpl.X(-398296758)
                    val termsAndConds = AppHelpers.stringResource(composerImpl, R.string.abos_sign_terms_and_conditions)
                    composerImpl.X(-398300194)
                    val link = extra as String
                    val linkChanged = composerImpl.f(link)
                    val context = source as Context
                    val linkInvalid = linkChanged or composerImpl.h(context)
                    var linkAction = composerImpl.L()
                    val empty = androidx.compose.runtime.m_2.a
                    // A new InfosLinkAction is built and stored with j0 only if f(link) or
                    // h(context) returned true, or if L() gave the empty marker m_2.a. Otherwise
                    // the stored object is reused as the click handler.
                    if (linkInvalid || linkAction == empty) {
                        linkAction = InfosLinkAction(link, context, 1)
                        composerImpl.j0(linkAction)
                    }
                    val onLinkClick = linkAction as Function1<*, *>
                    composerImpl.s(false)
                    // The resulting spannable feeds both the visible terms text and the checkbox
                    // semantics built below.
                    val spannable = SharedUtils.linkifyText(termsAndConds, context, onLinkClick, 4)
                    AppHelpers2.SpannableText(
                        spannable, true,
                        androidx.compose.ui.semantics.l_2.a(modifier, false, Y(26)),
                        0, 0, composerImpl, 48, 24
                    )
                    j_2.d(composerImpl, o0_2.a(rowScope, modifier))
                    // Read on every pass, so the checkbox and the button's enabled flag follow the
                    // current checkedState.
                    val isChecked = checkedState.getValue() as Boolean
                    val checkboxColors = SharedUtils.checkboxColors(composerImpl)
                    composerImpl.X(565139198)
                    val spannableChanged = composerImpl.h(spannable)
                    var semanticsAction = composerImpl.L()
                    // TextCallback is rebuilt only when h(spannable) is true or nothing is stored
                    // yet, so it stays tied to the spannable currently shown.
                    if (spannableChanged || semanticsAction == empty) {
                        semanticsAction = TextCallback(spannable, 16)
                        composerImpl.j0(semanticsAction)
                    }
                    val semantics = semanticsAction as Function1<*, *>
                    composerImpl.s(false)
                    val checkboxModifier = androidx.compose.ui.semantics.l_2.a(modifier, false, semantics)
                    composerImpl.X(565133448)
                    var checkedAction = composerImpl.L()
                    // This handler is checked only against the empty marker: the InfosStateAction
                    // created on the first pass, with that pass's checkedState, stays in use
                    // afterwards.
                    if (checkedAction == empty) {
                        checkedAction = InfosStateAction(checkedState, 3)
                        composerImpl.j0(checkedAction)
                    }
                    val onCheckedChange = checkedAction as Function1<*, *>
                    composerImpl.s(false)
                    // Shows isChecked and hands clicks to the cached InfosStateAction. The
                    // checkbox carries the semantics built from the terms spannable.
                    M1_2.a(isChecked, onCheckedChange, checkboxModifier, false, null, checkboxColors, composerImpl, 48, 24)
                    ComposeOutlines.endGroups(composerImpl, false, false, true, false)
                    composerImpl.s(false)

                    // Box with the sign button and the progress indicator
                    composerImpl.X(733328855)
                    val boxMeasurePolicy = androidx.compose.foundation.layout.s_2.c(androidx.compose.ui.b_2.a, false, composerImpl)
                    composerImpl.X(-1323940314)
                    val boxKeyHash = composerImpl.P
                    val boxLocals = composerImpl.n()
                    val boxContent = androidx.compose.ui.layout.s_2.l(modifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeConstructor)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.s_2.T(composerImpl, boxMeasurePolicy, setMeasurePolicy)
                    androidx.compose.runtime.s_2.T(composerImpl, boxLocals, setLocals)
                    if (composerImpl.O || composerImpl.L() != boxKeyHash) {
                        ComposeOutlines.applyCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    ComposeOutlines.invokeContent(0, boxContent, R0_2(composerImpl), composerImpl, 2058660585)
                    val boxScope = x_2.b
                    composerImpl.X(-398269211)
                    val isProcessing = valueState
                    val processingChanged = composerImpl.f(isProcessing)
                    val onSubmit = callback as Function0<*>
                    val submitInvalid = processingChanged or composerImpl.f(onSubmit)
                    var submitAction = composerImpl.L()
                    // ActionCallback(20, isProcessing, onSubmit) is rebuilt when f(isProcessing)
                    // or f(onSubmit) is true, or when nothing is stored yet; otherwise the stored
                    // callback is reused.
                    if (submitInvalid || submitAction == empty) {
                        submitAction = ActionCallback(20, isProcessing, onSubmit)
                        composerImpl.j0(submitAction)
                    }
                    val onClick = submitAction as Function0<*>
                    composerImpl.s(false)
                    // The button is enabled only when checkedState is true and isProcessing is
                    // false. Checked and idle gives an enabled button, checked and processing
                    // gives a disabled one, and unchecked is always disabled.
                    ContextUtils.FilledButton(
                        onClick, null,
                        checkedState.getValue() as Boolean && !(isProcessing.getValue() as Boolean),
                        null, null, SignComposables.buttonContent, composerImpl, 196608, 26
                    )
                    composerImpl.X(-398252273)
                    // Drawn in the same box as the button and aligned with b_2.e through the box
                    // scope, only while isProcessing is true.
                    if (isProcessing.getValue() as Boolean) {
                        CommonViews.ProgressIndicator(
                            boxScope.b(modifier, androidx.compose.ui.b_2.e), 0.0f, 0L, 0L, composerImpl, 0, 14
                        )
                    }
                    ComposeOutlines.endGroups(composerImpl, false, false, true, false)
                    composerImpl.s(false)
                }
            }
            else -> {
                // Any variant other than 0 lands here. The int in valueState is read on each pass
                // and passed to Pager as its fourth argument.
                val intValue = (valueState as g0_2).getIntValue()
                val content = androidx.compose.runtime.internal.j_2.b(
                    composer, -993230164,
                    AbosComposeLambda(7, checkedState, callback as Function2<*, *, *>)
                )
                PagerViews.Pager(source as List<*>, content, extra as s_2, intValue, null, composer, 432, 16)
            }
        }
    }
}
