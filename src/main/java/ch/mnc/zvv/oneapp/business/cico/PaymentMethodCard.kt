/*
 * Renders a payment-method card: a title with semantics, a body text, and an outer row holding an
 * inner row plus an action button. The inner row shows the current method's logo and caption. Both
 * rows are built with the same node-creation sequence, and the inner one reuses the nodeFactory
 * and setter values captured for the outer one. When paymentMethod or its style is null, the inner
 * row gets no logo or caption, and only the button appears beside it. onAction is handed directly
 * to the button.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import ch.mnc.zvv.oneapp.business.bonus.BonusSemanticsLambda
import ch.mnc.zvv.oneapp.compose.components.PaymentMethodLogo
import ch.mnc.zvv.oneapp.models.PaymentMethod
import lambdas.IntentHelper
import app.support2.SharedUtils
import theme.Dimens
import theme.Spacings
import unnamed.ComposeNodeHelper

/**
 * paymentMethod is nullable. A null value, or a method whose paymentMethodStyle is null, leaves
 * out the logo and its caption.
 */
class PaymentMethodCard(
    @JvmField val onAction: r5.a_2,
    @JvmField val paymentMethod: PaymentMethod?
) : r5.o_2 {

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.n_2
        val changed = (changedArg as Number).toInt()
        // The skip test is the same one used by the other three-argument bodies: changed masked
        // with 0x11 equals 16, and composer.D() returns true.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.r_2).D()) {
            (composer as androidx.compose.runtime.r_2).Q()
        } else {
            val title = IntentHelper.getString(composer, 2131952090)
            val typographyLocal = a6_2.a
            val composerImpl = composer as androidx.compose.runtime.r_2
            val titleStyle = (composerImpl.k(typographyLocal) as Z5_2).n
            val modifier = androidx.compose.ui.p_2.a
            // The title carries BonusSemanticsLambda(11) and the n style. The body text below
            // passes null as its modifier and uses the k style.
            U5_2.b(
                title,
                androidx.compose.ui.semantics.l_2.a(modifier, false, BonusSemanticsLambda(11)),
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
            U5_2.b(
                IntentHelper.getString(composer, 2131952087),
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
                (composerImpl.k(typographyLocal) as Z5_2).k,
                composer,
                0,
                0,
                65534
            )

            // Outer row: logo row and action button
            val centerVertically = androidx.compose.ui.b_2.k
            composerImpl.X(693286680)
            val rowPolicy = androidx.compose.foundation.layout.n0_2.a(
                androidx.compose.foundation.layout.i.a,
                centerVertically,
                composerImpl
            )
            composerImpl.X(-1323940314)
            val rowHash = composerImpl.P
            val rowLocals = composerImpl.n()
            val nodeFactory = androidx.compose.ui.node.l_2.b
            val rowContent = androidx.compose.ui.layout.s_2.l(modifier)
            composerImpl.a0()
            // On a pass where composerImpl.O is true, the node comes from m(nodeFactory), and
            // otherwise from m0(). The policy, locals and key hash are written only after that
            // choice.
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.m0()
            }
            // The three setters are kept in locals so the inner row can reuse them rather than
            // reading l_2 again.
            val setMeasurePolicy = androidx.compose.ui.node.l_2.f
            androidx.compose.runtime.s_2.T(composerImpl, rowPolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.l_2.e
            androidx.compose.runtime.s_2.T(composerImpl, rowLocals, setLocalMap)
            val setCompositeKeyHash = androidx.compose.ui.node.l_2.i
            // The key hash is applied when O is true or when L() differs from rowHash, so an
            // unchanged hash skips the write.
            if (composerImpl.O || composerImpl.L() != rowHash) {
                ComposeNodeHelper.applyCompositeKeyHash(rowHash, composerImpl, rowHash, setCompositeKeyHash)
            }
            ComposeNodeHelper.invokeSkippableUpdate(
                0,
                rowContent,
                androidx.compose.runtime.R0_2(composerImpl),
                composerImpl,
                2058660585
            )

            // Inner weighted row with the payment method logo
            val rowScope = androidx.compose.foundation.layout.p0_2.a
            val logoArrangement = Spacings.horizontal
            // weightedModifier is built with o0_2.a on p0_2.a and is applied only to the inner
            // row's content, never to the button.
            val weightedModifier = androidx.compose.foundation.layout.o0_2.a(rowScope, modifier)
            composerImpl.X(693286680)
            // The inner row shares centerVertically with the outer row but swaps the arrangement
            // for Spacings.horizontal.
            val logoPolicy = androidx.compose.foundation.layout.n0_2.a(logoArrangement, centerVertically, composerImpl)
            composerImpl.X(-1323940314)
            val logoHash = composerImpl.P
            val logoLocals = composerImpl.n()
            val logoContent = androidx.compose.ui.layout.s_2.l(weightedModifier)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.m0()
            }
            androidx.compose.runtime.s_2.T(composerImpl, logoPolicy, setMeasurePolicy)
            androidx.compose.runtime.s_2.T(composerImpl, logoLocals, setLocalMap)
            if (composerImpl.O || composerImpl.L() != logoHash) {
                ComposeNodeHelper.applyCompositeKeyHash(logoHash, composerImpl, logoHash, setCompositeKeyHash)
            }
            ComposeNodeHelper.invokeSkippableUpdate(
                0,
                logoContent,
                androidx.compose.runtime.R0_2(composerImpl),
                composerImpl,
                2058660585
            )

            val method = paymentMethod
            // The style is resolved in two steps. A null method gives null, and otherwise the
            // result is paymentMethodStyle, which can itself be null.
            val paymentStyle: PaymentMethod.Style? = if (method != null) {
                method.paymentMethodStyle
            } else {
                null
            }
            composerImpl.X(1283965772)
            // With a style, the logo is drawn first. The text for its logoAccessibility id follows
            // in the n style with BonusSemanticsLambda(12). With no style, neither is emitted.
            if (paymentStyle != null) {
                PaymentMethodLogo.render(paymentStyle, composerImpl, 0)
                val logoDescription = IntentHelper.getString(composerImpl, paymentStyle.logoAccessibility)
                val logoStyle = (composerImpl.k(typographyLocal) as Z5_2).n
                U5_2.b(
                    logoDescription,
                    androidx.compose.ui.semantics.l_2.a(modifier, false, BonusSemanticsLambda(12)),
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
                    logoStyle,
                    composerImpl,
                    0,
                    0,
                    65532
                )
            }
            // This endNodeGroups call has its third flag set, unlike the call that closes the
            // outer row, which sets the second.
            ComposeNodeHelper.endNodeGroups(composerImpl, false, false, true, false)
            composerImpl.s(false)

            // The button label is read after the inner row's closing calls, so the button comes
            // after the logo content in the outer row's sequence.
            val actionTitle = IntentHelper.getString(composerImpl, 2131952085)
            val actionModifier = androidx.compose.foundation.layout.j_2.r(
                androidx.compose.foundation.layout.q0_2.q(),
                0.0f,
                Dimens.spacing,
                1
            )
            // onAction is passed directly, with no reused wrapper, unlike the handlers in
            // MoreInfoCard. actionModifier sits in the ninth position, and the flag words are
            // passed through as given.
            SharedUtils.ActionButton(
                actionTitle,
                onAction,
                false,
                0L,
                0L,
                null,
                0.0f,
                0.0f,
                actionModifier,
                null,
                null,
                null,
                composerImpl,
                100663296,
                0,
                7932
            )

            // This is the closing call for the outer row. It uses a different flag pattern from
            // the inner row's call above.
            ComposeNodeHelper.endNodeGroups(composerImpl, false, true, false, false)
        }
        // Returns e5.y_2.a on both the skipped and the drawn path.
        return e5.y_2.a
    }
}
