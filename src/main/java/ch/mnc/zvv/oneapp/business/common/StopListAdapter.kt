/*
 * Binds each stop row of the search screen's results list. For each position it builds a new
 * StopDistanceViewModel holding the row's index and stop. The row's selection goes to a
 * CallbackDispatcher created with the activity and the screen's binding.
 */
package ch.mnc.zvv.oneapp.business.common

import androidx.recyclerview.widget.RecyclerView
import callbacks.CallbackDispatcher
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.BindingRecyclerAdapter
import ch.mnc.zvv.oneapp.extensions.BindingViewHolder
import ch.mnc.zvv.oneapp.models.Stop
import app.databinding.SearchBinding

class StopListAdapter(
    private val activity: SearchStopActivity,
    private val binding: SearchBinding
) : BindingRecyclerAdapter<Stop>(R.layout.stop_item) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindingHolder = holder as BindingViewHolder
        val application = activity.application
        val stop = items[position]
        // A new model is built on every bind, so a recycled row never keeps the previous stop's
        // state.
        val model = StopDistanceViewModel(
            application = application,
            index = position,
            stop = stop,
            onSelect = { CallbackDispatcher(14, activity, binding)(it) })

        bindingHolder.binding.setVariable(6, model)
        // Binding is forced now, so the row shows the new stop before it is laid out.
        bindingHolder.binding.executePendingBindings()
    }
}
