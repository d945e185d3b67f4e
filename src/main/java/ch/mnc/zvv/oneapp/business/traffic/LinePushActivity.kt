package ch.mnc.zvv.oneapp.business.traffic

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.ui.bridge.CallbackDispatcher
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.abos.ObserverWrapper
import ch.mnc.zvv.oneapp.business.map.MapViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.TrafficTabsBinding2

class LinePushActivity : BaseActivity2(), SelectionListener {
    /**
     * Unsynchronized lazy; it is first read in onCreate on the main thread.
     */
    val viewModelLazy: Lazy<LineSubscriptionViewModel> = lazy(LazyThreadSafetyMode.NONE) { MapViewModelProvider(this, 27)() as LineSubscriptionViewModel }
    val tabCache: MutableMap<Any, Any> = LinkedHashMap()

    /** The measured page heights by pager position (the map tabCache holds). */
    val pageHeights: MutableMap<Any, Any> get() = tabCache
    val tabTitles = listOf(
        Pair(2131231556, 2131953669),
        Pair(2131231557, 2131953670),
        Pair(2131231553, 2131953667),
        Pair(2131231551, 2131953668)
    )
    var pagerAdapter: TrafficPagerAdapter? = null

    override fun getScreenTitle(): String {
        val title = getString(2131953679)
        return title
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val inflater = getLayoutInflater()
        // Inflated without a parent; setContentBinding decides how the view is attached.
        val binding = DataBindingUtil.inflate<TrafficTabsBinding2>(inflater, 2131559159, null, false)
        val viewModel = viewModelLazy.value
        binding.setViewModel(viewModel)
        setContentBinding(binding)
        // If viewBinding is not a TrafficTabsBinding2, no pager, tabs or observers are set up.
        val trafficTabsBinding2 = viewBinding as TrafficTabsBinding2?
        if (trafficTabsBinding2 != null) {
            val adapter = TrafficPagerAdapter(this)
            pagerAdapter = adapter
            val viewPager2 = trafficTabsBinding2.pager
            // Keeps up to four pages on each side attached rather than recreated on swipe.
            viewPager2.offscreenPageLimit = 4
            viewPager2.adapter = adapter
            val callback = object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() { override fun onPageSelected(position: Int) = onSelectionChanged(position) }
            viewPager2.registerOnPageChangeCallback(callback)
            val tabStrategy = CallbackDispatcher(this, 29)
            val tabLayout = trafficTabsBinding2.tabLayout
            // The adapter must be set before attach, which throws when the pager has no adapter.
            TabLayoutMediator(tabLayout, viewPager2, tabStrategy).attach()
            // Both observers are bound to this activity's lifecycle.
            viewModel.linesLiveData.observe(this, ObserverWrapper(LinePushMessageHandler(this, 0), 25))
            viewModel.loadingState.observe(this, ObserverWrapper(LinePushMessageHandler(this, 1), 25))
        }
    }

    override fun onSelectionChanged(i: Int) {
    }
}
