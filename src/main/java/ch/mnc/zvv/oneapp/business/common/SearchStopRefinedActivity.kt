/*
 * Screen listing the refined matches for a stop. It gets a NearbyStopsViewModel from Koin, with
 * parameters from CicoActionLambda(this, 7). It binds that model to a recycler list layout and
 * feeds the list through the observers set in onCreate. Favourite toggles arrive over EventBus on
 * the main thread and go to the model.
 */
package ch.mnc.zvv.oneapp.business.common

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.callbacks.DispatchLambda
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.abos.ObserverWrapper
import ch.mnc.zvv.oneapp.helpers.ToggleStopFavoriteEvent
import app.databinding.RecyclerListBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersDefinition
import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda

class SearchStopRefinedActivity : BaseActivity2() {

    /**
     * Resolved lazily by Koin on first access; onCreate touches it first when binding.
     */
    val viewModel: NearbyStopsViewModel by viewModel(parameters = CicoActionLambda(this, 7) as ParametersDefinition)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.inflate<RecyclerListBinding>(layoutInflater, R.layout.activity_recycler_list, null, false)
        binding.setViewModel(viewModel)

        setContentBinding(binding)

        val adapter = StopListAdapter2(this)
        binding.itemList.adapter = adapter

        // The model's messages and stops are observed only while the activity's lifecycle is
        // active.
        viewModel.message.observe(this, RefinedStopLambda(this, 0))

        // Stop updates reach the list binding through the wrapper and the dispatch lambda, not
        // through the adapter set above.
        viewModel.stops.observe(this, ObserverWrapper(DispatchLambda(binding, 28), 18))

        // The recent and favourite places start the search for the refined stop's name.
        viewModel.recentAndFavorites.observe(this) { SearchStopCallback2(this, 0)(it) }

    }

    override fun getScreenTitle(): String = getString(R.string.search_stop_refined)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToggleStopFavorite(event: ToggleStopFavoriteEvent) {
        // The second argument is the same true that SearchStopActivity passes.
        viewModel.toggleFavorite(event.stop, true)
    }

    companion object {
        const val NO_SELECTION = 0
    }
}
