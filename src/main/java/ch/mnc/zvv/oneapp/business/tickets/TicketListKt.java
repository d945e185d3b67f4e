/*
 * Composable entry point that takes the current Context through k(), a remembered value first made
 * by s_2.L from null, and the list, bundles them into BoatCruiseGroupsContent and passes it,
 * wrapped by j_2.b, to a_2.F; on both branches it then attaches an H6.x_2 built from the list and
 * changedFlags to the scope from w().
 */
package ch.mnc.zvv.oneapp.business.tickets;

import android.content.Context;

import java.util.List;

public abstract class TicketListKt {
    public static final void TicketList(final List list, androidx.compose.runtime.n_2 composer, final int changedFlags) {
        int flags;
        androidx.compose.runtime.r_2 composerImpl;
        Object remembered;

        composerImpl = (androidx.compose.runtime.r_2) composer;
        composerImpl.Y(152752142);
        // With h(list) true and changedFlags 0, flags is 52 and 52 & 19 is 16, so the content is
        // always built; with h false it is 50, giving 18, and the else branch runs only if D()
        // also returns true.
        flags = (composerImpl.h(list) ? 4 : 2) | changedFlags | 48;
        if ((flags & 19) != 18 || !composerImpl.D()) {
            Context context = (Context) composerImpl.k(androidx.compose.ui.platform.d0_2.b);
            composerImpl.X(-1766960035);
            remembered = composerImpl.L();
            if (remembered == androidx.compose.runtime.m_2.a) {
                remembered = androidx.compose.runtime.s_2.L(null, androidx.compose.runtime.a0_2.e);
                composerImpl.j0(remembered);
            }
            androidx.compose.runtime.h0_2 data = (androidx.compose.runtime.h0_2) remembered;
            composerImpl.s(false);

            BoatCruiseGroupsContent boatCruiseGroupsContent = new BoatCruiseGroupsContent(list, context, data);

            io.sentry.config.a_2.F(false,
                    androidx.compose.runtime.internal.j_2.b(composerImpl, -1462306128, boatCruiseGroupsContent),
                    composerImpl, 48);
        } else {
            composerImpl.Q();
        }
        androidx.compose.runtime.y0 scope = composerImpl.w();
        if (scope != null) {
            scope.d = new H6.x_2(list, changedFlags, 2);
        }
    }

}
