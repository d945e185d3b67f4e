/*
 * A callback that writes index into a shared MutableIntState.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.runtime.MutableIntState

class TabSelectAction private constructor(
    val tabIndexState: MutableIntState,
    val index: Int,
    val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            // Both modes store the same value; only the constructor's argument order sets the
            // mode, with index first giving mode 0.
            0 -> tabIndexState.intValue = index.toInt()
            else -> tabIndexState.intValue = index.toInt()
        }
    }

    // Constructor for mode 0
    constructor(index: Int, tabIndexState: MutableIntState) : this(tabIndexState, index, 0)

    // Constructor for mode 1
    constructor(tabIndexState: MutableIntState, index: Int) : this(tabIndexState, index, 1)
}
