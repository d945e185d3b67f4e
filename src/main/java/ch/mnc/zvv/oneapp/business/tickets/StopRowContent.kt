/*
 * Composes one list row for the stop at a given index. It emits a row node laid out with
 * Arrangements.rowArrangement and the vertical alignment androidx.compose.ui.b_2.k, then a
 * foundation call fed a resource looked up by id, then U5_2.b with that stop's name. The flags
 * decide whether the body is skipped, and runtime.O decides whether the row node is created or
 * reused.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r_2
import theme.Arrangements
import unnamed.ComposeNodeHelper

internal class StopRowContent(private val state: BoatTicketViewModel) : Function3<Int, n_2, Int, Unit> {
    override fun invoke(index: Int, composer: n_2, flags: Int) {
        val runtime = composer as r_2
        // When the caller left the bits in 6 unset, the index's own change state is computed: 4 if
        // runtime.d returns true, 2 otherwise. For example, flags 0 with a new index gives dirty
        // 4.
        val dirty = if ((flags and 6) == 0) flags or (if (runtime.d(index)) 4 else 2) else flags
        // Dirty 18 masked by 0x13 stays 18 and may skip; dirty 20 masks to 16, so the row is
        // recomposed.
        if ((dirty and 0x13) == 18 && runtime.D()) {
            runtime.Q()
        } else {
            val horizontalArrangement = Arrangements.rowArrangement
            val verticalAlignment = androidx.compose.ui.b_2.k
            runtime.X(693286680)
            val modifier = androidx.compose.ui.p_2.a
            val measurePolicy = androidx.compose.foundation.layout.n0_2.a(horizontalArrangement, verticalAlignment, runtime)
            runtime.X(-1323940314)
            val compositeKeyHash = runtime.P
            val localMap = runtime.n()
            val nodeConstructor = androidx.compose.ui.node.l_2.b
            val skippableUpdate = androidx.compose.ui.layout.s_2.l(modifier)
            runtime.a0()
            // Create the row node while inserting, otherwise reuse the existing one
            if (runtime.O) {
                runtime.m(nodeConstructor)
            } else {
                runtime.m0()
            }
            androidx.compose.runtime.s_2.T(runtime, measurePolicy, androidx.compose.ui.node.l_2.f)
            androidx.compose.runtime.s_2.T(runtime, localMap, androidx.compose.ui.node.l_2.e)
            val setCompositeKeyHash = androidx.compose.ui.node.l_2.i
            // The key hash is written on insertion or when the slot value differs, so an unchanged
            // reused node is not written again.
            if (runtime.O || runtime.L() != compositeKeyHash) {
                ComposeNodeHelper.setCompositeKeyHash(compositeKeyHash, runtime, compositeKeyHash, setCompositeKeyHash)
            }
            ComposeNodeHelper.invokeSkippableUpdate(0, skippableUpdate, androidx.compose.runtime.R0_2(runtime), runtime, 2058660585)
            androidx.compose.foundation.r_2.c(androidx.work.impl.s_2.G(runtime, 2131231531), null, null, null, null, 0.0f,
                    null, runtime, 48, 124)
            // index must be a valid position in stops; a null list is treated as empty, where any
            // index throws IndexOutOfBoundsException.
            val stops = state.item.stops
            U5_2.b((stops ?: emptyList())[index].name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (runtime.k(a6_2.a) as Z5_2).k, runtime, 0, 0, 65534)
            ComposeNodeHelper.endRowGroups(runtime, false, true, false, false)
        }
    }
}
