/*
 * Keeps a set of companions in a state flow, exposed as companionsFlow, for collectors to observe.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.companion.Companion
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class CompanionsStore {
    private val state = MutableStateFlow(setOf<Companion>())
    val companionsFlow = state

    fun upsertCompanion(companion: Companion) {
        // Any companion with the same id is removed before adding, so each id appears once; update
        // reapplies this if another writer changed the set meanwhile.
        state.update { currentSet ->
            currentSet
                .filterNot { it.id == companion.id }
                .toMutableSet()
                .apply { add(companion) }
        }
    }
}
