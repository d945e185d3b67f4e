package ch.mnc.zvv.oneapp.business.multicards;

public abstract class MulticardFormComposables {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda;

    static {
        Object anchor = ButtonTextComposable.INSTANCE.getFIRST();
        // Built once at class load around ButtonTextComposable.formContent. The numeric key stays
        // fixed.
        composableLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1069158852, false, anchor);
    }
}
