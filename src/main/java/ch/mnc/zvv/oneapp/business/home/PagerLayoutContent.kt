/*
 * Provides composable content that hands e5_2.a two lambdas, both wrapped through j_2.b with fixed
 * keys. The first is an indicator from TabIndicatorContent variant 0 for myIndex. The second is
 * the pager items from PagerItemsContent. The change bits in changed decide whether this content
 * is skipped.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.layout.B_2
import androidx.compose.foundation.layout.q0_2
import androidx.compose.foundation.pager.Q_2
import androidx.compose.material3.e5_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r_2
import androidx.compose.ui.p_2
import kotlinx.coroutines.CoroutineScope
import units.UnitConversions

class PagerLayoutContent(
    val pagerState: Q_2,
    val myIndex: Int,
    val tabs: List<*>,
    val tabPositions: List<*>,
    val coroutineScope: CoroutineScope
) : (B_2, n_2, Int) -> Unit {
    override fun invoke(
        scope: B_2,
        composer: n_2,
        changed: Int
    ) {
        var dirty = changed
        // When bits 6 of changed are clear, dirty records whether scope changed: 4 if r_2.f(scope)
        // is true, otherwise 2. For example, changed 0 becomes 4 or 2.
        if ((changed and 6) == 0) {
            dirty = changed or (if ((composer as r_2).f(scope)) 4 else 2)
        }
        // A masked value of 18 means bits 0x10 and 0x2 are set and 0x1 is clear, as with dirty 18.
        // If D() also returns true, Q() is called and nothing is emitted.
        if ((dirty and 0x13) == 18 && (composer as r_2).D()) {
            composer.Q()
            return
        }
        // The width derived from scope.b reaches PagerItemsContent as currentDestination.
        val currentDestination = UnitConversions.maxWidth(scope.b)
        e5_2.a(
            pagerState.j(),
            q0_2.c(p_2.a, 1.0f),
            0L,
            0L,
            0,
            androidx.compose.runtime.internal.j_2.b(
                composer,
                282311252,
                TabIndicatorContent(myIndex, 0)
            ),
            null,
            androidx.compose.runtime.internal.j_2.b(
                composer,
                1938189396,
                PagerItemsContent(
                    tabs,
                    myIndex,
                    currentDestination,
                    tabPositions,
                    coroutineScope,
                    pagerState
                )
            ),
            composer,
            12804144,
            76
        )
    }
}
