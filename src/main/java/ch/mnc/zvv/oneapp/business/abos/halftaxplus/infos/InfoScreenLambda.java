package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos;

import androidx.compose.runtime.r_2;

import auth.FingerprintAuthListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stateless, so the single shared instance is used everywhere.
 */
public final class InfoScreenLambda implements Function2 {

    public static final InfoScreenLambda instance = new InfoScreenLambda();

    @Override
    public final Object invoke(final Object o, final Object o2) {
        androidx.compose.runtime.n_2 n2 = (androidx.compose.runtime.n_2)o;

        int n3 = ((Number)o2).intValue();

        // Skips with Q() only when n3 & 3 equals 2 and D() is true. Otherwise it draws the
        // fingerprint content.
        if ((n3 & 3) == 2 && ((r_2)n2).D()) {

            r_2 r2 = (r_2)n2;
            r2.Q();

        } else {

            FingerprintAuthListener.Content(n2, 0);
        }

        return Unit.INSTANCE;
    }
}
