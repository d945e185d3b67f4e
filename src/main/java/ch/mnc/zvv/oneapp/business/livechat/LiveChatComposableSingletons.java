/*
 * Holds one shared Compose lambda, built once when the class loads, around the object that
 * FilledButtonLabelKt.getFilledButtonLabel() returns, with a fixed key and tracking off.
 */
package ch.mnc.zvv.oneapp.business.livechat;

public abstract class LiveChatComposableSingletons {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl composable;

    static {
        Object instance = FilledButtonLabelKt.getFilledButtonLabel();
        composable = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1484622317, false, instance);
    }
}
