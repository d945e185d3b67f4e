/*
 * Keeps one ComposableLambdaImpl around ShopLabelContent.subtitleContent, the kind 1 body, so
 * callers share a single instance under a fixed key.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

public abstract class ShopCaptionComposables {

    /**
     * Composable lambda wrapping {@link ShopLabelContent#subtitleContent}.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl content =
            new androidx.compose.runtime.internal.ComposableLambdaImpl(1188899006, false, ShopLabelContent.subtitleContent);
}
