/*
 * Compose content for one Traveller chosen by kind: 0 draws AppHelpers.TravellerContent directly,
 * and any other value draws a default-style ZvvCard whose body is TravellerCardContent variant 0
 * for the same traveller. Both branches return Unit early under the same check on the second
 * argument and the composer, before drawing anything.
 */
package ch.mnc.zvv.oneapp.business.home;

import app.input.ContextDrawables;
import cardstyles.CardStyles;
import ch.mnc.zvv.oneapp.models.Traveller;
import app.util.AppHelpers;

public final class TravellerContentLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Traveller traveller;

    public TravellerContentLambda(Traveller traveller, int kind) {
        // kind is declared below the constructor but is still a final field, set here before any
        // invoke.
        this.kind = kind;
        this.traveller = traveller;
    }

    public final int kind;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                // Only values whose low two bits equal 2, such as 2 or 6, can take the early
                // return.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.r_2 composerImpl = (androidx.compose.runtime.r_2) composer;
                    if (composerImpl.D()) {
                        composerImpl.Q();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                AppHelpers.TravellerContent(this.traveller, composer, 0);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.r_2 composerImpl = (androidx.compose.runtime.r_2) composer;
                    if (composerImpl.D()) {
                        composerImpl.Q();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                // The card body is keyed 1102665260 and built from the same traveller as the kind
                // 0 branch.
                ContextDrawables.ZvvCard(null, 0L, null, 0.0f, 0.0f, CardStyles.DEFAULT, null, androidx.compose.runtime.internal.j_2.b(composer, 1102665260, new TravellerCardContent(this.traveller, 0)), composer, 12779520, 95);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
