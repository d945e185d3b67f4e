/*
 * Resume state for MulticardRepository.loadVisibleMulticards; nothing but label and result is
 * saved.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of MulticardRepository.loadVisibleMulticards.
public final class SaveContinuation extends ContinuationImpl {
    int label;
    Object result;
    final MulticardRepository owner;

    public SaveContinuation(MulticardRepository multicardRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = multicardRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Records the result, sets label's sign bit as the resumption flag, and calls
        // loadVisibleMulticards with this continuation.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadVisibleMulticards(this);
    }
}
