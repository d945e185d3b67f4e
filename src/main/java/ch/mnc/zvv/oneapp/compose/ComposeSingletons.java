package ch.mnc.zvv.oneapp.compose;

/**
 * All three are built once at class load. firstLambda wraps SpacerRowContent, secondLambda the
 * empty placeholder and thirdLambda the tinted icon, each under its own fixed int key.
 */
public abstract class ComposeSingletons {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl firstLambda;

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl secondLambda;

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl thirdLambda;

    static {
        SpacerRowContent function2 = SpacerRowContent.INSTANCE;
        firstLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1211543427, false, function2);
        IconLambda function22 = IconLambda.placeholder;
        secondLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1633002036, false, function22);
        IconLambda function23 = IconLambda.iconContent;
        thirdLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-853772971, false, function23);
    }
}
