/*
 * Calls OfferUtils.spacer with the stored size and defaults, and with changed ORed with 1 and then
 * passed through s_2.W, before returning e5.y_2.a; the second invoke argument is never read. For
 * example, changed 6 becomes 7 before W.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.Composer;
import app.offer.OfferUtils;

public final class DimensionLambda implements r5.n_2 {

    public final float size;

    public final int changed;

    public final int defaults;

    public DimensionLambda(float size, int changed, int defaults) {
        this.size = size;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = androidx.compose.runtime.s_2.W(this.changed | 1);
        OfferUtils.spacer(this.size, composer, flags, this.defaults);
        return e5.y_2.a;
    }
}
