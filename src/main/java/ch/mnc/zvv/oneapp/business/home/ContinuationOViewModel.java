/*
 * Holds the suspended state of HomeMotdViewModel.matchCommuterRoutePush with two Object slots;
 * invokeSuspend records the resumed value, sets the sign bit of label and re-enters the method
 * passing itself.
 */
package ch.mnc.zvv.oneapp.business.home;

/** Continuation state for {@link HomeMotdViewModel#matchCommuterRoutePush}. */
public final class ContinuationOViewModel extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final HomeMotdViewModel this$0;

    public ContinuationOViewModel(HomeMotdViewModel homeMotdViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = homeMotdViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Passes null as the first argument rather than anything from L$0 or L$1.
        return this.this$0.matchCommuterRoutePush(null, this);
    }
}
