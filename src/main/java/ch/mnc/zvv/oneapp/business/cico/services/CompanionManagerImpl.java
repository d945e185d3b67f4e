package ch.mnc.zvv.oneapp.business.cico.services;

import app.context.ResultUtils;

import com.zalririx.sdk.api.domains.companion.CompanionDraft;
import com.zalririx.sdk.api.services.companion.CompanionManager;
import com.zalririx.sdk.api.services.companion.CompanionPassManager;

import java.util.NoSuchElementException;

/**
 * Fallback companion manager. Lookups and writes return failure results built with
 * ResultUtils.createFailure, and the exceptions are created here but not thrown.
 */
public final class CompanionManagerImpl implements CompanionManager {

    /**
     * A single pass manager is created per instance, and every getPassManager call returns that
     * same one.
     */
    public final CompanionPassManagerImpl passManager = new CompanionPassManagerImpl();

    @Override
    public final kotlinx.coroutines.flow.Flow getCompanions() {
        return kotlinx.coroutines.flow.FlowKt.emptyFlow();
    }

    @Override
    public final Object getCompanions_IoAF18A(kotlin.coroutines.Continuation continuation) {
        return kotlin.collections.y_2.a;
    }

    @Override
    public final Object getCompanion_gIAlu_s(String companionId, kotlin.coroutines.Continuation continuation) {
        // A missing companion fails with NoSuchElementException, unlike the writes below, so
        // callers can tell not found apart from unavailable.
        return ResultUtils.createFailure(new NoSuchElementException(
                "Fallback: no companion with id " + companionId));
    }

    @Override
    public final Object createCompanion_gIAlu_s(CompanionDraft companionDraft, kotlin.coroutines.Continuation continuation) {
        // Writes ignore their arguments and always report the operation as unavailable.
        return ResultUtils.createFailure(new UnsupportedOperationException("Fallback: createCompanion not available"));
    }

    @Override
    public final Object updateCompanion_0E7RQCE(String companionId, CompanionDraft companionDraft, kotlin.coroutines.Continuation continuation) {
        return ResultUtils.createFailure(new UnsupportedOperationException("Fallback: updateCompanion not available"));
    }

    @Override
    public final Object deleteCompanion_gIAlu_s(String companionId, kotlin.coroutines.Continuation continuation) {
        return ResultUtils.createFailure(new UnsupportedOperationException("Fallback: deleteCompanion not available"));
    }

    @Override
    public final CompanionPassManager getPassManager() {
        return passManager;
    }
}
