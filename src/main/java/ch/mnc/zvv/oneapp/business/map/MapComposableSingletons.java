package ch.mnc.zvv.oneapp.business.map;

public abstract class MapComposableSingletons {

    public static final androidx.compose.runtime.internal.e_2 composable;

    static {
        ButtonLabel labelInstance = ButtonLabel.INSTANCE;
        composable = new androidx.compose.runtime.internal.e_2(labelInstance, false, 319266923);
    }
}
