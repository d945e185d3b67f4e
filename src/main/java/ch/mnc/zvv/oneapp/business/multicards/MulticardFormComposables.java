package ch.mnc.zvv.oneapp.business.multicards;

public abstract class MulticardFormComposables {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda;

    static {
        ButtonTextComposable anchor = ButtonTextComposable.formContent;
        // Built once at class load around ButtonTextComposable.formContent. The numeric key stays
        // fixed.
        composableLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1069158852, false, anchor);
    }
}
