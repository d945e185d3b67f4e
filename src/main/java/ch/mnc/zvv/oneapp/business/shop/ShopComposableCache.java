package ch.mnc.zvv.oneapp.business.shop;

public abstract class ShopComposableCache {
    /**
     * Both wrappers are built once during static initialization, and every caller shares them.
     */
    public static final androidx.compose.runtime.internal.e_2 contentLambda = new androidx.compose.runtime.internal.e_2(ShopContentComposable.INSTANCE, false, 2114339018);
    public static final androidx.compose.runtime.internal.e_2 previewLambda = new androidx.compose.runtime.internal.e_2(HorizontalPagerContent.INSTANCE, false, -1291402618);
}
