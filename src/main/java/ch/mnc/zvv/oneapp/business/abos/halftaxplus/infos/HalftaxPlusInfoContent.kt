/*
 * Renders one of three Compose UIs chosen by kind, and is passed around as a function of a
 * composer and a changed bit mask. Kinds 0 and 1 emit the same clickable ic_arrow_forward icon
 * with the go-to content description. They differ only in the group key and in the
 * HalftaxPlusInfoLauncher kind that a click runs: 2 for kind 0 and 17 for kind 1. Every other kind
 * emits a column layout holding one ContextCard whose body is HalfTaxPlusContent built with kind
 * 5. Both icon branches cache their click launcher in the composer and build a new one when
 * context changes.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import android.content.Context
import android.graphics.PorterDuffColorFilter
import android.os.Build

import androidx.compose.foundation.layout.C_2
import androidx.compose.foundation.layout.q0_2
import androidx.compose.material3.c1_2
import androidx.compose.material3.e1_2
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r_2
import androidx.compose.ui.graphics.A_2
import androidx.compose.ui.p_2

import ch.mnc.zvv.oneapp.R

import components.ContextCard

import theme.LayoutDefaults

import resources.stringResourceOf

import unnamed.ComposeHelpers

/**
 * Composable content selected by [kind]: a clickable go-to icon (kinds 0 and 1)
 * or the page body.
 */
