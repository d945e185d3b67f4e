/*
 * A no-argument function that returns the MapFragment it was built with. Both branches return that
 * same fragment, so the variant changes nothing.
 */
package ch.mnc.zvv.oneapp.business.map;

public final class MapValueSupplier implements kotlin.jvm.functions.Function0 {

    public final int variant;
    public final MapFragment target;

    public MapValueSupplier(MapFragment target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.target;
            default:
                return this.target;
        }
    }
}
