package ch.mnc.zvv.oneapp.business.map;

public abstract class MapComposableSingletons {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl composable;

    static {
        ButtonLabel labelInstance = ButtonLabel.INSTANCE;
        composable = new androidx.compose.runtime.internal.ComposableLambdaImpl(319266923, false, labelInstance);
    }
}
