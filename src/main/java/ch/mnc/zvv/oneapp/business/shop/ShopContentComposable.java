package ch.mnc.zvv.oneapp.business.shop;

/**
 * A stateless singleton with no fields, which ShopComposableCache wraps as a single shared
 * instance.
 */
public final class ShopContentComposable implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public static final ShopContentComposable INSTANCE = new ShopContentComposable();

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Skip the content when nothing changed and the composer allows skipping
        if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
            // Any other value of the low two bits of changed always renders the content.
            // The renamed s1.f_2.m: the root screen of this activity's file, ShopRootContent.
            ShopRootActivityKt.ShopRootContent(composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
