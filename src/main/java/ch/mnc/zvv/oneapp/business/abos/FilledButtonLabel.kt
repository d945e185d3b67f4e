package ch.mnc.zvv.oneapp.business.abos

import androidx.compose.foundation.layout.D_2
import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import androidx.compose.material3.c1_2
import androidx.compose.material3.e1_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r_2
import ch.mnc.zvv.oneapp.R

/**
 * This renders the confirm-next-year string as button label text, taking colour and style from the
 * composer rather than from parameters.
 */
object FilledButtonLabel : Function3<D_2, n_2, Int, Unit> {
    override fun invoke(scope: D_2, composer: n_2, changed: Int) {
        // Skip recomposition when nothing changed
        if ((changed and 0x11) == 16 && (composer as r_2).D()) {
            (composer as r_2).Q()
        } else {
            // The string is looked up on each recomposition, so it follows the current locale
            // resources.
            val text = G6.m_2.U(
                composer,
                R.string.traffic_detail_traffic_change_confirm_next_year
            )
            val composerImpl = composer as r_2
            val style = (composerImpl.k(a6_2.a) as Z5_2).n
            U5_2.b(
                text,
                null,
                (composerImpl.k(e1_2.a) as c1_2).b,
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
                style,
                composer,
                0,
                0,
                65530
            )
        }
    }
}
