/*
 * Fallback companion manager. Reads report no companions, while single lookups and every write
 * return a failed Result instead of throwing.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.companion.CompanionPassManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

import java.util.NoSuchElementException

class CompanionManagerImpl : CompanionManager {

    /**
     * Each manager instance gets its own pass manager, with the same fallback behaviour.
     */
    override val passManager: CompanionPassManager = CompanionPassManagerImpl()

    /**
     * emptyFlow completes without emitting, so collectors receive no list at all, not an empty
     * one. A new flow is built on each read.
     */
    override val companions: Flow<List<Companion>> get() = emptyFlow()

    override suspend fun getCompanions(): Result<List<Companion>> {
        return Result.success(emptyList())
    }

    override suspend fun getCompanion(companionId: String): Result<Companion> {
        // The failure carries the requested id in its message, for example "Fallback: no companion
        // with id 7".
        return Result.failure(NoSuchElementException(
                "Fallback: no companion with id " + companionId))
    }

    override suspend fun createCompanion(companionDraft: CompanionDraft): Result<Companion> {
        return Result.failure(UnsupportedOperationException("Fallback: createCompanion not available"))
    }

    override suspend fun updateCompanion(companionId: String, companionDraft: CompanionDraft): Result<Companion> {
        return Result.failure(UnsupportedOperationException("Fallback: updateCompanion not available"))
    }

    override suspend fun deleteCompanion(companionId: String): Result<Unit> {
        return Result.failure(UnsupportedOperationException("Fallback: deleteCompanion not available"))
    }
}
