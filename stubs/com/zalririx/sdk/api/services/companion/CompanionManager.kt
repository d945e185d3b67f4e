// Stand-in for the check-in SDK's CompanionManager and CompanionPassManager (package
// com.zalririx.sdk.api.services.companion), which no registry serves: only the members the app's
// code calls or implements.
package com.zalririx.sdk.api.services.companion

import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.api.domains.pass.Pass
import kotlinx.coroutines.flow.Flow

/** The user's companions. */
interface CompanionManager {
    val companions: Flow<List<Companion>>

    suspend fun getCompanions(): Result<List<Companion>>

    suspend fun getCompanion(companionId: String): Result<Companion>

    suspend fun createCompanion(companionDraft: CompanionDraft): Result<Companion>

    suspend fun updateCompanion(companionId: String, companionDraft: CompanionDraft): Result<Companion>

    suspend fun deleteCompanion(companionId: String): Result<Unit>

    val passManager: CompanionPassManager
}

/** The passes of one companion. */
interface CompanionPassManager {
    suspend fun getCompanionPasses(companionId: String): Result<List<Pass>>

    suspend fun getCompanionPass(companionId: String, passId: String): Result<Pass>

    suspend fun createCompanionPass(companionId: String, pass: Pass): Result<Pass>

    suspend fun deleteCompanionPass(companionId: String, passId: String): Result<Unit>
}
