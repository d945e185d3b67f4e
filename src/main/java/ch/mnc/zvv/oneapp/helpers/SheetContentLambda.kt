/*
 * Builds the Compose content of ComposeBottomSheet as a two-argument function of a composer and
 * change flags, and kind chooses the body. The kind 0 body emits an outer layout node, an inner
 * node carrying scrollModifier, and one row per index from 0 to itemCount - 1. Each row gets a
 * remembered DispatchFunction and calls the sheet's itemContent with its index. The other kind
 * builds a kind 0 instance for the same sheet and hands it on, so only the kind 0 branch builds
 * the item list. Both branches apply the same skip test on changedFlags before doing any work.
 */
package ch.mnc.zvv.oneapp.helpers

import androidx.compose.runtime.R0_2
import ch.mnc.zvv.oneapp.business.traffic.DispatchFunction
import theme.Dimens
import unnamed.ComposeNodeHelper
import app.compose.util.ComposeHelpers

// Content of [ComposeBottomSheet]; kind 1 wraps the kind 0 item list.
class SheetContentLambda(val sheet: ComposeBottomSheet, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedFlags: Any?): Any? = when (kind) {
        0 -> {
            val composer = composerArg as androidx.compose.runtime.n_2
            // Q() replaces the whole body only when the low two bits of changedFlags equal 2 and
            // D() returns true. For example, flags 6 skip when D() is true, while flags 0 or 1
            // always rebuild.
            if (((changedFlags as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.r_2).D()) {
                composer.Q()
            } else {
                val composerImpl = composer as androidx.compose.runtime.r_2
                composerImpl.X(-483455358)
                val companion = androidx.compose.ui.p_2.a
                val arrangement = androidx.compose.foundation.layout.i.c
                val alignment = androidx.compose.ui.b_2.m
                val composable = androidx.compose.foundation.layout.C_2.a(arrangement, alignment, composerImpl)
                composerImpl.X(-1323940314)
                val keyHash = composerImpl.P
                val localMap = composerImpl.n()
                val composable2 = androidx.compose.ui.node.l_2.b
                val f = androidx.compose.ui.layout.s_2.l(companion)
                composerImpl.a0()
                // The same sequence repeats for the outer node, the scrollModifier node and every
                // row: read P and n(), call m() or m0() depending on O, make two s_2.T calls, then
                // run a conditional key update. Only the layout and modifier passed in differ.
                if (composerImpl.O) {
                    composerImpl.m(composable2)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.s_2.T(composerImpl, composable, androidx.compose.ui.node.l_2.f)
                androidx.compose.runtime.s_2.T(composerImpl, localMap, androidx.compose.ui.node.l_2.e)
                // The key update runs only when O is true or when L() no longer returns the hash
                // read into keyHash.
                if (composerImpl.O || composerImpl.L() != keyHash) {
                    ComposeNodeHelper.setKeyAndUpdate(keyHash, composerImpl, keyHash, androidx.compose.ui.node.l_2.i)
                }
                ComposeNodeHelper.composeContentBlock(0, f, R0_2(composerImpl), composerImpl, 2058660585)
                composerImpl.X(948079556)
                composerImpl.s(false)
                // Only the inner node is built from scrollModifier, while the outer node keeps the
                // bare companion.
                val scrollModifier = androidx.compose.foundation.r_2.s(companion, androidx.compose.foundation.r_2.q(composerImpl))
                composerImpl.X(-483455358)
                val composableNew = androidx.compose.foundation.layout.C_2.a(arrangement, alignment, composerImpl)
                composerImpl.X(-1323940314)
                val keyHashNew = composerImpl.P
                val localMapNew = composerImpl.n()
                val fNew = androidx.compose.ui.layout.s_2.l(scrollModifier)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(composable2)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.s_2.T(composerImpl, composableNew, androidx.compose.ui.node.l_2.f)
                androidx.compose.runtime.s_2.T(composerImpl, localMapNew, androidx.compose.ui.node.l_2.e)
                if (composerImpl.O || composerImpl.L() != keyHashNew) {
                    ComposeNodeHelper.setKeyAndUpdate(keyHashNew, composerImpl, keyHashNew, androidx.compose.ui.node.l_2.i)
                }
                ComposeNodeHelper.composeContentBlock(0, fNew, R0_2(composerImpl), composerImpl, 2058660585)
                composerImpl.X(-414210441)
                var index = 0
                // itemCount is read on each pass. A count of zero or less emits no rows, but every
                // call after the loop still runs.
                while (index < this@SheetContentLambda.sheet.itemCount) {
                    composerImpl.X(-414209519)
                    // Dividers go only between items, so three items get two dividers.
                    if (index > 0) {
                        ComposeHelpers.divider(0.0f, 0.0f, composerImpl, 0, 3)
                    }
                    composerImpl.s(false)
                    val fillMaxSize = androidx.compose.foundation.layout.q0_2.c(
                        androidx.compose.foundation.layout.q0_2.b(
                            androidx.compose.foundation.layout.j_2.r(companion, Dimens.horizontalPadding, 0.0f, 2),
                            0.0f, 50.0f, 1
                        ),
                        1.0f
                    )
                    // The gate depends only on whether onItemClick is null, and the handler passed
                    // to clickableIf is the remembered DispatchFunction.
                    val hasItemClick = this@SheetContentLambda.sheet.onItemClick != null
                    composerImpl.X(-414196355)
                    // A new DispatchFunction(index, 3, sheet) is stored with j0 when
                    // composerImpl.h(sheet) or composerImpl.d(index) is true, or when L() returns
                    // m_2.a. Otherwise the stored instance is reused, so each row keeps a handler
                    // tied to its own index.
                    val changed = composerImpl.h(this@SheetContentLambda.sheet) or composerImpl.d(index)
                    var remembered = composerImpl.L()
                    if (changed || remembered == androidx.compose.runtime.m_2.a) {
                        remembered = DispatchFunction(index, 3, this@SheetContentLambda.sheet)
                        composerImpl.j0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val togglePos = remembered as (Any?) -> Unit
                    composerImpl.s(false)
                    val clickableListenerGated = ComposeHelpers.clickableIf(fillMaxSize, hasItemClick, togglePos)
                    val rowAlignment = androidx.compose.ui.b_2.k
                    composerImpl.X(693286680)
                    val composableRow = androidx.compose.foundation.layout.n0_2.a(androidx.compose.foundation.layout.i.a, rowAlignment, composerImpl)
                    composerImpl.X(-1323940314)
                    val keyHashRow = composerImpl.P
                    val localMapRow = composerImpl.n()
                    val composableRow2 = androidx.compose.ui.node.l_2.b
                    val fRow = androidx.compose.ui.layout.s_2.l(clickableListenerGated)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(composableRow2)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.s_2.T(composerImpl, composableRow, androidx.compose.ui.node.l_2.f)
                    androidx.compose.runtime.s_2.T(composerImpl, localMapRow, androidx.compose.ui.node.l_2.e)
                    if (composerImpl.O || composerImpl.L() != keyHashRow) {
                        ComposeNodeHelper.setKeyAndUpdate(keyHashRow, composerImpl, keyHashRow, androidx.compose.ui.node.l_2.i)
                    }
                    ComposeNodeHelper.composeContentBlock(0, fRow, R0_2(composerImpl), composerImpl, 2058660585)
                    // itemContent is @Composable, so it is invoked with the composer and a
                    // changed-flags value of 0 as well as the boxed index.
                    this@SheetContentLambda.sheet.itemContent.invoke(Integer.valueOf(index), composerImpl, 0)
                    // Apart from the divider call, each pass makes the same X() and s() calls
                    // whatever the index.
                    composerImpl.s(false)
                    composerImpl.s(true)
                    composerImpl.s(false)
                    composerImpl.s(false)
                    index++
                }
                composerImpl.s(false)
                androidx.compose.foundation.layout.j_2.d(composerImpl, androidx.compose.foundation.layout.q0_2.d(companion, 20.0f))
                composerImpl.s(false)
                composerImpl.s(true)
                ComposeNodeHelper.endGroups(composerImpl, false, false, false, true)
                composerImpl.s(false)
                composerImpl.s(false)
            }
            Unit
        }
        else -> {
            // Any kind other than 0 lands here. A new kind 0 instance for the same sheet is
            // created on every invocation and passed through j_2.b to a_2.F.
            val composer = composerArg as androidx.compose.runtime.n_2
            if (((changedFlags as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.r_2).D()) {
                composer.Q()
            } else {
                io.sentry.config.a_2.F(
                    false,
                    androidx.compose.runtime.internal.j_2.b(composer, 1072542962, SheetContentLambda(this.sheet, 0)),
                    composer,
                    48
                )
            }
            Unit
        }
    }
}
