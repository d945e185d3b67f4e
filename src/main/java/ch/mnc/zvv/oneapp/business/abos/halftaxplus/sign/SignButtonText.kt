/*
 * Draws the signing button's label: the abos_sign_submit string in typography style Z5_2.n,
 * colored with the b value read from e1_2.a through the composer.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign

import androidx.compose.foundation.layout.D_2
import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import androidx.compose.material3.c1_2
import androidx.compose.material3.e1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.r_2
import app.util.AppHelpers
import ch.mnc.zvv.oneapp.R

object SignButtonText : Function3<D_2, Composer, Int, Unit> {
    override fun invoke(p0: D_2, composer: Composer, p2: Int) {
        // When p2's bits 0x11 equal 16 and D() is true, only Q() is called and no text is emitted.
        if ((p2 and 0x11) == 16 && (composer as r_2).D()) {
            (composer as r_2).Q()
        } else {
            val text = AppHelpers.stringResource(composer, R.string.abos_sign_submit)
            val typography = a6_2.a
            val composerImpl = composer as r_2
            val style = (composerImpl.k(typography) as Z5_2).n
            U5_2.b(
                text,
                null,
                (composerImpl.k(e1_2.a) as c1_2).b, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                style,
                composer, 0, 0, 65530
            )
        }
    }
}
