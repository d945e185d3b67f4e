/*
 * Resume state for LokalnetzRepository.loadDidoks; no locals are saved, only the label and the
 * result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of LokalnetzRepository.loadDidoks.
public final class LoadContinuation extends ContinuationImpl {
    int label;
    Object result;
    final LokalnetzRepository owner;

    public LoadContinuation(LokalnetzRepository lokalnetzRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = lokalnetzRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Records the result, sets label's sign bit to flag resumption, and calls loadDidoks again
        // with a null argument and this object.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadDidoks(null, this);
    }
}
