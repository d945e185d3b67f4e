/*
 * Binds the line subscription page to a Koin view model and to ButterKnife views, unbinding these
 * when the view is destroyed. deleteSubscriptions collects the subscription ids of the page's
 * items and runs UnsubscribeLinesAction for them. Only when the action reports success are the ids
 * cleared and the switches turned off, and isResetting is reset after the request either way.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.databinding.TrafficLinesBinding
import butterknife.ButterKnife
import butterknife.Unbinder
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.profile.DeferredProvider
import ch.mnc.zvv.oneapp.helpers.PrefKey
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

/**
 * One page of the line push settings: a switch per line of one transport means, and a button that
 * removes all subscriptions at once.
 */
class TrafficTransportLinesSubscriptionFragment : Fragment() {
    /**
     * Built from the "lines" argument (see DeferredProvider kind 17).
     */
    val viewModel: TrafficTransportLinesSubscriptionViewModel by viewModel(parameters = { DeferredProvider(this, 17)() as ParametersHolder })

    /**
     * A null value means no push id is stored.
     */
    private val pushid by PrefKey<String>("push id for firebase cloud messaging v3")
    private var unbinder: Unbinder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<TrafficLinesBinding>(inflater, R.layout.traffic_transport_lines_subscription_fragment, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // The returned Unbinder is kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, binding.root)
        return binding.root
    }

    override fun onDestroyView() {
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    /**
     * Removes every applied subscription of this page in one request. Without a push id nothing is
     * sent.
     */
    fun deleteSubscriptions() {
        val pushId = pushid ?: return
        val items = viewModel.itemViewModels.filter { it.lineItem.subscription.subscriptionId != null }
        // mapNotNull yields non-null ids; e.g. three items with ids A, null and B give [A, B] and
        // update only the first and third.
        val subscriptionIds = items.mapNotNull { it.lineItem.subscription.subscriptionId }
        // No request is launched when no line has a subscription.
        if (subscriptionIds.isEmpty()) return
        // Shared with the action, which sets element; it is read only after invoke returns.
        val success = kotlin.jvm.internal.Ref.BooleanRef()
        // The view's lifecycle scope cancels the request when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                UnsubscribeLinesAction(this@TrafficTransportLinesSubscriptionFragment, subscriptionIds, pushId, success).invoke()
                if (success.element) {
                    items.forEach {
                        it.lineItem.subscription.subscriptionId = null
                        it.isSubscriptionApplied.set(false)
                    }
                }
            } finally {
                // finally runs after success, failure, an exception or cancellation alike.
                viewModel.isResetting.set(false)
            }
        }
    }
}
