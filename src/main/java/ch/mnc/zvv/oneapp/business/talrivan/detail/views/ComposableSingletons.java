package ch.mnc.zvv.oneapp.business.talrivan.detail.views;

public abstract class ComposableSingletons {
    /**
     * One shared instance wrapping FilledButtonContent, created once when the class loads.
     */
    public static final androidx.compose.runtime.internal.e_2 composableLambda =
            new androidx.compose.runtime.internal.e_2(FilledButtonContent.INSTANCE, false, 2007168686);
}
