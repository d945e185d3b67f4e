/*
 * Holds the suspended state of MulticardOptionsViewModel.fetchTermsUrl; on resume, invokeSuspend
 * stores the result and calls fetchTermsUrl again with this continuation.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OptionsResumeContinuation extends ContinuationImpl {
    int label;
    Object result;
    final MulticardOptionsViewModel this$0;

    public OptionsResumeContinuation(MulticardOptionsViewModel multicardPurchaseViewModel, ContinuationImpl completion) {
        super(completion);
        this.this$0 = multicardPurchaseViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a resumption of this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchTermsUrl(this);
    }
}
