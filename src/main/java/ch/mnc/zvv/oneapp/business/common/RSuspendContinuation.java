/*
 * Re-enters searchStopsRemote$oneapp on a NearbyStopsViewModel after suspension, passing itself
 * back as the continuation. Four object fields let the call keep values between suspension points.
 */
package ch.mnc.zvv.oneapp.business.common;

public final class RSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    java.lang.Object result;
    java.lang.Object saved0;
    java.lang.Object saved1;
    java.lang.Object saved2;
    java.lang.Object saved3;
    int label;
    final NearbyStopsViewModel viewModel;

    public RSuspendContinuation(NearbyStopsViewModel nearbyStopsViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = nearbyStopsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The return value, either a result or a suspension marker, is handed back unchanged.
        return this.viewModel.searchStopsRemote$oneapp(null, this);
    }
}
