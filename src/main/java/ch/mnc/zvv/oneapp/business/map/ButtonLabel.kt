package ch.mnc.zvv.oneapp.business.map

import androidx.compose.foundation.layout.D_2
import androidx.compose.material3.U5_2
import androidx.compose.material3.c1_2
import androidx.compose.material3.e1_2
import androidx.compose.runtime.n_2
import ch.mnc.zvv.oneapp.R
import resources.ResourceStrings

object ButtonLabel : (D_2, n_2, Int) -> Unit {
    override fun invoke(scope: D_2, composer: n_2, changed: Int) {
        // The label is emitted unless bits 0x11 of changed equal exactly 16 (0x10 set, 0x01 clear)
        // and the composer check also holds.
        if (changed and 0x11 == 16 && (composer as androidx.compose.runtime.r_2).D()) {
            (composer as androidx.compose.runtime.r_2).Q()
        } else {
            // The text comes from filter_label, and its colour is read from the colour scheme
            // local, so it follows the theme.
            val label = ResourceStrings.stringResource(composer, R.string.filter_label)
            val colorSchemeLocal = e1_2.a
            U5_2.b(
                label,
                null,
                ((composer as androidx.compose.runtime.r_2).k(colorSchemeLocal) as c1_2).b,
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
                null,
                composer,
                0,
                0,
                131066
            )
        }
    }
}
