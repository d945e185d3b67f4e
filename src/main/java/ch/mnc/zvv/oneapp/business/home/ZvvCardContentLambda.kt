/*
 * Implements a three-argument lambda whose kind picks one of two card bodies, each drawn through
 * an r_2 composer. Both bodies repeat one node pattern. They start with X keys, derive a measure
 * policy, take the O path (m with the constructor) or the m0 path, and pass the policy and locals
 * to s_2.T. They then set the key hash when needed, run materializeContent, emit children and
 * finish with endGroups. The stored callback is never called directly: it is wrapped in remembered
 * ActionWrapper instances, and a wrapper is rebuilt only when f reports the callback changed or
 * L() returns the m_2.a sentinel.
 */
package ch.mnc.zvv.oneapp.business.home

import android.content.Context
import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import ch.mnc.zvv.oneapp.business.abos.ActionWrapper
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalfTaxPlusContent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoLauncher
import ch.mnc.zvv.oneapp.business.talrivan.add.ScreenCallbacks
import components.ContextUtils
import lambdas.IntentHelper
import app.offer.OfferUtils
import screens.ScreenUtils
import theme.LayoutArrangements
import theme.LayoutDefaults
import unnamed.ComposeNodeHelper
import app.util.AppHelpers

/**
 * kind and callback are fixed at construction. A wrongly typed or null argument makes the casts in
 * invoke throw before anything is drawn.
 */
class ZvvCardContentLambda(val kind: Int, val callback: () -> Unit) : (Any?, Any?, Any?) -> Any? {

    /**
     * Kind 0 selects zvvCardContent, and every other value, negatives included, selects
     * zvvTagesbillet. p3 may be any Number and is truncated by toInt, so 17L becomes 17.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> zvvCardContent(
                p1 as androidx.compose.foundation.layout.D_2,
                p2 as androidx.compose.runtime.n_2,
                (p3 as Number).toInt()
            )
            else -> zvvTagesbillet(
                p1 as androidx.compose.foundation.layout.D_2,
                p2 as androidx.compose.runtime.n_2,
                (p3 as Number).toInt()
            )
        }
        // Always returns Unit, so callers get no result from the card body.
        return Unit
    }

    /**
     * The whole body is skipped only when (paramInt and 0x11) equals 16 and composer.D() is true,
     * in which case just Q() runs. For example, 16 and 0x11 gives 16, so the skip depends on D().
     * 17 gives 17 and 0 gives 0, so both always render.
     */
    fun zvvCardContent(
        scope: androidx.compose.foundation.layout.D_2,
        composerIn: androidx.compose.runtime.n_2,
        paramInt: Int
    ) {
        // Assumes composerIn is an r_2, and any other n_2 implementation throws ClassCastException
        // here.
        val composer = composerIn as androidx.compose.runtime.r_2
        if ((paramInt and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            val modifier = androidx.compose.ui.p_2.a
            // Only the column itself receives the padded modifier. The texts and other children
            // below use the bare modifier a, or nothing at all.
            val paddedModifier = androidx.compose.foundation.layout.j_2.p(modifier, LayoutDefaults.cardPadding)
            val arrangement = LayoutArrangements.sectionArrangement
            // Column node
            composer.X(-483455358)
            // The policy is computed before the node exists because it is passed to s_2.T with
            // l_2.f right after the O or m0 branch.
            val measurePolicy = androidx.compose.foundation.layout.C_2.a(arrangement, androidx.compose.ui.b_2.m, composer)
            composer.X(-1323940314)
            // P is read before a0 and later compared with L(), and that comparison decides whether
            // setCompositeKeyHash runs.
            val compositeKeyHash = composer.P
            val localMap = composer.n()
            val constructor = androidx.compose.ui.node.l_2.b
            val content = androidx.compose.ui.layout.s_2.l(paddedModifier)
            composer.a0()
            // constructor is used only when O is true. Otherwise m0 runs and no new node instance
            // is built.
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.m0()
            }
            androidx.compose.runtime.s_2.T(composer, measurePolicy, androidx.compose.ui.node.l_2.f)
            androidx.compose.runtime.s_2.T(composer, localMap, androidx.compose.ui.node.l_2.e)
            val keyHashSetter = androidx.compose.ui.node.l_2.i
            // The hash is rewritten when O is true or when L() differs from the value read from P.
            // Otherwise the stored hash is left as is.
            if (composer.O || composer.L() != compositeKeyHash) {
                ComposeNodeHelper.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, keyHashSetter)
            }
            // Everything emitted after this call, up to the endGroups at the end, is a child of
            // this column.
            ComposeNodeHelper.materializeContent(0, content, androidx.compose.runtime.R0_2(composer), composer, 2058660585)

            // The Context is looked up once via composer.k. It keys the remembered launcher below
            // and is captured by HalfTaxPlusContent.
            val activityContext = composer.k(androidx.compose.ui.platform.d0_2.b) as Context

            // The title uses style n of the Z5_2 typography and a modifier built with
            // ScreenCallbacks(6). The two body texts use style k and pass no modifier.
            val title = IntentHelper.stringResource(composer, 2131953323)
            val typography = a6_2.a
            val titleStyle = (composer.k(typography) as Z5_2).n
            U5_2.b(
                title,
                androidx.compose.ui.semantics.l_2.a(modifier, false, ScreenCallbacks(6)),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                titleStyle,
                composer,
                0,
                0,
                65532
            )

            U5_2.b(
                IntentHelper.stringResource(composer, 2131953325), null,
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.k(typography) as Z5_2).k,
                composer,
                0,
                0,
                65534
            )

