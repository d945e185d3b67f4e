/*
 * A stateless three-argument function object; invoke forwards only its second argument to one
 * call, together with a modifier built from the value 80f.
 */
package ch.mnc.zvv.oneapp.compose

import androidx.glance.layout.t_2
import app.util2.J_2

object SpacerRowContent : (t_2, androidx.compose.runtime.n_2, Int) -> Unit {
    override fun invoke(p1: t_2, p2: androidx.compose.runtime.n_2, p3: Int) {
        d4.m_2.p(J_2.Q(androidx.glance.n_2.a, 80f).d(androidx.glance.layout.o_2(L0.f_2.a)), p2, 0)
    }
}
