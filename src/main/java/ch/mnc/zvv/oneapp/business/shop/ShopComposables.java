/*
 * Creates one composable lambda wrapping the ZVV card content, once when the class loads.
 */
package ch.mnc.zvv.oneapp.business.shop;

public abstract class ShopComposables {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(706095497, false, ZvvCardContentKt.getZvvCardContent());
}
