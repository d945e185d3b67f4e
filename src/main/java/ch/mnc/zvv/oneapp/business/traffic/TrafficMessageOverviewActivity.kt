/*
 * Shows traffic messages in a tabbed pager built by TrafficMessagePagerAdapter, with a progress
 * bar and a top card fed through TrafficMessageViewModel. onCreate inflates the binding, attaches
 * the adapter and the tab mediator, then registers observers on the overview view model's
 * messageList, messages and showProgress. Each onResume refreshes the subscription cache and, once
 * that call returns, asks the view model to load the overview. showMessages filters a message list
 * and switches between pager and settings container, while renderMessages makes the pager rebind
 * after the adapter's maps change.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.util.AppHelpers
import ch.mnc.zvv.oneapp.repository.HafasSubscriptionCache
import app.databinding.TrafficFragmentBinding
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.abos.ObserverWrapper
import ch.mnc.zvv.oneapp.business.map.MapViewModelProvider
import ch.mnc.zvv.oneapp.models.TransportMeans
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

/**
 * Traffic messages of the subscribed lines: one page per transport means, and a second tab with
 * the line settings.
 */
class TrafficMessageOverviewActivity : BaseActivity2() {
    /**
     * Unsynchronized lazy; it is first read in onCreate on the main thread.
     */
    val viewModelLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.NONE, MapViewModelProvider(this, 28))
    /**
     * The cast assumes the provider yields a TrafficMessageOverviewViewModel; any other type
     * throws ClassCastException on first access.
     */
    val viewModel: TrafficMessageOverviewViewModel
        get() = viewModelLazy.value as TrafficMessageOverviewViewModel

    /**
     * The list shown in the top card.
     */
    val trafficViewModelDelegate: Lazy<TrafficMessageViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        // The factory runs only when no TrafficMessageViewModel is stored for this activity yet;
        // later reads get the stored instance.
        ViewModelProvider(this, viewModelFactory { initializer { TrafficMessageViewModel(application, true) } })[TrafficMessageViewModel::class.java]
    }

    /**
     * Icon and title of each page, in the order of the adapter's transportMeans.
     */
    val tabs = listOf(
        Pair(2131231556, 2131953669),
        Pair(2131231557, 2131953670),
        Pair(2131231553, 2131953667),
        Pair(2131231551, 2131953668)
    )

    /**
     * Set in onCreate; calling renderMessages earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: TrafficMessagePagerAdapter
    /**
     * Null until onCreate, so the safe calls in showMessages change no views before then.
     */
    var overviewBinding: TrafficFragmentBinding? = null

    override fun getScreenTitle(): String = getString(2131953679)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val binding = DataBindingUtil.inflate<TrafficFragmentBinding>(layoutInflater, R.layout.activity_traffic_message_overview, null, false)
        this.overviewBinding = binding
        setContentBinding(binding)
        adapter = TrafficMessagePagerAdapter(this)
        // With a limit of 4 and four entries in tabs, every page stays created while the user
        // switches tabs.
        binding.pager.offscreenPageLimit = 4
        binding.pager.adapter = adapter
        // The mediator asks for each pager position; tabs[position] throws if the adapter reports
        // more pages than tabs has entries.
        TabLayoutMediator(binding.scalableTabs, binding.pager) { tab, position ->
            val tabInfo = tabs[position]
            tab.setIcon(ContextCompat.getDrawable(this, tabInfo.first))
            tab.text = getString(tabInfo.second)
        }.attach()
        // The selection listener goes on tabLayout, not on scalableTabs, which the mediator fills.
        binding.tabLayout.addOnTabSelectedListener(TrafficTabSelectionListener(this, binding))

        // messageList gets two observers and messages one; each change calls every observer
        // registered on that LiveData, and all stop with this activity's lifecycle.
        viewModel.messageList.observe(this, ObserverWrapper(TrafficMessageUpdater(this, 1), 25))
        viewModel.messageList.observe(this, ObserverWrapper(TrafficMessageUpdater(this, 2), 25))
        viewModel.messages.observe(this, ObserverWrapper(TrafficMessageUpdater(this, 3), 25))
        // Null and false both hide the bar; only true shows it.
        viewModel.showProgress.observe(this) { binding.progressBar.visibility = if (it == true) View.VISIBLE else View.GONE }
    }

    /**
     * Shows the messages whose products match one of the filters; an empty filter list shows all.
     */
    fun showMessages(list: TripResponse.MessageList?, filters: List<TransportMeans>) {
        // A null list or null messages gives null, passed on as MessageList(null); a message with
        // null products is tested as 0. With no filters every message is kept.
        val messages = list?.messages?.filter { message ->
            filters.isEmpty() || filters.any { it.isPartOfTransportMean(message.products ?: 0) }
        }
        trafficViewModelDelegate.value.showMessages(TripResponse.MessageList(messages))
        // settingsSelected is read at call time, and the pager and the settings container always
        // take opposite visibilities.
        overviewBinding?.pager?.visibility = if (viewModel.settingsSelected.get()) View.GONE else View.VISIBLE
        overviewBinding?.fragmentContainer?.visibility = if (viewModel.settingsSelected.get()) View.VISIBLE else View.GONE
    }

    /**
     * Rebuilds the pages after the adapter's message maps changed.
     */
    fun renderMessages() {
        // The cache is cleared and version bumped before notifyDataSetChanged, so the adapter
        // already sees the new state when pages rebind.
        adapter.fragmentsByPosition.clear()
        adapter.version++
        adapter.notifyDataSetChanged()
    }

    /** On each return (as from the subscribed lines) the subscriptions, fetched again, and their messages load. */
    override fun onResume() {
        super.onResume()
        // Runs in lifecycleScope, so it is cancelled when the activity is destroyed; every resume
        // starts a new load.
        lifecycleScope.launch {
            subscriptions.value.refreshSubscription(true)
            viewModel.loadOverview()
        }
    }

    /**
     * Created with the activity but resolved only on the first value access in onResume.
     */
    private val subscriptions = AppHelpers.lazyResolve(HafasSubscriptionCache::class.java)

    fun goToSubscribedLines() {
        startActivity(Intent(this, LinePushActivity::class.java))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

val TrafficMessagePagerAdapter.productMessages get() = messagesByMeans
val TrafficMessagePagerAdapter.generalMessages get() = messagesWithoutProductsByMeans
val TrafficMessagePagerAdapter.means: List<TransportMeans?> get() = transportMeans
val TrafficMessagePagerAdapter.combinedMeans: List<TransportMeans> get() = specialTransportMeans
