/*
 * Turns an order view model's amounts and selection into a reduction flag or a formatted amount
 * string. The kind value picks one of three mappings, and each one reads the owner's current
 * values at call time.
 */
package ch.mnc.zvv.oneapp.business.common

import app.context.AppUtils
import ch.mnc.zvv.oneapp.extensions.Formatters

class StopCountMapper(
    private val owner: AbstractOrderViewModel,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val items = p1 as List<*>
                var hasReduction = false
                if (!items.isEmpty()) {
                    // A missing amount counts as 0. For example, fullAmount 500 with reducedAmount
                    // 300 gives true, while an empty list always gives false.
                    if ((owner.fullAmount ?: 0) > (owner.reducedAmount ?: 0)) {
                        hasReduction = true
                    }
                }
                return hasReduction
            }
            1 -> {
                val reduced = p1 as Boolean
                // The chosen amount is negated before formatting, so a reducedAmount of 300 is
                // formatted as -300.
                val amount = if (reduced) owner.reducedAmount else owner.fullAmount
                return AppUtils.getAppContext().getString(
                    2131953048,
                    Formatters.formatValue(31, -(amount ?: 0))
                )
            }
            else -> {
                // label is only shown when the reduction applies to more than one item
                val showLabel = owner.reductionEnabled.value == true &&
                    (owner.selectedItems.value?.size ?: 0) > 1
                val string = AppUtils.getAppContext().getString(
                    2131953048,
                    Formatters.formatValue(31, owner.reducedAmount ?: 0)
                )
                // The string is built in every case but is returned only when the label applies;
                // otherwise the result is null.
                return if (showLabel) string else null
            }
        }
    }
}
