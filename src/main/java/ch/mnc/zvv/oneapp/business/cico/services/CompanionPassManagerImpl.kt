/*
 * Fallback pass manager for companions. Listing passes succeeds with none, while a single lookup,
 * creation and deletion return failed Results.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.services.companion.CompanionPassManager

import java.util.NoSuchElementException

class CompanionPassManagerImpl : CompanionPassManager {

    override suspend fun getCompanionPasses(companionId: String): Result<List<Pass>> {
        return Result.success(emptyList())
    }

    override suspend fun getCompanionPass(companionId: String, passId: String): Result<Pass> {
        // Lookups fail with NoSuchElementException and writes with UnsupportedOperationException,
        // so callers can tell a missing pass from an unavailable operation.
        return Result.failure(NoSuchElementException(
                "Fallback: no pass with id " + passId + " for companion " + companionId))
    }

    override suspend fun createCompanionPass(companionId: String, pass: Pass): Result<Pass> {
        return Result.failure(UnsupportedOperationException("Fallback: cannot create companion pass"))
    }

    override suspend fun deleteCompanionPass(companionId: String, passId: String): Result<Unit> {
        return Result.failure(UnsupportedOperationException("Fallback: cannot delete companion pass"))
    }
}
