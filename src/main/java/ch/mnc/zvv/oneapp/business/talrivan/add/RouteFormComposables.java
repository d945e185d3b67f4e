package ch.mnc.zvv.oneapp.business.talrivan.add;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Each lambda wraps one of the shared RouteFormContent instances under its own fixed key.
 */
public abstract class RouteFormComposables {
    public static final ComposableLambdaImpl cardComposable;
    public static final ComposableLambdaImpl rowComposable;
    /**
     * This is set in its initializer, which runs before the static block.
     */
    public static final ComposableLambdaImpl buttonComposable = new ComposableLambdaImpl(RouteFormContent.footerContent, false, -1643270772);

    static {
        RouteFormContent routeFormContent = RouteFormContent.headerContent;
        cardComposable = new ComposableLambdaImpl(routeFormContent, false, 1673185540);
        rowComposable = new ComposableLambdaImpl(RouteFormContent.bodyContent, false, 1891562285);
    }
}