            // Remembered action, recreated when the callback changes
            composer.X(592860377)
            // Beyond a changed callback, a fresh ActionWrapper(16) is also built when L() returns
            // the m_2.a sentinel. j0 stores it, so later passes with the same callback reuse this
            // instance.
            val cardCallback = this.callback
            val loginChanged = composer.f(cardCallback)
            var loginAction = composer.L()
            val empty = androidx.compose.runtime.m_2.a
            if (loginChanged || loginAction == empty) {
                loginAction = ActionWrapper(16, cardCallback)
                composer.j0(loginAction)
            }
            @Suppress("UNCHECKED_CAST")
            val loginCallback = loginAction as () -> Unit
            // X(592860377) and this s(false) bracket the remembered-action block, and each of the
            // following blocks repeats that pair with its own key.
            composer.s(false)

            // LoginPrompt gets the remembered wrapper rather than this.callback, so it receives
            // the same lambda instance on every pass while the callback is unchanged.
            AppHelpers.LoginPrompt(null, 0L, false, loginCallback, composer, 0, 7)

            U5_2.b(
                IntentHelper.stringResource(composer, 2131953326), null,
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.k(typography) as Z5_2).k,
                composer,
                0,
                0,
                65534
            )

            // Same pattern as the block above but with ActionWrapper(17). Both wrappers hold the
            // same callback and differ only in their int argument.
            composer.X(592868921)
            val infoChanged = composer.f(cardCallback)
            var infoAction = composer.L()
            if (infoChanged || infoAction == empty) {
                infoAction = ActionWrapper(17, cardCallback)
                composer.j0(infoAction)
            }
            @Suppress("UNCHECKED_CAST")
            val infoCallback = infoAction as () -> Unit
            composer.s(false)

            // BackHandler receives the kind-17 wrapper.
            ScreenUtils.BackHandler(infoCallback, composer, 0)

            composer.X(592871841)
            // This block is keyed on activityContext through h rather than on the callback. A new
            // HalftaxPlusInfoLauncher(activityContext, 6) is built only when h reports true or the
            // sentinel comes back.
            val contextChanged = composer.h(activityContext)
            var infoLauncher = composer.L()
            if (contextChanged || infoLauncher == empty) {
                infoLauncher = HalftaxPlusInfoLauncher(activityContext, 6)
                composer.j0(infoLauncher)
            }
            @Suppress("UNCHECKED_CAST")
            val launchInfo = infoLauncher as () -> Unit
            composer.s(false)

            // y_2.s gets the remembered launcher first, then a modifier from q0_2.c(modifier,
            // 1.0f). Its content comes from j_2.b wrapping HalfTaxPlusContent(activityContext, 1)
            // under key -1953655172, and the null arguments are left to y_2.s.
            androidx.compose.material3.y_2.s(
                launchInfo,
                androidx.compose.foundation.layout.q0_2.c(modifier, 1.0f),
                false,
                null, null, null, null, null, null,
                androidx.compose.runtime.internal.j_2.b(composer, -1953655172, HalfTaxPlusContent(activityContext, 1)),
                composer,
                805306416,
                508
            )
            // Matches the column opened at X(-483455358), and nothing else is emitted after it.
            ComposeNodeHelper.endGroups(composer, false, true, false, false)
        }
    }

    /**
     * Uses the same paramInt skip test as zvvCardContent. Four node blocks are opened in order: an
     * outer column, a row inside it, a title column inside the row, and finally a section column.
     * Each one repeats the P, n, a0, O-or-m0, s_2.T and key-hash sequence.
     */
    fun zvvTagesbillet(
        scope: androidx.compose.foundation.layout.D_2,
        composerIn: androidx.compose.runtime.n_2,
        paramInt: Int
    ) {
        val composer = composerIn as androidx.compose.runtime.r_2
        if ((paramInt and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            val modifier = androidx.compose.ui.p_2.a
            // The outer column modifier combines q0_2.c(modifier, 1.0f), a colour resource and
            // A_2.a. colorResource is given the uncast composerIn, while every other call uses
            // composer.
            val backgroundModifier = androidx.compose.foundation.r_2.e(
                androidx.compose.foundation.layout.q0_2.c(modifier, 1.0f),
                OfferUtils.colorResource(composerIn, 2131100508),
                androidx.compose.ui.graphics.A_2.a
            )
            // Kept in a local because the section column reuses the same padding.
            val cardPadding = LayoutDefaults.cardPadding
            val paddedModifier = androidx.compose.foundation.layout.j_2.p(backgroundModifier, cardPadding)
            val cardArrangement = LayoutArrangements.cardArrangement

            // Outer column node
            composer.X(-483455358)
            // start (b_2.m) is shared by the outer, title and section columns. The row alone uses
            // b_2.j.
            val start = androidx.compose.ui.b_2.m
            val columnPolicy = androidx.compose.foundation.layout.C_2.a(cardArrangement, start, composer)
            composer.X(-1323940314)
            val columnHash = composer.P
            val columnLocals = composer.n()
            // One constructor value serves all four nodes, and it is used only on the O path.
            val constructor = androidx.compose.ui.node.l_2.b
            val columnContent = androidx.compose.ui.layout.s_2.l(paddedModifier)
            composer.a0()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.m0()
            }
            // The measure-policy, locals and key-hash setters are taken once here and reused by
            // the row, title and section nodes.
            val measurePolicySetter = androidx.compose.ui.node.l_2.f
            androidx.compose.runtime.s_2.T(composer, columnPolicy, measurePolicySetter)
            val localsSetter = androidx.compose.ui.node.l_2.e
            androidx.compose.runtime.s_2.T(composer, columnLocals, localsSetter)
            val keyHashSetter = androidx.compose.ui.node.l_2.i
            if (composer.O || composer.L() != columnHash) {
                ComposeNodeHelper.setCompositeKeyHash(columnHash, composer, columnHash, keyHashSetter)
            }
            ComposeNodeHelper.materializeContent(0, columnContent, androidx.compose.runtime.R0_2(composer), composer, 2058660585)

            // Row node
            composer.X(693286680)
            // The row policy comes from i.a and b_2.j rather than from a LayoutArrangements value.
            val rowPolicy = androidx.compose.foundation.layout.n0_2.a(
                androidx.compose.foundation.layout.i.a,
                androidx.compose.ui.b_2.j,
                composer
            )
            composer.X(-1323940314)
            val rowHash = composer.P
            val rowLocals = composer.n()
            // The row and title column get the bare modifier, so padding applies only to the outer
            // and section columns.
            val rowContent = androidx.compose.ui.layout.s_2.l(modifier)
            composer.a0()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.m0()
            }
            androidx.compose.runtime.s_2.T(composer, rowPolicy, measurePolicySetter)
            androidx.compose.runtime.s_2.T(composer, rowLocals, localsSetter)
            if (composer.O || composer.L() != rowHash) {
                ComposeNodeHelper.setCompositeKeyHash(rowHash, composer, rowHash, keyHashSetter)
            }
            ComposeNodeHelper.materializeContent(0, rowContent, androidx.compose.runtime.R0_2(composer), composer, 2058660585)
            // rowScope is used only to build the modifier for the j_2.d call after the title
            // column.
            val rowScope = androidx.compose.foundation.layout.p0_2.a

            // Title column node inside the row
            composer.X(-483455358)
            val titlePolicy = androidx.compose.foundation.layout.C_2.a(cardArrangement, start, composer)
            composer.X(-1323940314)
            val titleHash = composer.P
            val titleLocals = composer.n()
            val titleContent = androidx.compose.ui.layout.s_2.l(modifier)
            composer.a0()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.m0()
            }
            androidx.compose.runtime.s_2.T(composer, titlePolicy, measurePolicySetter)
            androidx.compose.runtime.s_2.T(composer, titleLocals, localsSetter)
            if (composer.O || composer.L() != titleHash) {
                ComposeNodeHelper.setCompositeKeyHash(titleHash, composer, titleHash, keyHashSetter)
            }
            ComposeNodeHelper.materializeContent(0, titleContent, androidx.compose.runtime.R0_2(composer), composer, 2058660585)

            // Both title texts pass the b colour from y_2.B and take styles n and k from y_2.E.
            U5_2.b(
                IntentHelper.stringResource(composer, 2131952987), null,
                androidx.compose.material3.y_2.B(composer).b,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                androidx.compose.material3.y_2.E(composer).n,
                composer,
                0,
                0,
                65530
            )
            U5_2.b(
                IntentHelper.stringResource(composer, 2131952986), null,
                androidx.compose.material3.y_2.B(composer).b,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                androidx.compose.material3.y_2.E(composer).k,
                composer,
                0,
                0,
                65530
            )
            // Matches the title column, so the calls that follow are children of the row.
            ComposeNodeHelper.endGroups(composer, false, true, false, false)

            // Emitted between the closed title column and the logo text, and so sits inside the
            // row between them.
            androidx.compose.foundation.layout.j_2.d(composer, androidx.compose.foundation.layout.o0_2.a(rowScope, modifier))

            // "Swiss" followed by "Pass" in the pushed span style
            val builder = androidx.compose.ui.text.d_2()
            builder.c("Swiss")
            // The index returned by f is handed to e in the finally block, which runs even if
            // appending "Pass" throws. "Swiss" was appended before f and lies outside that span.
            val styleIndex = builder.f(
                androidx.compose.ui.text.w_2(
                    0L, 0L, androidx.compose.ui.text.font.v.h, null,
                    null, null, null, 0L, null, null, null, 0L, null, null, 65531
                )
            )
            try {
                builder.c("Pass")
            } finally {
                builder.e(styleIndex)
            }
            // g() runs only after e, once the span is ended, so the result holds both words.
            val logoText = builder.g()
            val logoStyle = androidx.compose.material3.y_2.E(composer).l
            val logoColor = androidx.compose.material3.y_2.B(composer).b
            // The logo passes the b colour from y_2.B and style l from y_2.E, and its modifier
            // carries ScreenCallbacks(8).
            U5_2.c(
                logoText,
                androidx.compose.ui.semantics.l_2.a(modifier, false, ScreenCallbacks(8)),
                logoColor,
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
                0, 0,
                null,
                null,
                logoStyle,
                composer,
                0,
                0,
                131064
            )

            // These two calls match the row and then the outer column. The section column that
            // follows therefore sits beside the outer column within the scope, not inside it, and
            // does not get its background.
            ComposeNodeHelper.endGroups(composer, false, true, false, false)
            ComposeNodeHelper.endGroups(composer, false, true, false, false)

            // Section column node
            val sectionModifier = androidx.compose.foundation.layout.j_2.p(modifier, cardPadding)
            // The section column has padding but no full-width or colour modifier, unlike the
            // outer column.
            val sectionArrangement = LayoutArrangements.sectionArrangement
            composer.X(-483455358)
            val sectionPolicy = androidx.compose.foundation.layout.C_2.a(sectionArrangement, start, composer)
            composer.X(-1323940314)
            val sectionHash = composer.P
            val sectionLocals = composer.n()
            val sectionContent = androidx.compose.ui.layout.s_2.l(sectionModifier)
            composer.a0()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.m0()
            }
            androidx.compose.runtime.s_2.T(composer, sectionPolicy, measurePolicySetter)
            androidx.compose.runtime.s_2.T(composer, sectionLocals, localsSetter)
            if (composer.O || composer.L() != sectionHash) {
                ComposeNodeHelper.setCompositeKeyHash(sectionHash, composer, sectionHash, keyHashSetter)
            }
            ComposeNodeHelper.materializeContent(0, sectionContent, androidx.compose.runtime.R0_2(composer), composer, 2058660585)

            // The section title carries a ScreenCallbacks(9) modifier and style n. The following
            // text passes no modifier and uses style k.
            val sectionTitle = IntentHelper.stringResource(composer, 2131953322)
            val sectionTitleStyle = androidx.compose.material3.y_2.E(composer).n
            U5_2.b(
                sectionTitle,
                androidx.compose.ui.semantics.l_2.a(modifier, false, ScreenCallbacks(9)),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                sectionTitleStyle,
                composer,
                0,
                0,
                65532
            )

            U5_2.b(
                IntentHelper.stringResource(composer, 2131953324), null,
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                androidx.compose.material3.y_2.E(composer).k,
                composer,
                0,
                0,
                65534
            )

            // q0_2.q() is called without the base modifier, so the button modifier does not build
            // on a.
            val buttonModifier = androidx.compose.foundation.layout.q0_2.q()
            // This block repeats the remembered-action pattern with ActionWrapper(18), comparing
            // L() against m_2.a inline.
            composer.X(1359850572)
            val cardCallback = this.callback
            val callbackChanged = composer.f(cardCallback)
            var action = composer.L()
            if (callbackChanged || action == androidx.compose.runtime.m_2.a) {
                action = ActionWrapper(18, cardCallback)
                composer.j0(action)
            }
            @Suppress("UNCHECKED_CAST")
            val buttonAction = action as () -> Unit
            composer.s(false)
            // The button gets the remembered wrapper and HomeComposableLambdas.buttonContent as
            // its content, so the callback runs only through that wrapper.
            ContextUtils.PrimaryTextButton(
                buttonAction, null, false, null,
                buttonModifier,
                HomeComposableLambdas.buttonContent,
                composer, 221184, 14
            )
            // Matches the section column, leaving each of the four opened node blocks matched
            // exactly once.
            ComposeNodeHelper.endGroups(composer, false, true, false, false)
        }
    }
}
