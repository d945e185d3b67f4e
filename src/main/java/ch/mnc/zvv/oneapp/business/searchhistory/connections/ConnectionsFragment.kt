/*
 * Shows the stored connections in a list on the history screen. onCreateView inflates the layout,
 * hands the view model to the binding, and observes two live data with this fragment as owner.
 * connections fill the adapter through ConnectionsCallback kind 0, and selectedConnection ends the
 * activity with a result through kind 1. It then attaches the adapter and a swipe-reveal
 * ItemTouchHelper to the recycler view.
 */
package ch.mnc.zvv.oneapp.business.searchhistory.connections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper

import ch.mnc.zvv.oneapp.business.DataBindingDialogFragment
import ch.mnc.zvv.oneapp.business.abos.ObserverWrapper
import ch.mnc.zvv.oneapp.business.common.SwipeRevealCallback
import ch.mnc.zvv.oneapp.business.common.ViewModelCreator
import ch.mnc.zvv.oneapp.business.map.MapViewModelProvider
import ch.mnc.zvv.oneapp.business.profile.DeferredProvider

import app.databinding.ConnectionHistoryBinding
import swipe.SwipeHandler

import kotlin.jvm.internal.Ref

class ConnectionsFragment : DataBindingDialogFragment<ConnectionHistoryBinding>() {
    val activityLazy = lazy(DeferredProvider(this, 6))
    /**
     * LazyThreadSafetyMode.NONE does no locking, so viewModel must be read from one thread only,
     * here the main thread in onCreateView.
     */
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, MapViewModelProvider(this, 15), 15))
    val viewModel: ConnectionsViewModel
        get() = viewModelLazy.value as ConnectionsViewModel

    /**
     * A single adapter per fragment with delegate type 0, so rows are bound as
     * ConnectionViewModel.
     */
    val adapter = ConnectionAdapter(2131558781, 0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflated = DataBindingUtil.inflate<ConnectionHistoryBinding>(
            inflater,
            2131558782,
            container,
            false
        ).apply {
            setConnectionItem(viewModel)
        }
        // If binding is still null below, neither the adapter nor the swipe helper is attached,
        // though the observers above are already registered.
        bind(inflated)
        viewModel.connections.observe(this, ObserverWrapper(ConnectionsCallback(this, 0), 18))
        viewModel.selectedConnection.observe(this, ObserverWrapper(ConnectionsCallback(this, 1), 18))
        binding?.let { binding ->
            val recyclerView = binding.recyclerView
            recyclerView.adapter = adapter

            // The swipe handler receives the helper through this reference once it is created
            val itemTouchHelperRef = Ref.ObjectRef<ItemTouchHelper>()
            val itemTouchHelper = ItemTouchHelper(SwipeRevealCallback(SwipeHandler(this, itemTouchHelperRef, recyclerView), 4))
            itemTouchHelper.attachToRecyclerView(recyclerView)
            // This assignment has to follow the constructor, because the callback passed to
            // ItemTouchHelper is built before the helper exists.
            itemTouchHelperRef.element = itemTouchHelper
        }
        return inflated.root
    }
}
