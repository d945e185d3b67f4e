package ch.mnc.zvv.oneapp.business.cico.services;

import app.context.ResultUtils;

import com.zalririx.sdk.api.domains.pass.Pass;
import com.zalririx.sdk.api.services.companion.CompanionPassManager;

import java.util.NoSuchElementException;

/**
 * Fallback pass manager. A single pass lookup fails as not found, creation and deletion fail as
 * unsupported, and no argument is kept.
 */
public final class CompanionPassManagerImpl implements CompanionPassManager {

    @Override
    public final Object getCompanionPasses_gIAlu_s(String companionId, kotlin.coroutines.Continuation continuation) {
        return kotlin.collections.EmptyList.INSTANCE;
    }

    @Override
    public final Object getCompanionPass_0E7RQCE(String companionId, String passId, kotlin.coroutines.Continuation continuation) {
        // Both ids go into the message, so the failing companion and pass pair can be identified.
        return ResultUtils.createFailure(new NoSuchElementException(
                "Fallback: no pass with id " + passId + " for companion " + companionId));
    }

    @Override
    public final Object createCompanionPass_0E7RQCE(String companionId, Pass pass, kotlin.coroutines.Continuation continuation) {
        // Creation and deletion both fail with UnsupportedOperationException, whatever the
        // arguments are.
        return ResultUtils.createFailure(new UnsupportedOperationException("Fallback: cannot create companion pass"));
    }

    @Override
    public final Object deleteCompanionPass_0E7RQCE(String companionId, String passId, kotlin.coroutines.Continuation continuation) {
        return ResultUtils.createFailure(new UnsupportedOperationException("Fallback: cannot delete companion pass"));
    }
}