class HalftaxPlusInfoContent(
    val context: Context,
    val kind: Int,
) : (n_2, Int) -> Unit {
    /**
     * All three branches share the same early exit. When the low two bits of changed equal 2 and
     * composer.D() returns true, only Q() is called and nothing is emitted. Any other mask value
     * always runs the full branch.
     */
    override fun invoke(composer: n_2, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 3) == 2 && (composer as r_2).D()) {
                    (composer as r_2).Q()
                } else {
                    val modifier = p_2.a
                    val role = androidx.compose.ui.semantics.g_2(0)
                    val composerImpl = composer as r_2
                    // The key passed to X differs from the one in kind 1, and the call is paired
                    // with s(false) after the lookup, so code added between them must keep that
                    // pairing intact.
                    composerImpl.X(-77576207)
                    // A new launcher is built only when h(context) returns true or the slot read
                    // by L() equals m_2.a. Otherwise the stored instance is reused, so
                    // recompositions with the same context keep the same click action.
                    val contextChanged = composerImpl.h(context)
                    var onClick: Any? = composerImpl.L()
                    if (contextChanged || onClick == androidx.compose.runtime.m_2.a) {
                        // Launcher kind 2 opens HalftaxPlusOffersListInfoActivity.
                        onClick = HalftaxPlusInfoLauncher(context, 2)
                        composerImpl.j0(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val action = onClick as () -> Unit
                    composerImpl.s(false)
                    // The clickable wrapper receives false, the role and the cached action, and
                    // q0_2.j is applied to that result rather than to the bare modifier.
                    val iconModifier = q0_2.j(androidx.compose.foundation.r_2.k(modifier, false, role, action, 3), 28)
                    val painter = androidx.work.impl.s_2.G(composerImpl, R.drawable.ic_arrow_forward)
                    val contentDescription = stringResourceOf(composerImpl, R.string.content_description_go_to)
                    // The tint is field b of the c1_2 read through e1_2.a during composition, so
                    // it follows whatever value that local currently provides.
                    val tint = (composerImpl.k(e1_2.a) as c1_2).b
                    // Tint with blend mode 5 (SrcIn)
                    androidx.compose.foundation.r_2.c(
                        painter, contentDescription, iconModifier, null, null, 0.0f,
                        androidx.compose.ui.graphics.k_2(
                            tint, 5,
                            if (Build.VERSION.SDK_INT >= 29) androidx.compose.ui.graphics.l_2.a.a(tint, 5)
                            else PorterDuffColorFilter(A_2.u(tint), A_2.w(5)),
                        ),
                        composerImpl, 0, 56,
                    )
                }
            }
            // Same as kind 0 except for the group key and the launcher kind.
            1 -> {
                if ((changed and 3) == 2 && (composer as r_2).D()) {
                    (composer as r_2).Q()
                } else {
                    val modifier = p_2.a
                    val role = androidx.compose.ui.semantics.g_2(0)
                    val composerImpl = composer as r_2
                    composerImpl.X(-2067717141)
                    val contextChanged = composerImpl.h(context)
                    var onClick: Any? = composerImpl.L()
                    if (contextChanged || onClick == androidx.compose.runtime.m_2.a) {
                        // 17 matches none of the launcher's explicit cases 0 to 16, so a click
                        // falls into its else branch and opens BoatCruiseListInfoActivity.
                        onClick = HalftaxPlusInfoLauncher(context, 17)
                        composerImpl.j0(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val action = onClick as () -> Unit
                    composerImpl.s(false)
                    val iconModifier = q0_2.j(androidx.compose.foundation.r_2.k(modifier, false, role, action, 3), 28)
                    val painter = androidx.work.impl.s_2.G(composerImpl, R.drawable.ic_arrow_forward)
                    val contentDescription = stringResourceOf(composerImpl, R.string.content_description_go_to)
                    val tint = (composerImpl.k(e1_2.a) as c1_2).b
                    // Tint with blend mode 5 (SrcIn)
                    androidx.compose.foundation.r_2.c(
                        painter, contentDescription, iconModifier, null, null, 0.0f,
                        androidx.compose.ui.graphics.k_2(
                            tint, 5,
                            if (Build.VERSION.SDK_INT >= 29) androidx.compose.ui.graphics.l_2.a.a(tint, 5)
                            else PorterDuffColorFilter(A_2.u(tint), A_2.w(5)),
                        ),
                        composerImpl, 0, 56,
                    )
                }
            }
            else -> {
                if ((changed and 3) == 2 && (composer as r_2).D()) {
                    (composer as r_2).Q()
                } else {
                    val modifier = p_2.a
                    val colorSchemeLocal = e1_2.a
                    val composerImpl = composer as r_2
                    // The column background is field n of the same c1_2 local, with A_2.a passed
                    // as the third argument.
                    val columnModifier = androidx.compose.foundation.r_2.e(
                        modifier,
                        (composerImpl.k(colorSchemeLocal) as c1_2).n,
                        A_2.a,
                    )
                    val verticalArrangement = LayoutDefaults.verticalArrangement
                    composerImpl.X(-483455358)
                    // The measure policy combines the vertical arrangement from LayoutDefaults
                    // with alignment b_2.m.
                    val measurePolicy = C_2.a(verticalArrangement, androidx.compose.ui.b_2.m, composerImpl)
                    composerImpl.X(-1323940314)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val nodeFactory = androidx.compose.ui.node.l_2.b
                    val materializer = androidx.compose.ui.layout.s_2.l(columnModifier)
                    composerImpl.a0()
                    // When O is true the node is created from nodeFactory through m; otherwise m0
                    // is called so the existing node is reused.
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    // The measure policy and the local map are written into the node through the
                    // setters l_2.f and l_2.e.
                    androidx.compose.runtime.s_2.T(composerImpl, measurePolicy, androidx.compose.ui.node.l_2.f)
                    androidx.compose.runtime.s_2.T(composerImpl, localMap, androidx.compose.ui.node.l_2.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.l_2.i
                    // The hash is written through ComposeHelpers only when O is true or the value
                    // read by L() differs from the current hash. This avoids a rewrite on every
                    // pass.
                    if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(
                            compositeKeyHash,
                            composerImpl,
                            compositeKeyHash,
                            setCompositeKeyHash,
                        )
                    }
                    // The materializer built from the column modifier is invoked before any child
                    // is emitted.
                    ComposeHelpers.invokeMaterializer(0, materializer, R0_2(composerImpl), composerImpl, 2058660585)
                    // The card gets nulls and zeros for its leading options. Its content is
                    // HalfTaxPlusContent with kind 5, wrapped by j_2.b.
                    ContextCard(
                        null, 0L, null, 0.0f, 0.0f, 0, null,
                        androidx.compose.runtime.internal.j_2.b(
                            composerImpl,
                            75197863,
                            HalfTaxPlusContent(context, 5),
                        ),
                        composerImpl, 12779520, 95,
                    )
                    // This must stay the last call, after ContextCard, so the card is emitted
                    // inside the column and the groups opened above are matched.
                    ComposeHelpers.endLayoutGroups(composerImpl, false, true, false, false)
                }
            }
        }
    }
}
