/*
 * Renders a card with three parts: a styled title, a body text in which one span tagged
 * "more_info" is coloured and clickable, and a toggle row. Text clicks go to AnnotationClickLambda
 * with onMoreInfoClick. Toggle changes go to InvokeActionLambda with onConfirm. Both handlers are
 * reused across passes until their keys change. enabled goes straight to the toggle row.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import ch.mnc.zvv.oneapp.business.bonus.BonusSemanticsLambda
import lambdas.IntentHelper
import common.InvokeActionLambda
import components.FingerprintAuthListener
import lambdas.AnnotationClickLambda
import app.offer.OfferUtils

/**
 * Both actions are stored untouched and serve only as keys and targets for the two handlers built
 * in invoke.
 */
class MoreInfoCard(
    @JvmField val onMoreInfoClick: r5.a_2,
    @JvmField val onConfirm: r5.a_2,
    @JvmField val enabled: Boolean
) : r5.o_2 {

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.n_2
        val changed = (changedArg as Number).toInt()
        // This is the same skip test as the other three-argument bodies: changed masked with 0x11
        // must equal 16, and composer.D() must return true.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.r_2).D()) {
            (composer as androidx.compose.runtime.r_2).Q()
        } else {
            val title = IntentHelper.getString(composer, 2131952095)
            val typographyLocal = a6_2.a
            val composerImpl = composer as androidx.compose.runtime.r_2
            val titleStyle = (composerImpl.k(typographyLocal) as Z5_2).n
            U5_2.b(
                title,
                androidx.compose.ui.semantics.l_2.a(
                    androidx.compose.ui.p_2.a,
                    false,
                    BonusSemanticsLambda(15)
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
                titleStyle,
                composer,
                0,
                0,
                65532
            )

            // Text with a highlighted "more info" part carrying the "more_info" annotation
            composerImpl.X(-731308118)
            val builder = androidx.compose.ui.text.d_2()
            builder.c(IntentHelper.getString(composerImpl, 2131952106))
            builder.c(" ")
            // The "more_info" range starts at the builder's current length, which is after the
            // intro text and the space. An intro of 20 characters, for example, puts the start at
            // 21. The range is added to both builder.e and builder.d, and builder.d() is called
            // only after the styled part has been appended.
            val range = androidx.compose.ui.text.c_2("more_info", builder.a.length, 0, 4)
            val annotationStack = builder.e
            annotationStack.add(range)
            builder.d.add(range)
            annotationStack.size
            composerImpl.X(-731301388)
            // The span style takes its colour from OfferUtils.color and copies the n.a.b and n.a.c
            // values of the title style. Only the first three positions are set.
            val styleIndex = builder.f(
                androidx.compose.ui.text.w_2(
                    OfferUtils.color(composerImpl, 2131099856),
                    (composerImpl.k(typographyLocal) as Z5_2).n.a.b,
                    (composerImpl.k(typographyLocal) as Z5_2).n.a.c,
                    null,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    65528
                )
            )
            // try/finally passes the index returned by builder.f to builder.e even when getString
            // throws.
            try {
                builder.c(IntentHelper.getString(composerImpl, 2131952845))
            } finally {
                builder.e(styleIndex)
            }
            composerImpl.s(false)
            builder.d()
            val annotatedText = builder.g()
            composerImpl.s(false)

            val bodyStyle = (composerImpl.k(typographyLocal) as Z5_2).k
            composerImpl.X(-731284506)
            // The key combines the annotated text, the constant "MORE_INFO" and the click action
            // using non-short-circuit or, so all three f checks run on each pass.
            val textChanged = composerImpl.f(annotatedText) or composerImpl.f("MORE_INFO")
            val moreInfoAction = onMoreInfoClick
            val clickChanged = textChanged or composerImpl.f(moreInfoAction)
            var clickHandler = composerImpl.L()
            val empty = androidx.compose.runtime.m_2.a
            if (clickChanged || clickHandler === empty) {
                // The handler gets both the finished text and onMoreInfoClick, and it is used as
                // the r5.k_2 click callback for D0_2.d.
                clickHandler = AnnotationClickLambda(10, annotatedText, moreInfoAction)
                composerImpl.j0(clickHandler)
            }
            val onTextClick = clickHandler as r5.k_2
            composerImpl.s(false)
            androidx.compose.foundation.text.D0_2.d(
                annotatedText,
                null,
                bodyStyle,
                false,
                0,
                0,
                null,
                onTextClick,
                composerImpl,
                0,
                122
            )

            // The toggle label comes from the shared CicoComposableLambdas.toggleLabel, not from a
            // string read here.
            val toggleLabel = CicoComposableLambdas.toggleLabel
            composerImpl.X(-731274416)
            val confirmAction = onConfirm
            val confirmChanged = composerImpl.f(confirmAction)
            var changeHandler = composerImpl.L()
            if (confirmChanged || changeHandler === empty) {
                // onConfirm is wrapped with index 7 as the r5.k_2 change callback. The wrapper is
                // rebuilt only when f flags onConfirm or the slot holds the empty marker.
                changeHandler = InvokeActionLambda(7, confirmAction)
                composerImpl.j0(changeHandler)
            }
            val onCheckedChange = changeHandler as r5.k_2
            composerImpl.s(false)
            // enabled is passed as the toggle's fourth argument, and 384 and 3 are passed through
            // as given.
            FingerprintAuthListener.toggleRow(
                null,
                false,
                toggleLabel,
                enabled,
                onCheckedChange,
                composerImpl,
                384,
                3
            )
        }
        return e5.y_2.a
    }
}
