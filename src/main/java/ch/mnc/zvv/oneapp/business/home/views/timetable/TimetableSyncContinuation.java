/*
 * Keeps the suspended state of TimetableViewModel.loadLocationOrigin. L$0 and L$1 carry values
 * across the suspension.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable;

public final class TimetableSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final TimetableViewModel this$0;

    public TimetableSyncContinuation(TimetableViewModel timetableViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = timetableViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // loadLocationOrigin is static, so the view model is passed explicitly. Setting the top
        // bit of label above lets it reuse this object on resume.
        return TimetableViewModel.loadLocationOrigin(this.this$0, this);
    }
}
