package ch.mnc.zvv.oneapp.business.shop;

/**
 * A stateless singleton with no fields, which ShopComposableCache wraps as a single shared
 * instance.
 */
public final class ShopContentComposable implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public static final ShopContentComposable INSTANCE = new ShopContentComposable();

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        // Skip the content when nothing changed and the composer allows skipping
        if ((((Number) changed).intValue() & 3) != 2 || !((androidx.compose.runtime.r_2) composer).D()) {
            // Any other value of the low two bits of changed always renders the content.
            s1.f_2.m(composer, 0);
        } else {
            ((androidx.compose.runtime.r_2) composer).Q();
        }
        return kotlin.Unit.INSTANCE;
    }
}
