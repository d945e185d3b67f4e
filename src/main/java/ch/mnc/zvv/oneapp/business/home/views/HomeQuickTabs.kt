/*
 * QuickTabContentWithState reads the latest value of HomeViewModel.quickSelectTabFlow and, when it
 * is non-null, passes it as styleIndex to QuickTabContent. QuickTabContent lays out a column
 * holding a ZVVCard whose body is a mode 0 HomeCardLambda. The card's IntPreference uses the same
 * key that HomeViewModel reads at startup. Both functions register a restart lambda through
 * composer.w() with the flags they were given.
 */
package ch.mnc.zvv.oneapp.business.home.views

import androidx.compose.foundation.layout.C_2
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.internal.j_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r_2
import androidx.compose.ui.layout.s_2
import androidx.compose.ui.node.l_2
import androidx.compose.ui.p_2
import callbacks.RestartLambda
import ch.mnc.zvv.oneapp.helpers.IntPreference
import app.input.ContextDrawables
import lambdas2.ComposeLambda
import unnamed.ComposeNodeHelper

object HomeQuickTabs {

    fun QuickTabContent(
        viewModel: HomeViewModel,
        styleIndex: Int,
        composer: n_2,
        flags: Int
    ) {
        val state = composer as r_2
        state.Y(866792777)
        val bitmask = if (state.h(viewModel)) 4 else 2
        val newFlags = flags or bitmask or (if (state.d(styleIndex)) 32 else 16)

        // Masked with 19, newFlags equals 18 only when bit 0 is clear. Example: flags 0 with h and
        // d both false gives 2|16 = 18, so Q() runs if D() is true; if h(viewModel) is true, 4|16
        // = 20, 20 and 19 = 16, and the column is always drawn.
        if ((newFlags and 19) == 18 && state.D()) {
            state.Q()
        } else {
            // A new IntPreference with default 0 is made on each pass through the body;
            // HomeCardLambda checks it with p2.f before reusing its callback.
            val preference = IntPreference("pref home ticket quick tab", 0)
            val modifier = androidx.compose.foundation.r_2.s(
                p_2.a,
                androidx.compose.foundation.r_2.q(composer)
            )
            composer.X(-483455358)
            val arrangement = androidx.compose.foundation.layout.i.c
            val alignment = androidx.compose.ui.b_2.m
            val popupProperties = C_2.a(arrangement, alignment, composer)
            composer.X(-1323940314)
            val density = composer.P
            val currentCompositionLocal = composer.n()
            val typekey = l_2.b
            val composableBody = s_2.l(modifier)
            composer.a0()
            if (composer.O) {
                composer.m(typekey)
            } else {
                composer.m0()
            }
            androidx.compose.runtime.s_2.T(composer, popupProperties, l_2.f)
            androidx.compose.runtime.s_2.T(composer, currentCompositionLocal, l_2.e)
            val layoutDirection = l_2.i
            if (composer.O || composer.L() != density) {
                ComposeNodeHelper.setCompositeKeyHash(density, composer, density, layoutDirection)
            }
            ComposeNodeHelper.materializeContent(0, composableBody, R0_2(composer), composer, 2058660585)
            ContextDrawables.ZVVCard(
                null,
                0L,
                null,
                0.0f,
                0.0f,
                0,
                null,
                j_2.b(composer, 435449867, HomeCardLambda(styleIndex, preference, viewModel)),
                composer,
                12779520,
                95
            )
            ComposeNodeHelper.endNode(composer, false, true, false, false)
        }

        val result = composer.w()
        if (result != null) {
            // The restart lambda gets the original flags, not newFlags.
            result.d = RestartLambda(viewModel, styleIndex, flags, 2)
        }
    }

    fun QuickTabContentWithState(
        viewModel: HomeViewModel,
        composer: n_2,
        flags: Int
    ) {
        val state = composer as r_2
        state.Y(1066278631)
        val bitmask = if (state.h(viewModel)) 4 else 2
        val newFlags = flags or bitmask

        if ((newFlags and 3) == 2 && state.D()) {
            state.Q()
        } else {
            val collectedValue = androidx.compose.runtime.s_2.v(
                viewModel.quickSelectTabFlow,
                null,
                null,
                composer,
                2
            )
            // While this value is null, nothing is drawn.
            val tabValue = collectedValue.getValue() as Int?
            if (tabValue != null) {
                // newFlags and 14 keeps only bits 1 to 3, so the viewModel bit (4 or 2) is
                // forwarded and QuickTabContent works out the styleIndex bits itself; newFlags 4
                // gives 4.
                QuickTabContent(viewModel, tabValue, composer, newFlags and 14)
            }
        }

        val result = composer.w()
        if (result != null) {
            result.d = ComposeLambda(flags, 16, viewModel)
        }
    }
}
