/*
 * Fills binding variable 6 of each row with the item at that position, cast by the delegate type.
 */
package ch.mnc.zvv.oneapp.business.searchhistory.connections

import ch.mnc.zvv.oneapp.business.common.StopDistanceViewModel
import ch.mnc.zvv.oneapp.extensions.BindingViewHolder
import ch.mnc.zvv.oneapp.extensions.LayoutBindingAdapter

/**
 * Binds [ConnectionViewModel] items (delegate type 0) or [StopDistanceViewModel] items to the item layout
 */
class ConnectionAdapter(layoutId: Int, val delegateType: Int) : LayoutBindingAdapter(layoutId) {
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.binding.apply {
            when (delegateType) {
                0 ->
                    setVariable(6, items[position] as ConnectionViewModel?)
                else ->
                    setVariable(6, items[position] as StopDistanceViewModel?)
            }
            // Applies the variable now instead of on the next frame, so a recycled row does not
            // briefly show the previous item.
            executePendingBindings()
        }
    }
}
