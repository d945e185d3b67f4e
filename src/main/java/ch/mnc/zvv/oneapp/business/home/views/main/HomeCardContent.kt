/*
 * Draws the home card body: a quick-buy header wired to onTripClick, a spacer, then a column that
 * shows either a no-trips text or one TripCardContent per saved trip, each paired with its
 * matching ticket. HomeContent builds this object from its lists and passes it to the Scaffold as
 * content. Every rc.X group opened here is closed again with rc.s(false) or endNodeGroups, so
 * added or moved steps must keep them balanced.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.compose.foundation.layout.D_2
import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import androidx.compose.runtime.R0_2
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Ticket
import colors.Colors
import app.compose.util.ComposeHelpers
import header.Headers
import strings.Strings
import theme.Spacing
import unnamed.ComposeNodeHelper

internal class HomeCardContent(
    val onTripClick: SwitchedAction,
    val savedTrips: List<SavedTrip>,
    val tickets: List<Ticket>
) : Function3<D_2, androidx.compose.runtime.n_2, Int, Unit> {
    override fun invoke(scope: D_2, composer: androidx.compose.runtime.n_2, changed: Int) {
        val rc = composer as androidx.compose.runtime.r_2
        // When changed masked with 0x11 equals 16 and rc.D() returns true, rc.Q() is called and
        // nothing below is emitted; for example changed = 16 takes this exit when rc.D() is true,
        // while changed = 0 gives 0 and always draws the card.
        if ((changed and 0x11) == 16 && rc.D()) {
            rc.Q()
            return
        }

        val modifier = androidx.compose.ui.p_2.a
        val padding = Spacing.contentPadding

        // Quick Buy card
        Headers.IconHeader(
            androidx.compose.foundation.layout.j_2.t(modifier, padding, padding, padding, 0f, 8),
            androidx.work.impl.s_2.G(rc, com.mnc.zvv.oneapp.wear.R.drawable.plus),
            Strings.stringRes(rc, com.mnc.zvv.oneapp.wear.R.string.home_quick_buy),
            Strings.stringRes(rc, com.mnc.zvv.oneapp.wear.R.string.hero_auth_challenge_ios_button),
            false,
            onTripClick,
            rc,
            0,
            16
        )

        ComposeHelpers.Spacer(0f, Spacing.sectionGap, rc, 48, 1)

        // Saved Trips List (Vertical)
        val columnModifier = androidx.compose.foundation.layout.j_2.t(
            modifier,
            padding,
            0f,
            padding,
            padding,
            2
        )
        rc.X(-483455358)
        val measurePolicy = androidx.compose.foundation.layout.C_2.a(
            androidx.compose.foundation.layout.i.c,
            androidx.compose.ui.b_2.m,
            rc
        )
        rc.X(-1323940314)
        val keyHash = rc.P
        val localMap = rc.n()
        val factory = androidx.compose.ui.node.l_2.b
        val content = androidx.compose.ui.layout.s_2.l(columnModifier)
        rc.a0()
        if (rc.O) {
            rc.m(factory)
        } else {
            rc.m0()
        }
        androidx.compose.runtime.s_2.T(rc, measurePolicy, androidx.compose.ui.node.l_2.f)
        androidx.compose.runtime.s_2.T(rc, localMap, androidx.compose.ui.node.l_2.e)
        val setKeyHash = androidx.compose.ui.node.l_2.i
        if (rc.O || rc.L() != keyHash) {
            ComposeNodeHelper.updateKeyHash(keyHash, rc, keyHash, setKeyHash)
        }
        ComposeNodeHelper.applyModifier(0, content, R0_2(rc), rc, 2058660585)
        rc.X(-69022811)

        // With no saved trips the column holds only the home_no_trips text in the
        // colorBackgroundTitle2 color, and the tickets are not read at all.
        if (savedTrips.isEmpty()) {
            rc.X(-1593601987)
            U5_2.b(
                Strings.stringRes(rc, com.mnc.zvv.oneapp.wear.R.string.home_no_trips),
                null,
                Colors.colorRes(rc, com.mnc.zvv.oneapp.wear.R.color.colorBackgroundTitle2),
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
                (rc.k(a6_2.a) as Z5_2).k,
                rc,
                0,
                0,
                65530
            )
            rc.s(false)
        } else {
            rc.X(-1593308479)
            savedTrips.forEachIndexed { index, trip ->
                rc.X(779889276)
                // Spacers go only between cards, so three trips give two itemGap spacers and a
                // single trip gives none.
                if (index > 0) ComposeHelpers.Spacer(0f, Spacing.itemGap, rc, 48, 1)
                rc.s(false)
                // The first ticket whose fromTripCtxRecon equals the trip's ctxRecon is used; with
                // no match TripCardContent gets null, and with duplicates the later ones are
                // ignored.
                val ticket = tickets.find { it.fromTripCtxRecon == trip.trip.ctxRecon }
                TripCardContent(
                    trip,
                    ticket,
                    rc,
                    0
                )
            }
            rc.s(false)
        }

        ComposeNodeHelper.endNodeGroups(rc, false, false, true, false)
        rc.s(false)
    }
}
