/*
 * Keeps one ComposableLambdaImpl around ShopLabelContent.titleContent, the kind 0 body, so callers
 * share one instance under a fixed key.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

public abstract class ShopLabelComposables {

    /**
     * Composable lambda wrapping {@link ShopLabelContent#titleContent}.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl content =
            new androidx.compose.runtime.internal.ComposableLambdaImpl(-1978088590, false, ShopLabelContent.titleContent);
}
