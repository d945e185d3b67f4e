/*
 * Keeps one ComposableLambdaImpl wrapping the block from
 * ButtonLabelComposableKt.getButtonLabelComposable, so callers share a single instance under a
 * fixed key.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

public abstract class ShopSummaryComposables {

    /**
     * Composable lambda wrapping {@link ButtonLabelComposable}.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl content =
            new androidx.compose.runtime.internal.ComposableLambdaImpl(1121030804, false, ButtonLabelComposableKt.getButtonLabelComposable());
}
