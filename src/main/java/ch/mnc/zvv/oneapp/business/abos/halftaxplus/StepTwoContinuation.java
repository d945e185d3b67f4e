/*
 * Continuation for a suspending call to HalftaxPlusHelper.isHalftaxPlusEligible. It carries the
 * helper, a label, a result slot and a saved-state slot, and on resumption re-enters that method
 * with itself as the continuation.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepTwoContinuation extends ContinuationImpl {

    Object savedState;

    final HalftaxPlusHelper helper;

    /**
     * invokeSuspend sets only the sign bit of this value and leaves the lower bits as they were.
     */
    int label;

    Object result;

    public StepTwoContinuation(HalftaxPlusHelper halftaxPlusHelper, ContinuationImpl continuation) {
        super(continuation);

        this.helper = halftaxPlusHelper;
    }

    @Override
    public final Object invokeSuspend(final Object savedState) {
        // The parameter shadows the savedState field; the parameter is what lands in result, and
        // the field is not touched here.
        this.result = savedState;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;

        return this.helper.isHalftaxPlusEligible(null, this);
    }
}
