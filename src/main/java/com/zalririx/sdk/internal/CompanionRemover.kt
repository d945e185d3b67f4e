/*
 * Removes a companion through the owner's view model. Only on success does it drop every companion
 * with that id from the store's companions, and it returns the outcome converted to a Result.
 */
package com.zalririx.sdk.internal

import kotlin.collections.o_2
import kotlinx.coroutines.flow.update

internal class CompanionRemover(
    private val owner: CompanionsOwner,
    private val companionId: String
) {
    suspend fun remove(): Result<Unit> {
        val result = owner.viewModel.removeCompanion(companionId)
        if (result is w1.Success) {
            owner.store.companions.update { companions ->
                o_2.k1(companions.filter { companion -> companion.id != companionId })
            }
        }
        return toResult(result)
    }
}
