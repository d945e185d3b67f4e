/*
 * Emits the content of a check-in/check-out status card as a composable lambda. Both modifier
 * chains use height, one shared shape and colour resources, with isHighlighted choosing the second
 * colour. Inside a Box node it shows a progress indicator while isLoading. Otherwise, if iconRes
 * is set, it shows an icon whose tint and click handling are each attached only under a flag. Each
 * callback object is kept between passes and rebuilt only when its inputs change.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.journey.CicoState
import lambdas.ValueCallback
import modifiers.conditional

/** Card content showing a progress indicator while loading, otherwise the status icon. */
class CicoStatusCard(
    private val height: Float,
    private val isHighlighted: Boolean,
    private val isLoading: Boolean,
    private val iconRes: Int?,
    private val iconTint: W.e_2?,
    private val isEnabled: Boolean,
    private val status: CicoState,
    private val onCheckOut: () -> Unit,
    private val onCheckIn: () -> Unit,
    private val title: String,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        // Worked flags: p3 = 0x10 masks to 0x10, so the body runs only if D() is false; p3 = 0x11
        // masks to 0x11 and the body always runs.
        if ((p3 and 0x11) != 0x10 || !(p2 as androidx.compose.runtime.r_2).D()) {
            val shape = t.e_2.a
            val backgroundModifier = androidx.compose.foundation.r_2.e(
                androidx.compose.ui.draw.g_2.b(
                    androidx.compose.foundation.layout.q0_2.j(Modifier, height),
                    shape,
                ),
                a.a_2.l(p2, 2131099726),
                androidx.compose.ui.graphics.A_2.a,
            )
            // isHighlighted picks between two colour resources; the width 2.0f and the shape stay
            // the same.
            val cardModifier = androidx.compose.foundation.r_2.f(
                backgroundModifier,
                2.0f,
                a.a_2.l(p2, if (isHighlighted) 2131099853 else 2131099714),
                shape,
            )
            val composer = p2 as androidx.compose.runtime.r_2

            // Box layout node
            composer.X(733328855)
            val measurePolicy = androidx.compose.foundation.layout.s_2.c(androidx.compose.ui.b_2.e, false, composer)
            composer.X(-1323940314)
            val compositeKeyHash = composer.P
            val localMap = composer.n()
            val nodeFactory = androidx.compose.ui.node.l_2.b
            val content = androidx.compose.ui.layout.s_2.l(cardModifier)
            composer.a0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.m0()
            }
            androidx.compose.runtime.s_2.T(composer, measurePolicy, androidx.compose.ui.node.l_2.f)
            androidx.compose.runtime.s_2.T(composer, localMap, androidx.compose.ui.node.l_2.e)
            val setCompositeKeyHash = androidx.compose.ui.node.l_2.i
            if (composer.O || composer.L() != compositeKeyHash) {
                unnamed.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            unnamed.a_2.x(0, content, androidx.compose.runtime.R0_2(composer), composer, 2058660585)

            // Loading wins over the icon: no icon and no click target appear even when iconRes is
            // set.
            if (isLoading) {
                composer.X(1749026019)
                androidx.compose.material3.P3_2.a(null, a.a_2.l(composer, 2131099856), 4.0f, 0L, 0, composer, 384, 25)
                composer.s(false)
            } else {
                val icon = iconRes
                if (icon != null) {
                    composer.X(1749247545)
                    val painter = androidx.work.impl.s_2.G(composer, icon)
                    val tint = androidx.compose.ui.graphics.s_2.j
                    // A null iconTint makes hasIconTint false, the condition under which the tint
                    // callback is applied.
                    val hasIconTint = iconTint != null
                    composer.X(1026266965)
                    val tintChanged = composer.f(iconTint)
                    var tintCallback = composer.L()
                    val empty = Composer.Empty
                    // A new ValueCallback is made only when the tint check reports true or the
                    // read-back value is Composer.Empty; otherwise the earlier instance is reused.
                    if (tintChanged || tintCallback === empty) {
                        tintCallback = ValueCallback(iconTint, 20)
                        composer.j0(tintCallback)
                    }
                    composer.s(false)
                    val tintModifier = Modifier.conditional(hasIconTint, tintCallback as (Modifier.() -> Modifier))
                    composer.X(1026271436)
                    // `or` evaluates all four checks every time, unlike ||, so each input is
                    // compared on every pass.
                    val clickChanged = composer.g(isHighlighted) or composer.f(status) or
                        composer.f(onCheckOut) or composer.f(onCheckIn)
                    var clickCallback = composer.L()
                    if (clickChanged || clickCallback === empty) {
                        // isHighlighted becomes CheckInOutModifier's isCheckInEnabled, whose
                        // clickable uses enabled = !isCheckInEnabled. A highlighted card yields a
                        // disabled click. A plain card yields an enabled click that checks out
                        // when status is CHECKED_IN and checks in otherwise.
                        clickCallback = CheckInOutModifier(isHighlighted, status, onCheckOut, onCheckIn)
                        composer.j0(clickCallback)
                    }
                    composer.s(false)
                    // The click part is added only when isEnabled, after the tint part.
                    val iconModifier = tintModifier.conditional(isEnabled, clickCallback as (Modifier.() -> Modifier))
                    androidx.compose.material3.j2_2.a(painter, title, iconModifier, tint, composer, 3072, 0)
                    composer.s(false)
                } else {
                    // Not loading and no iconRes: an empty group, so the Box holds no child.
                    composer.X(1750074005)
                    composer.s(false)
                }
            }
            unnamed.a_2.A(composer, false, true, false, false)
        } else {
            (p2 as androidx.compose.runtime.r_2).Q()
        }
    }
}
