/*
 * Builds one ComposableLambdaImpl when the class is initialized, around the
 * FilledButtonLabelKt.getFilledButtonLabel() value, and shares it through contentLambda.
 */
package ch.mnc.zvv.oneapp.business.abos;

public abstract class AboContentLambdaHolder {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl contentLambda;

    static {
        Object filledButtonLabel = FilledButtonLabelKt.getFilledButtonLabel();
        contentLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1385070730, false, filledButtonLabel);
    }
}
