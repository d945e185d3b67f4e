/*
 * Draws one page of a pager from the page index it is given. It builds a column node: first the
 * modifier and measure policy, then the composer's local map and composite key hash are written
 * into the node, and then materializeContent runs. Next a when on the page index emits the body.
 * Index 0 shows HalfTaxInfoButtons, index 1 shows AppUtils.ShopScreen, and any other index adds
 * nothing. endNodeGroups runs last.
 */
package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.foundation.layout.q0_2
import androidx.compose.foundation.pager.C_2
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r_2
import androidx.compose.runtime.s0_2
import androidx.compose.ui.layout.M_2
import pages.HalfTaxInfoButtons
import app.compose.screens.AppUtils
import unnamed.ComposeNodeHelper

// Pager page: a scrollable full-size column showing the content for the given page index
object HorizontalPagerContent : Function4<C_2, Int, n_2, Int, Unit> {

    override fun invoke(scope: C_2, page: Int, composer: n_2, changed: Int) {
        val modifier = androidx.compose.foundation.r_2.s(q0_2.c, androidx.compose.foundation.r_2.q(composer))
        // The cast assumes that the runtime composer is always an r_2; any other n_2
        // implementation would throw ClassCastException here.
        val composerImpl = composer as r_2
        composerImpl.X(-483455358)
        val measurePolicy: M_2 = androidx.compose.foundation.layout.C_2.a(androidx.compose.foundation.layout.i.c, androidx.compose.ui.b_2.m, composerImpl)
        composerImpl.X(-1323940314)
        // The hash is captured before the node is opened so that it can be compared with L()
        // further down.
        val compositeKeyHash = composerImpl.P
        val localMap: s0_2 = composerImpl.n()
        val factory = androidx.compose.ui.node.l_2.b
        val content = androidx.compose.ui.layout.s_2.l(modifier)
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.m(factory)
        } else {
            composerImpl.m0()
        }
        androidx.compose.runtime.s_2.T(composerImpl, measurePolicy, androidx.compose.ui.node.l_2.f)
        androidx.compose.runtime.s_2.T(composerImpl, localMap, androidx.compose.ui.node.l_2.e)
        val setCompositeKeyHash = androidx.compose.ui.node.l_2.i
        // The hash is written when O is true or when L() differs from the captured value; if O is
        // false and the values are equal, the update is skipped.
        if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
            ComposeNodeHelper.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        ComposeNodeHelper.materializeContent(0, content, R0_2(composerImpl), composerImpl, 2058660585)
        // Each branch pairs its own X call with s(false), the empty else branch included, so the
        // calls stay balanced for every index; page 5, for example, runs only X(-1944805675) and
        // s(false).
        when (page) {
            0 -> {
                composerImpl.X(-62738532)
                HalfTaxInfoButtons(composerImpl, 0)
                composerImpl.s(false)
            }
            1 -> {
                composerImpl.X(-62737084)
                AppUtils.ShopScreen(composerImpl, 0)
                composerImpl.s(false)
            }
            else -> {
                composerImpl.X(-1944805675)
                composerImpl.s(false)
            }
        }
        // This comes after the when so that the page body is emitted between materializeContent
        // and this call.
        ComposeNodeHelper.endNodeGroups(composerImpl, false, true, false, false)
    }
}
