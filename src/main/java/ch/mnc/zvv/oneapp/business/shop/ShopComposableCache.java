/*
 * Creates two composable lambdas once, at class load: contentLambda wraps
 * ShopContentComposable.INSTANCE and previewLambda wraps the horizontal pager content. The first
 * constructor argument is the key Compose uses to identify each lambda.
 */
package ch.mnc.zvv.oneapp.business.shop;

public abstract class ShopComposableCache {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl contentLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(2114339018, false, ShopContentComposable.INSTANCE);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl previewLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1291402618, false, HorizontalPagerContentKt.getHorizontalPagerContent());
}
