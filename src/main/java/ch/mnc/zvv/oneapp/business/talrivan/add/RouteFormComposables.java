/*
 * Holds three shared ComposableLambdaImpl instances built once at class load, each pairing a fixed
 * integer key with one RouteFormContent variant.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class RouteFormComposables {
    public static final ComposableLambdaImpl cardComposable;
    public static final ComposableLambdaImpl rowComposable;
    /**
     * Static initializers run in textual order, so this one, which wraps footerContent, is built
     * before the two set in the static block.
     */
    public static final ComposableLambdaImpl buttonComposable = new ComposableLambdaImpl(-1643270772, false, RouteFormContent.footerContent);

    static {
        RouteFormContent routeFormContent = RouteFormContent.headerContent;
        cardComposable = new ComposableLambdaImpl(1673185540, false, routeFormContent);
        rowComposable = new ComposableLambdaImpl(1891562285, false, RouteFormContent.bodyContent);
    }
}
