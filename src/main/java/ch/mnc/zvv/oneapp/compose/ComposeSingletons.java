/*
 * Holds three ComposableLambdaImpl instances, each built once in the static initializer. Each one
 * pairs a fixed integer key with tracked set to false and a shared body:
 * SpacerRowContent.INSTANCE, IconLambda.placeholder or IconLambda.iconContent.
 */
package ch.mnc.zvv.oneapp.compose;

public abstract class ComposeSingletons {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl firstLambda;

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl secondLambda;

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl thirdLambda;

    static {
        firstLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1211543427, false, SpacerRowContent.INSTANCE);
        secondLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1633002036, false, IconLambda.placeholder);
        thirdLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-853772971, false, IconLambda.iconContent);
    }
}
