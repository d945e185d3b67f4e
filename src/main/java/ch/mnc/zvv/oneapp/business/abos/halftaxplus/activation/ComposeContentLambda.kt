/*
 * Calls a composable again with stored arguments. invoke chooses the target by kind and casts ctx
 * and callback to the types that target takes, so a ctx that does not match its kind throws
 * ClassCastException. Kinds 1 to 3 pass androidx.compose.runtime.s_2.W(changed or 1), which sets
 * bit 0: changed 6 becomes 7, and 7 stays 7.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.compose.runtime.Composer as n_2
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityHeader
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.MobilityStation
import mobility.MobilityStationSheetAction

/**
 * Recomposition lambdas that call a composable again with its captured arguments.
 *
 * kind:
 *   0: HTA Plus balance ([HtaPlusBalanceInfo] and action)
 *   1: mobility station ([MobilityStation] and open action)
 *   2: accessibility header (settings flow and click handler)
 *   3: composable with a modifier and click handler
 */
@Suppress("UNCHECKED_CAST")
internal class ComposeContentLambda(
    private val ctx: Any?,
    private val callback: Function<*>,
    private val changed: Int,
    private val kind: Int,
) : Function2<n_2, Int, Unit> {

    /**
     * The kind is fixed at 0, and p4 is stored as changed.
     */
    constructor(p1: HtaPlusBalanceInfo, p2: () -> Unit, changedFlags: Int, p4: Int) :
        this(p1 as Any?, p2 as Function<*>, p4, 0)

    /**
     * The argument order is swapped relative to the primary constructor: the Modifier goes into
     * ctx and the handler into callback, with kind 3.
     */
    constructor(p1: () -> Unit, p2: androidx.compose.ui.Modifier, p3: Int) : this(p2, p1, p3, 3)

    override fun invoke(p1: n_2, p2: Int) {
        when (kind) {
            0 -> {
                val info = ctx as HtaPlusBalanceInfo
                // Kind 0 passes W(1) regardless of changed and hands changed to the target as a
                // separate last argument.
                val changedFlags = androidx.compose.runtime.s_2.W(1)
                io.sentry.config.a_2.c(info, callback as () -> Unit, p1, changedFlags, changed)
            }
            1 -> {
                val station = ctx as MobilityStation
                val openMobility = callback as () -> Unit
                MobilityStationSheetAction(station, openMobility, p1, androidx.compose.runtime.s_2.W(changed or 1))
            }
            2 -> {
                val settingsFlow = ctx as kotlinx.coroutines.flow.Flow<Nothing>
                val onClick = callback as (Any?) -> Unit
                AccessibilityHeader(settingsFlow, onClick, p1, androidx.compose.runtime.s_2.W(changed or 1))
            }
            else -> {
                val onClick = callback as () -> Unit
                androidx.work.impl.s_2.n(androidx.compose.runtime.s_2.W(changed or 1), p1, ctx as androidx.compose.ui.Modifier, onClick)
            }
        }
    }
}
