package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

/**
 * Shared lambda instance drawing the subtitle label for all callers.
 */
public abstract class ShopCaptionComposables {

    /**
     * Composable lambda wrapping {@link ShopLabelContent#subtitleContent}.
     */
    public static final androidx.compose.runtime.internal.e_2 content =
            new androidx.compose.runtime.internal.e_2(ShopLabelContent.subtitleContent, false, 1188899006);
}
