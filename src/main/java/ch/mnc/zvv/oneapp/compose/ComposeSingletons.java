package ch.mnc.zvv.oneapp.compose;

/**
 * All three are built once at class load. firstLambda wraps SpacerRowContent, secondLambda the
 * empty placeholder and thirdLambda the tinted icon, each under its own fixed int key.
 */
public abstract class ComposeSingletons {

    public static final androidx.compose.runtime.internal.e_2 firstLambda;

    public static final androidx.compose.runtime.internal.e_2 secondLambda;

    public static final androidx.compose.runtime.internal.e_2 thirdLambda;

    static {
        SpacerRowContent function2 = SpacerRowContent.INSTANCE;
        firstLambda = new androidx.compose.runtime.internal.e_2(function2, false, -1211543427);
        IconLambda function22 = IconLambda.placeholder;
        secondLambda = new androidx.compose.runtime.internal.e_2(function22, false, -1633002036);
        IconLambda function23 = IconLambda.iconContent;
        thirdLambda = new androidx.compose.runtime.internal.e_2(function23, false, -853772971);
    }
}
