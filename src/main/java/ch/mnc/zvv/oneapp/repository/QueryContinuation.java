/*
 * Resume state for TechIdSyncer.sendTechIds, keeping three Object locals across suspensions.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of TechIdSyncer.sendTechIds.
public final class QueryContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    Object local2;
    int label;
    Object result;
    final TechIdSyncer owner;

    public QueryContinuation(TechIdSyncer techIdSyncer, ContinuationImpl completion) {
        super(completion);
        this.owner = techIdSyncer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the resumed value, ORs Integer.MIN_VALUE into label as the resumption flag, and
        // calls sendTechIds(null, this).
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendTechIds(null, this);
    }
}
