package ch.mnc.zvv.oneapp.business.home;

/** Continuation state for {@link HomeMotdViewModel#matchCommuterRoutePush}. */
public final class ContinuationOViewModel extends j5.c_2 {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final HomeMotdViewModel this$0;

    public ContinuationOViewModel(HomeMotdViewModel homeMotdViewModel, j5.c_2 continuation) {
        super(continuation);
        this.this$0 = homeMotdViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so matchCommuterRoutePush continues from label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.matchCommuterRoutePush(null, this);
    }
}
