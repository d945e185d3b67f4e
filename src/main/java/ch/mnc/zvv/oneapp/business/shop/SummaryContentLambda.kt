/*
 * Draws one of four pieces of Compose content, chosen by mode, and text has a different type for
 * each mode: a String for modes 0, 1 and 2, and a Pair of String and Boolean for any other mode.
 * The secondary constructor always picks mode 1, the expand icon. Each branch first tests the low
 * two bits of i and D() on the composer; when both hold it only calls Q and draws nothing. Mode 0
 * and the else branch build a row node step by step with the same call sequence, and the else
 * branch can nest a badge box inside that row.
 */
package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.foundation.layout.n0_2
import androidx.compose.foundation.layout.q0_2
import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import androidx.compose.material3.j2_2
import androidx.compose.runtime.R0_2
import auth.FingerprintAuthListener
import theme.LayoutDefaults
import resources.AppResources
import shapes.AppShapes
import unnamed.ComposeNodeHelper
import java.io.Serializable

/**
 * Composable content; [mode] selects what is drawn:
 * 0 = label in a row, 1 = expand icon, 2 = plain label, else = label in a row with an optional "!" badge.
 */
class SummaryContentLambda(
    val text: Serializable,
    val expanded: Boolean,
    val mode: Int
) : Function2<androidx.compose.runtime.n_2, Int, Unit> {

    /**
     * The argument order differs from the primary constructor, with expanded first, and this
     * constructor always yields mode 1.
     */
    constructor(expanded: Boolean, text: String) : this(text, expanded, 1)

    /**
     * text is cast to the type that the mode expects, so a mismatched value throws
     * ClassCastException when the content is drawn.
     */
    override fun invoke(composer: androidx.compose.runtime.n_2, i: Int) {
        when (mode) {
            0 -> {
                // The cast and D() run only when (i and 3) equals 2, because && stops early; for
                // any other value of i the content is always drawn.
                if ((i and 3) == 2 && (composer as androidx.compose.runtime.r_2).D()) {
                    composer.Q()
                } else {
                    val arrangement = LayoutDefaults.rowArrangement
                    val alignment = androidx.compose.ui.b_2.k
                    val composerImpl = composer as androidx.compose.runtime.r_2
                    // The sequence of X, a0, m or m0, s_2.T and materialize calls is repeated in
                    // the else branch and again for its badge box, so a change to one copy must be
                    // matched in the others.
                    composerImpl.X(693286680)
                    val modifier = androidx.compose.ui.p_2.a
                    val measurePolicy = n0_2.a(arrangement, alignment, composerImpl)
                    composerImpl.X(-1323940314)
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val constructor = androidx.compose.ui.node.l_2.b
                    val content = androidx.compose.ui.layout.s_2.l(modifier)
                    composerImpl.a0()
                    // When O is true the node is created with constructor, and otherwise m0 is
                    // called instead; the badge box makes the same choice.
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    // The measure policy and the local map go through the l_2 setters f and e
                    // before the key hash is checked.
                    androidx.compose.runtime.s_2.T(composerImpl, measurePolicy, androidx.compose.ui.node.l_2.f)
                    androidx.compose.runtime.s_2.T(composerImpl, localMap, androidx.compose.ui.node.l_2.e)
                    val setKeyHash = androidx.compose.ui.node.l_2.i
                    // updateKeyHash runs only when O is true or L() returns something other than
                    // the keyHash read above.
                    if (composerImpl.O || composerImpl.L() != keyHash) {
                        ComposeNodeHelper.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    ComposeNodeHelper.materialize(0, content, R0_2(composerImpl), composerImpl, 2058660585)
                    // The label takes field g of the Z5_2 read from a6_2.a, whereas mode 2 passes
                    // null as the style.
                    val style = (composerImpl.k(a6_2.a) as Z5_2).g
                    FingerprintAuthListener.Label(text as String, expanded, style, composerImpl, 0, 0)
                    // This closes the row with the flags false, true, false, false; the else
                    // branch ends its row with a different flag pattern and a following s(false).
                    ComposeNodeHelper.endGroups(composerImpl, false, true, false, false)
                }
            }
            1 -> {
                if ((i and 3) == 2 && (composer as androidx.compose.runtime.r_2).D()) {
                    composer.Q()
                } else {
                    // The painter and the tint are looked up with fixed numeric ids, and text is
                    // then passed as the second argument to j2_2.a instead of being drawn as a
                    // label.
                    val painter = androidx.work.impl.s_2.G(composer, 2131231321)
                    val tint = AppResources.color(composer, 2131099728)
                    // The icon is turned upside down while expanded
                    val modifier = androidx.compose.ui.draw.g_2.h(
                        q0_2.j(androidx.compose.ui.p_2.a, 12f),
                        if (expanded) 180.0f else 0.0f
                    )
                    j2_2.a(painter, text as String, modifier, tint, composer, 0, 0)
                }
            }
            2 -> {
                if ((i and 3) == 2 && (composer as androidx.compose.runtime.r_2).D()) {
                    composer.Q()
                } else {
                    // The label gets a null style and a final argument of 4, where the row
                    // variants pass the a6_2.a style and 0.
                    FingerprintAuthListener.Label(text as String, expanded, null, composer, 0, 4)
                }
            }
            else -> {
                if ((i and 3) == 2 && (composer as androidx.compose.runtime.r_2).D()) {
                    composer.Q()
                } else {
                    val arrangement = LayoutDefaults.rowArrangement
                    val alignment = androidx.compose.ui.b_2.k
                    val composerImpl = composer as androidx.compose.runtime.r_2
                    composerImpl.X(693286680)
                    val modifier = androidx.compose.ui.p_2.a
                    val measurePolicy = n0_2.a(arrangement, alignment, composerImpl)
                    composerImpl.X(-1323940314)
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val constructor = androidx.compose.ui.node.l_2.b
                    val content = androidx.compose.ui.layout.s_2.l(modifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.l_2.f
                    androidx.compose.runtime.s_2.T(composerImpl, measurePolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.l_2.e
                    androidx.compose.runtime.s_2.T(composerImpl, localMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.l_2.i
                    if (composerImpl.O || composerImpl.L() != keyHash) {
                        ComposeNodeHelper.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    ComposeNodeHelper.materialize(0, content, R0_2(composerImpl), composerImpl, 2058660585)
                    // first must be a String and second must be a Boolean, or these casts throw
                    // ClassCastException.
                    val pair = text as Pair<*, *>
                    val label = pair.first as String
                    val typography = a6_2.a
                    val style = (composerImpl.k(typography) as Z5_2).g
                    FingerprintAuthListener.Label(label, expanded, style, composerImpl, 0, 0)
                    // X(838790553) here and s(false) at the end of the branch enclose the optional
                    // badge, so that span is present whether or not the badge is drawn.
                    composerImpl.X(838790553)
                    // Badge with "!" next to the label
                    if (pair.second as Boolean) {
                        // The calls nest from the inside out: a size of 18f is applied to
                        // modifier, then the AppShapes.badge shape, then a color and A_2.a are
                        // added by r_2.e.
                        val badgeModifier = androidx.compose.foundation.r_2.e(
                            androidx.compose.ui.draw.g_2.b(q0_2.h(modifier, 18f), AppShapes.badge),
                            AppResources.color(composerImpl, 2131099803),
                            androidx.compose.ui.graphics.A_2.a
                        )
                        val center = androidx.compose.ui.b_2.e
                        composerImpl.X(733328855)
                        // The box reuses constructor and the row's setters, so both nodes are
                        // built the same way.
                        val boxPolicy = androidx.compose.foundation.layout.s_2.c(center, false, composerImpl)
                        composerImpl.X(-1323940314)
                        val boxKeyHash = composerImpl.P
                        val boxLocalMap = composerImpl.n()
                        val boxContent = androidx.compose.ui.layout.s_2.l(badgeModifier)
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(constructor)
                        } else {
                            composerImpl.m0()
                        }
                        androidx.compose.runtime.s_2.T(composerImpl, boxPolicy, setMeasurePolicy)
                        androidx.compose.runtime.s_2.T(composerImpl, boxLocalMap, setLocalMap)
                        if (composerImpl.O || composerImpl.L() != boxKeyHash) {
                            ComposeNodeHelper.updateKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                        }
                        ComposeNodeHelper.materialize(0, boxContent, R0_2(composerImpl), composerImpl, 2058660585)
                        // Draws the literal "!" with text style field l from the typography, while
                        // the label uses field g.
                        U5_2.b(
                            "!", null, androidx.compose.ui.graphics.s_2.e, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, (composerImpl.k(typography) as Z5_2).l, composerImpl, 390, 0, 65530
                        )
                        // This closes only the badge box and is reached only when pair.second is
                        // true.
                        ComposeNodeHelper.endGroups(composerImpl, false, true, false, false)
                    }
                    // This closes the row whether or not the badge was drawn.
                    ComposeNodeHelper.endGroups(composerImpl, false, false, true, false)
                    composerImpl.s(false)
                }
            }
        }
    }
}
