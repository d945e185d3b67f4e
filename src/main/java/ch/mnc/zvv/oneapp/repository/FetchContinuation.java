/*
 * Resume state for UserProfileRepository.syncUserProfile, with two saved locals, the label and the
 * latest result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of UserProfileRepository.syncUserProfile.
public final class FetchContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    int label;
    Object result;
    final UserProfileRepository owner;

    public FetchContinuation(UserProfileRepository userProfileRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = userProfileRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the result and sets the sign bit of label before calling syncUserProfile with this
        // object, so the call continues from the saved label.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncUserProfile(this);
    }
}
