package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

/**
 * Shared lambda instance around ButtonLabelComposable, the same object for every caller.
 */
public abstract class ShopSummaryComposables {

    /**
     * Composable lambda wrapping {@link ButtonLabelComposable}.
     */
    public static final androidx.compose.runtime.internal.e_2 content =
            new androidx.compose.runtime.internal.e_2(ButtonLabelComposable.INSTANCE, false, 1121030804);
}
