/*
 * Carries the suspended state of MulticardPurchaseViewModel.purchaseMulticard, with L$0 to L$2
 * holding objects kept across suspension points and label recording where to continue.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OptionsSuspendContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final MulticardPurchaseViewModel this$0;

    public OptionsSuspendContinuation(MulticardPurchaseViewModel multicardPurchaseViewModel, ContinuationImpl completion) {
        super(completion);
        this.this$0 = multicardPurchaseViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells purchaseMulticard to continue this frame instead of starting a new
        // call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.purchaseMulticard(null, null, false, this);
    }
}
