/*
 * Function2 taking a composer and an int that renders the stored text in one of five ways chosen
 * by kind. Every branch first tests the low two bits of the int and, if they equal 2 and r2.D() is
 * true, calls r2.Q() instead of rendering. Kind 0 uses TextBlocks.TextBlock. Kinds 1 through 3 and
 * the default call U5_2.b with the k or o field read from r2.k(a6_2.a), and the last two also pass
 * a colour resource.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos;

import androidx.compose.material3.U5_2;
import androidx.compose.material3.Z5_2;
import androidx.compose.material3.a6_2;
import androidx.compose.runtime.r_2;
import androidx.compose.runtime.x1_2;
import androidx.compose.ui.text.B_2;

import auth.TextBlocks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import typography.TextSizes;

import app.offer.OfferUtils;

public final class InfoTextLambda implements Function2 {

    // Selects which text style invoke() renders.
    public final int kind;

    public final String text;

    public InfoTextLambda(String text, int n) {
        this.kind = n;
        this.text = text;
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {

        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.n_2 n2 = (androidx.compose.runtime.n_2)object;

                int n3 = ((Number)object2).intValue();

                // Example: an int of 2 gives 2 & 3 = 2, so the r2.Q() branch depends on r2.D(). An
                // int of 3 gives 3, which differs, so the text is rendered.
                if ((n3 & 3) == 2 && ((r_2) n2).D()) {

                    ((r_2) n2).Q();

                } else {

                    TextBlocks.TextBlock(this.text, n2, 0);
                }

                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.n_2 n2 = (androidx.compose.runtime.n_2)object;
                r_2 r2 = (r_2) n2;

                int n3 = ((Number)object2).intValue();

                if ((n3 & 3) == 2 && r2.D()) {

                    r2.Q();

                } else {

                    x1_2 x12 = a6_2.a;
                    Object obj = r2.k(x12);

                    // The value from r2.k is cast to Z5_2, so a different type there throws a
                    // ClassCastException.
                    B_2 b2 = ((Z5_2) obj).k;
                    U5_2.b(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, b2, n2, 0, 0, 65534);
                }

                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.n_2 n2 = (androidx.compose.runtime.n_2)object;
                r_2 r2 = (r_2) n2;

                int n3 = ((Number)object2).intValue();

                if ((n3 & 3) == 2 && r2.D()) {

                    r2.Q();

                } else {

                    x1_2 x12 = a6_2.a;
                    Object obj = r2.k(x12);

                    B_2 b2 = ((Z5_2) obj).k;
                    // Same call as kind 1, so kinds 1 and 2 render identically.
                    U5_2.b(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, b2, n2, 0, 0, 65534);
                }

                return Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.n_2 n2 = (androidx.compose.runtime.n_2)object;
                r_2 r2 = (r_2) n2;

                int n3 = ((Number)object2).intValue();

                if ((n3 & 3) == 2 && r2.D()) {

                    r2.Q();

                } else {

                    x1_2 x12 = a6_2.a;
                    // This branch reads the o field, where kinds 1, 2 and the default read k.
                    B_2 b2 = ((Z5_2)r2.k(x12)).o;

                    long fg = OfferUtils.colorResource(n2, 2131099856);

                    long fontSize = TextSizes.fontSize;

                    // 65522 clears bits 2 and 3 relative to the 65534 used by kinds 1 and 2. Those
                    // are the positions of the colour and font-size arguments, the only two set to
                    // non-zero values here.
                    U5_2.b(this.text, null, fg, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, b2, n2, 3072, 0, 65522);
                }

                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.n_2 n2 = (androidx.compose.runtime.n_2)object;
                r_2 r2 = (r_2) n2;

                int n3 = ((Number)object2).intValue();

                if ((n3 & 3) == 2 && r2.D()) {

                    r2.Q();

                } else {

                    x1_2 x12 = a6_2.a;

                    B_2 b2 = ((Z5_2) r2.k(x12)).k;
                    // The colour resource here is 2131099730, where kind 3 uses 2131099856.
                    long fg = OfferUtils.colorResource(n2, 2131099730);

                    // 65530 clears bit 2 relative to 65534, matching the colour argument, the only
                    // non-zero long this call passes.
                    U5_2.b(this.text, null, fg, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, b2, n2, 0, 0, 65530);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
