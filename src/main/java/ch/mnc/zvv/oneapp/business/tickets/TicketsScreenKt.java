/*
 * TicketsScreen gets a Context and a g_2 value through k(), passes the context to A7.c_2.d0 for an
 * activity, keeps three remembered holders (one starting at false, the others at the view model's
 * initialValue and initialExtraValue), builds scaffoldState with y_2.G and hands all of it to
 * TicketsScreenContent, wrapped by j_2.b and passed to a_2.F. TicketsTitle calls U5_2.b with the
 * title_tickets string and a text style taken from Z5_2. Both finish by attaching an object built
 * from their arguments to the scope that w() returns.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import android.content.Context;

import androidx.compose.material3.U5_2;
import androidx.compose.material3.Z5_2;
import androidx.compose.material3.a6_2;
import androidx.compose.material3.g4_2;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.map.SwitchLambda;

public abstract class TicketsScreenKt {
    public static final void TicketsScreen(BoatTicketViewModel viewModel, androidx.compose.runtime.n_2 composer, int changedFlags) {
        androidx.compose.runtime.r_2 composerImpl = (androidx.compose.runtime.r_2) composer;
        composerImpl.Y(1374454012);
        // With h(viewModel) false and changedFlags 0, (2 | 0) & 3 is 2, so Q() runs and nothing is
        // built when D() is true; with h true the value is 4, whose low bits are 0, so the content
        // is always built.
        if ((((composerImpl.h(viewModel) ? 4 : 2) | changedFlags) & 3) == 2 && composerImpl.D()) {
            composerImpl.Q();
        } else {
            Context ctx = (Context) composerImpl.k(androidx.compose.ui.platform.d0_2.b);
            androidx.compose.ui.focus.g_2 focused = (androidx.compose.ui.focus.g_2) composerImpl.k(androidx.compose.ui.platform.x0_2.f);
            androidx.appcompat.app.o_2 activity = A7.c_2.d0(ctx);

            composerImpl.X(76287047);
            Object remembered = composerImpl.L();
            androidx.compose.runtime.a0_2 empty = androidx.compose.runtime.m_2.a;
            androidx.compose.runtime.a0_2 policy = androidx.compose.runtime.a0_2.e;
            // Each holder is made only when the returned value equals the sentinel m_2.a and is
            // then handed to j0; otherwise the returned object is cast and used as is, so
            // viewModel.initialValue and initialExtraValue are read only on that creation path.
            if (remembered == empty) {
                remembered = androidx.compose.runtime.s_2.L(Boolean.FALSE, policy);
                composerImpl.j0(remembered);
            }
            androidx.compose.runtime.h0_2 state = (androidx.compose.runtime.h0_2) remembered;
            composerImpl.s(false);

            g4_2 scaffoldState = androidx.compose.material3.y_2.G(true, new SwitchLambda(18), composerImpl, 54, 0);

            composerImpl.X(1481333279);
            Object remembered2 = composerImpl.L();
            if (remembered2 == empty) {
                remembered2 = androidx.compose.runtime.s_2.L(viewModel.initialValue, policy);
                composerImpl.j0(remembered2);
            }
            androidx.compose.runtime.h0_2 state2 = (androidx.compose.runtime.h0_2) remembered2;

            // Unlike the first two blocks, this one gets the value to check from unnamed.a_2.h,
            // given false and the key 1481336059, before the same sentinel test.
            Object remembered3 = unnamed.a_2.h(composerImpl, false, 1481336059);
            if (remembered3 == empty) {
                remembered3 = androidx.compose.runtime.s_2.L(viewModel.initialExtraValue, policy);
                composerImpl.j0(remembered3);
            }
            androidx.compose.runtime.h0_2 state3 = (androidx.compose.runtime.h0_2) remembered3;
            composerImpl.s(false);

            io.sentry.config.a_2.F(false,
                    androidx.compose.runtime.internal.j_2.b(composerImpl, 1396176467,
                    new TicketsScreenContent(viewModel, state2, activity, focused, ctx, viewModel, state3, state, scaffoldState)),
                    composerImpl, 48);
        }
        // Runs after either branch, so the object is attached whether or not the content was
        // built.
        androidx.compose.runtime.y0 scope = composerImpl.w();
        if (scope != null) {
            scope.d = new H6.w_2(changedFlags, 28, viewModel);
        }
    }


    public static final void TicketsTitle(androidx.compose.runtime.n_2 composer, int changedFlags) {
        androidx.compose.runtime.r_2 composerImpl = (androidx.compose.runtime.r_2) composer;
        composerImpl.Y(-1699464465);
        // Unlike TicketsScreen, the else branch is skipped only when changedFlags is exactly 0 and
        // D() returns true; any nonzero value, such as 1, builds the text.
        if (changedFlags == 0 && composerImpl.D()) {
            composerImpl.Q();
        } else {
            String title = G6.m_2.U(composerImpl, R.string.title_tickets);
            androidx.compose.ui.text.B_2 style = ((Z5_2) composerImpl.k(a6_2.a)).n;
            U5_2.b(title, androidx.compose.foundation.layout.j_2.r(androidx.compose.ui.p_2.a, j2.c_2.d, 0.0F, 2), 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 48, 0, 65532);
        }
        androidx.compose.runtime.y0 scope = composerImpl.w();
        if (scope != null) {
            scope.d = new TicketDispatcher(changedFlags, 0);
        }
    }
}
