package ch.mnc.zvv.oneapp.compose

import androidx.glance.appwidget.action.f_2
import androidx.glance.layout.o_2
import androidx.glance.layout.t_2
import androidx.glance.layout.w_2
import androidx.glance.v
import androidx.work.impl.s_2
import ch.mnc.zvv.oneapp.R
import app.util2.J_2

class PagerRow(val tint: L0.i, val currentPage: Int, val pageCount: Int, val enabled: Boolean) :
    (t_2, androidx.compose.runtime.n_2, Int) -> Unit {
    override fun invoke(e: t_2, p2: androidx.compose.runtime.n_2, p3: Int) {
        val labelResId = androidx.glance.a_2(R.drawable.ic_left_arrow)
        val callerClass = v(tint)

        G6.m_2.i(
            labelResId,
            null,
            J_2.Q(androidx.glance.n_2.a, 25f).d(o_2(L0.c_2(25f))).let {
                // The back arrow only gets a click action past page 0; the reset flag it sends is
                // this row's enabled value.
                if (currentPage > 0) it.d(G0.b_2(f_2(PrevPageAction::class.java, s_2.E(G0.d_2(TicketWidget.needResetKey, enabled))))) else it
            },
            1,
            androidx.glance.e_2(callerClass),
            p2,
            32816,
            0
        )

        A7.c_2.g(w_2(L0.d_2.a), p2, 0, 0)

        // Position is shown 1-based: currentPage 0 with pageCount 3 reads 1/3.
        K.c_2.h(
            "${currentPage + 1}/$pageCount",
            null,
            androidx.glance.text.h_2(null, W.n_2(s1.f_2.P(18)), null, null, 125),
            0,
            p2,
            384,
            10
        )

        A7.c_2.g(w_2(L0.d_2.a), p2, 0, 0)

        val labelResId1 = androidx.glance.a_2(R.drawable.ic_right_arrow)

        val callerClass1 = v(tint)

        G6.m_2.i(
            labelResId1,
            null,
            J_2.Q(androidx.glance.n_2.a, 25f).d(o_2(L0.c_2(25f))).let {
                // The forward arrow stops on the last page: with pageCount 3 only pages 0 and 1
                // get a click action.
                if (currentPage < pageCount - 1) it.d(G0.b_2(f_2(NextPageAction::class.java, s_2.E(G0.d_2(TicketWidget.needResetKey, enabled))))) else it
            },
            1,
            androidx.glance.e_2(callerClass1),
            p2,
            32816,
            0
        )

    }
}
