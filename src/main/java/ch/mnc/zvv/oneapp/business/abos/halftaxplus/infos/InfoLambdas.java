/*
 * Three static composable lambdas, created once when the class loads. One wraps the info-screen
 * lambda from InfoScreenLambdaKt, and the other two wrap the header and details blocks from
 * OfferInfoContentKt.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos;

public abstract class InfoLambdas {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl plainLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(67430056, false, InfoScreenLambdaKt.getInfoScreenLambda());

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl emphasisLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1610824297, false, OfferInfoContentKt.getOfferHeader());

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl highlightLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-850690058, false, OfferInfoContentKt.getOfferDetails());

}
