/*
 * Draws kickback events with Compose layout calls written out by hand. EventCard emits an outer
 * column holding a row, which contains a text column and the amount, followed by a spacer unless
 * the card is the last one. EventList passes KickbackCardContent(events), wrapped under a key, to
 * io.sentry.config.a_2.F. Every layout node follows the same order: build its measure policy, read
 * the key hash and locals, create or reuse the node, set the policy, locals and hash, then run its
 * content. Both functions end by storing a lambda on the scope, so the scope can call them again
 * with the same data.
 */
package ch.mnc.zvv.oneapp.business.bonus

import android.content.Context
import androidx.compose.foundation.layout.n0_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r_2
import androidx.compose.ui.platform.d0_2
import ch.mnc.zvv.oneapp.business.buttonRole
import ch.mnc.zvv.oneapp.extensions.formatAmount
import ch.mnc.zvv.oneapp.models.KickbackInfo
import components.Spacer
import composables.ListComposableLambda
import composition.ComposeNodeHelper
import theme.Arrangements
import theme.Spacing
import display.colorResource
import display.isLargeScreen
import resources.formattedStringResource
import resources.stringResource

/**
 * Card showing a single kickback event.
 */
fun EventCard(
    event: KickbackInfo.KickbackEvent,
    isLast: Boolean,
    composer: n_2,
    changed: Int
) {
    val r = composer as r_2
    r.Y(-1420766204)
    // The event bits are 4 when r.f(event) is true and 2 otherwise; the isLast bits are 32 or 16
    // the same way. With neither argument changed and changed equal to 0, dirty is 2 or 16, which
    // is 18.
    val dirty = changed or (if (r.f(event)) 4 else 2) or (if (r.g(isLast)) 32 else 16)
    // The mask 0x13 keeps the 1, 2 and 16 bits, so r.Q() replaces the body only when both
    // unchanged bits are set, bit 1 is clear, and r.D() returns true.
    if ((dirty and 0x13) == 18 && r.D()) {
        r.Q()
    } else {
        // Both link actions below capture this Context.
        val context = r.k(d0_2.b) as Context

        // outer column
        r.X(-483455358)
        val modifier = androidx.compose.ui.p_2.a
        val vertical = androidx.compose.foundation.layout.i.c
        val start = androidx.compose.ui.b_2.m
        val columnPolicy = androidx.compose.foundation.layout.C_2.a(vertical, start, r)
        r.X(-1323940314)
        val columnHash = r.P
        val columnLocals = r.n()
        val constructor = androidx.compose.ui.node.l_2.b
        val columnContent = androidx.compose.ui.layout.s_2.l(modifier)
        r.a0()
        // The node is created from constructor only when r.O is true; otherwise r.m0() is called
        // for the existing node.
        if (r.O) {
            r.m(constructor)
        } else {
            r.m0()
        }
        val setPolicy = androidx.compose.ui.node.l_2.f
        androidx.compose.runtime.s_2.T(r, columnPolicy, setPolicy)
        val setLocals = androidx.compose.ui.node.l_2.e
        androidx.compose.runtime.s_2.T(r, columnLocals, setLocals)
        val setHash = androidx.compose.ui.node.l_2.i
        // The key hash is written only when r.O is true or the value from r.L() differs from
        // columnHash, so an unchanged node does not get the same hash again.
        if (r.O || r.L() != columnHash) {
            ComposeNodeHelper.setCompositeKeyHash(columnHash, r, columnHash, setHash)
        }
        ComposeNodeHelper.invokeContent(0, columnContent, R0_2(r), r, 2058660585)

        // row with the texts and the amount
        val rowModifier = androidx.compose.foundation.layout.j_2.p(modifier, Spacing.medium)
        val centerVertically = androidx.compose.ui.b_2.k
        r.X(693286680)
        val rowPolicy = n0_2.a(androidx.compose.foundation.layout.i.a, centerVertically, r)
        r.X(-1323940314)
        val rowHash = r.P
        val rowLocals = r.n()
        val rowContent = androidx.compose.ui.layout.s_2.l(rowModifier)
        r.a0()
        if (r.O) {
            r.m(constructor)
        } else {
            r.m0()
        }
        androidx.compose.runtime.s_2.T(r, rowPolicy, setPolicy)
        androidx.compose.runtime.s_2.T(r, rowLocals, setLocals)
        if (r.O || r.L() != rowHash) {
            ComposeNodeHelper.setCompositeKeyHash(rowHash, r, rowHash, setHash)
        }
        ComposeNodeHelper.invokeContent(0, rowContent, R0_2(r), r, 2058660585)
        val rowScope = p0_2.a
        r.X(-272187377)

        // column with date, title, subtitle and links
        val textArrangement = Arrangements.textSpacing
        r.X(-483455358)
        val textPolicy = androidx.compose.foundation.layout.C_2.a(textArrangement, start, r)
        r.X(-1323940314)
        val textHash = r.P
        val textLocals = r.n()
        val textContent = androidx.compose.ui.layout.s_2.l(modifier)
        r.a0()
        if (r.O) {
            r.m(constructor)
        } else {
            r.m0()
        }
        androidx.compose.runtime.s_2.T(r, textPolicy, setPolicy)
        androidx.compose.runtime.s_2.T(r, textLocals, setLocals)
        if (r.O || r.L() != textHash) {
            ComposeNodeHelper.setCompositeKeyHash(textHash, r, textHash, setHash)
        }
        ComposeNodeHelper.invokeContent(0, textContent, R0_2(r), r, 2058660585)
        // Large screens show event.date and other screens event.displayableDate, both in the same
        // text style.
        val dateText = if (isLargeScreen(r)) event.date else event.displayableDate
        val typography = a6_2.a
        U5_2.b(
            dateText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            (r.k(typography) as Z5_2).l, r, 0, 0, 65534
        )
        val title = event.title
        val titleStyle: androidx.compose.ui.text.B_2
        // titleBold picks style n over k, and each branch passes its own key to r.X before the
        // shared r.s(false) that follows.
        if (event.titleBold) {
            r.X(1225846124)
            titleStyle = (r.k(typography) as Z5_2).n
        } else {
            r.X(1225847467)
            titleStyle = (r.k(typography) as Z5_2).k
        }
        r.s(false)
        U5_2.b(
            title, androidx.compose.ui.semantics.l_2.a(modifier, false, BonusSemanticsAction(4)), 0L, 0L, null, null,
            null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, r, 0, 0, 65532
        )
        val subtitle = event.subtitle
        val subtitleStyle = (r.k(typography) as Z5_2).k
        U5_2.b(
            subtitle, null, colorResource(r, 2131099729), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, subtitleStyle, r, 0, 0, 65530
        )
        val details = event.details
        r.X(1225859553)
        val empty = androidx.compose.runtime.m_2.a
        // The details link appears only when details is non-null; its label comes from a string
        // resource, never from the details value.
        if (details != null) {
            val detailsLabel = stringResource(r, 2131952641)
            val linkStyle = (r.k(typography) as Z5_2).n
            val linkColor = colorResource(r, 2131099856)
            val role = buttonRole(0, -1657461584, r)
            // The event bits in dirty equal 4 only when r.f(event) was true, so the stored action
            // is rebuilt after the event or the context changes.
            val invalid = ((dirty and 0xe) == 4) or r.h(context)
            var action = r.L()
            // Otherwise the object from r.L() is reused, unless it is the same object as empty, in
            // which case a new action is built and stored with r.j0.
            if (invalid || action === empty) {
                action = KickbackEventAction(context, event, 0)
                r.j0(action)
            }
            val onClick = action as () -> Unit
            r.s(false)
            U5_2.b(
                detailsLabel, androidx.compose.foundation.r_2.k(modifier, false, role, onClick, 3), linkColor, 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, linkStyle, r, 0, 0, 65528
            )
        }
        r.s(false)
        r.X(1225860072)
        // second link only when there are no details but a reference to open
        if (details == null) {
            val leistungsId = event.leistungsId
            // The reference link shows when either leistungsId or zalririxReferenceNumber is
            // non-null. If both are null, the card has no link at all.
            if ((leistungsId ?: event.zalririxReferenceNumber) != null) {
                val referenceLabel = stringResource(r, 2131952643)
                val linkStyle = (r.k(typography) as Z5_2).n
                val linkColor = colorResource(r, 2131099856)
                val role = buttonRole(0, -1657445503, r)
                // Unlike the details link, this one checks r.f(event) directly instead of reading
                // the event bits in dirty.
                val invalid = r.h(context) or r.f(event)
                var action = r.L()
                if (invalid || action === empty) {
                    // Selector 1 makes this click send a receipt instead of opening the details
                    // screen.
                    action = KickbackEventAction(context, event, 1)
                    r.j0(action)
                }
                val onClick = action as () -> Unit
                r.s(false)
                U5_2.b(
                    referenceLabel, androidx.compose.foundation.r_2.k(modifier, false, role, onClick, 3), linkColor,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, linkStyle, r, 0, 0, 65528
                )
            }
        }
        ComposeNodeHelper.endGroups(r, false, false, true, false)
        r.s(false)
        androidx.compose.foundation.layout.j_2.d(r, o0_2.a(rowScope, modifier))
        r.X(-272120710)
        U5_2.b(
            formattedStringResource(2131953048, arrayOf<Any?>(formatAmount(31, event.amount)), r),
            null, androidx.compose.ui.graphics.A_2.b(event.amountColor), 0L, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, (r.k(typography) as Z5_2).k, r, 0, 0, 65530
        )
        ComposeNodeHelper.endGroups(r, false, false, false, true)
        r.s(false)
        r.s(false)
        r.X(-980009347)

        // only between cards, not after the last one
        if (!isLast) {
            Spacer(0.0f, 0.0f, r, 0, 3)
        }
        ComposeNodeHelper.endGroups(r, false, false, true, false)
        r.s(false)
    }

    // The scope is read whether or not the body ran. The stored BonusComposableLambda with
    // selector 0 calls EventCard with the same event and isLast, while changed lands in its
    // ignored argument.
    val scopeUpdateScope = r.w()
    if (scopeUpdateScope != null) {
        scopeUpdateScope.d = BonusComposableLambda(event, isLast, changed, 0)
    }
}

fun EventList(
    events: List<KickbackInfo.KickbackEvent>,
    composer: n_2,
    changed: Int
) {
    val r = composer as r_2
    r.Y(-1750538845)
    // Only events gets change bits, 4 when r.h(events) is true and 2 otherwise; after masking with
    // 3, the value 2 together with r.D() returning true leads to r.Q().
    if ((((if (r.h(events)) 4 else 2) or changed) and 3) == 2 && r.D()) {
        r.Q()
    } else {
        // Emits no cards directly: the content built from KickbackCardContent(events) is what
        // draws them, passed with false and 48.
        io.sentry.config.a_2.F(
            false,
            androidx.compose.runtime.internal.j_2.b(r, -382870335, KickbackCardContent(events)),
            r,
            48
        )
    }

    val scopeUpdateScope = r.w()
    if (scopeUpdateScope != null) {
        // Stores a ListComposableLambda built from the same events, changed and selector 1, so a
        // rerun uses the list this call received.
        scopeUpdateScope.d = ListComposableLambda(events, changed, 1)
    }
}
