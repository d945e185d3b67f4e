/*
 * Draws a drawable resource with a content description inside a shaped frame. A color filter is
 * built from field a of the value read with e1_2.a, and a single shared INSTANCE serves every
 * call.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable;

import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import androidx.compose.material3.c1_2;
import androidx.compose.material3.e1_2;

public final class TimetableIconLambda implements r5.n_2 {
    public static final TimetableIconLambda INSTANCE = new TimetableIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        // When the low two bits of the flag are 2 and D() is true, Q() runs and the method returns
        // before building anything.
        if ((((Number) obj2).intValue() & 3) == 2) {
            androidx.compose.runtime.r_2 composerImpl = (androidx.compose.runtime.r_2) composer;
            if (composerImpl.D()) {
                composerImpl.Q();
                return e5.y_2.a;
            }
        }
        final t.d_2 shape = t.e_2.a(19);
        androidx.compose.ui.graphics.painter.d_2 painter = androidx.work.impl.s_2.G(composer, 2131231358);
        String contentDescription = G6.m_2.U(composer, 2131952530);
        androidx.compose.runtime.r_2 composerImpl2 = (androidx.compose.runtime.r_2) composer;
        final long color = ((c1_2) composerImpl2.k(e1_2.a)).a;
        // The wrapper and the platform filter get the same color and mode 5. API 29 and above use
        // the l_2 factory, while older levels build a PorterDuffColorFilter from A_2.u(color) and
        // A_2.w(5).
        final androidx.compose.ui.graphics.k_2 colorFilter = new androidx.compose.ui.graphics.k_2(color, 5,
                Build.VERSION.SDK_INT >= 29 ? androidx.compose.ui.graphics.l_2.a.a(color, 5)
                : new PorterDuffColorFilter(androidx.compose.ui.graphics.A_2.u(color), androidx.compose.ui.graphics.A_2.w(5)));
        // shape is passed to two modifier calls so both share one outline. Field a of the color
        // value feeds both the call with width 2 and the filter, and field b feeds the other call.
        androidx.compose.foundation.r_2.c(painter, contentDescription, androidx.compose.foundation.layout.j_2.p(androidx.compose.foundation.r_2.f(androidx.compose.foundation.r_2.e(androidx.compose.ui.draw.g_2.b(androidx.compose.ui.p_2.a, shape), ((c1_2) composerImpl2.k(e1_2.a)).b, androidx.compose.ui.graphics.A_2.a), 2, ((c1_2) composerImpl2.k(e1_2.a)).a, shape), 8), null, null, 0.0f, colorFilter, composer, 0, 56);
        return e5.y_2.a;
    }
}
