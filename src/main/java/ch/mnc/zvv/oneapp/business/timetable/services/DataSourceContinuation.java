/*
 * Keeps the resume state of a suspended RouteInformationLoader.loadRouteFlow call; label marks
 * where it paused and result takes the value it is resumed with.
 */
package ch.mnc.zvv.oneapp.business.timetable.services;

public final class DataSourceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;
    final RouteInformationLoader loader;

    public DataSourceContinuation(RouteInformationLoader routeInformationLoader, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.loader = routeInformationLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // Calling loadRouteFlow again with this continuation lets it continue from label.
        return this.loader.loadRouteFlow(null, this);
    }
}
