/*
 * Hosts a tabbed pager of line-subscription pages that share one LineSubscriptionViewModel.
 * onCreate binds the view model, links the pager to the tab layout, and observes two of the view
 * model's live data streams. Each page selection posts a task that measures the selected page
 * once, caches its height in pageHeights by pager position, and then hands the page view to a
 * TaskRunnable.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.core.TaskRunnable
import app.ui.bridge.CallbackDispatcher
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.abos.ObserverWrapper
import ch.mnc.zvv.oneapp.business.map.MapViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.TrafficTabsBinding2

class LinePushActivity : BaseActivity2(), SelectionListener {
    /**
     * Lazy with LazyThreadSafetyMode.NONE is unsynchronized, so it must be initialized on a single
     * thread; here onCreate reads it on the main thread.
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
        return getString(2131953679)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val inflater = getLayoutInflater()
        // Inflated without a parent; setContentBinding decides how the view is attached.
        val binding = DataBindingUtil.inflate<TrafficTabsBinding2>(inflater, 2131559159, null, false)
        val viewModel = viewModelLazy.value
        binding.setViewModel(viewModel)
        setContentBinding(binding)
        // viewBinding is read back after setContentBinding; if it is null, no adapter, tabs or
        // observers are set up.
        val trafficTabsBinding2 = viewBinding as TrafficTabsBinding2?
        if (trafficTabsBinding2 != null) {
            val adapter = TrafficPagerAdapter(this)
            pagerAdapter = adapter
            val viewPager2 = trafficTabsBinding2.pager
            viewPager2.offscreenPageLimit = 4
            viewPager2.adapter = adapter
            val callback = object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() { override fun onPageSelected(position: Int) = onSelectionChanged(position) }
            viewPager2.registerOnPageChangeCallback(callback)
            val tabStrategy = CallbackDispatcher(this, 29)
            val tabLayout = trafficTabsBinding2.tabLayout
            TabLayoutMediator(tabLayout, viewPager2, tabStrategy).attach()
            viewModel.linesLiveData.observe(this, ObserverWrapper(LinePushMessageHandler(this, 0), 25))
            viewModel.loadingState.observe(this, ObserverWrapper(LinePushMessageHandler(this, 1), 25))
        }
    }

    override fun onSelectionChanged(i: Int) {
        // Once laid out, the selected page is measured and the pager takes its height.
        val binding = viewBinding as TrafficTabsBinding2? ?: return
        binding.pager.post {
            // If the adapter has no fragment at position i yet, the block returns and nothing is
            // cached for that position.
            val fragment = pagerAdapter?.fragments?.get(i) as TrafficTransportLinesSubscriptionFragment? ?: return@post
            measurePage(i, fragment, binding)
            // measurePage runs first, so the height entry for i exists before the runnable runs; a
            // fragment without a view is skipped by both.
            fragment.view?.let { TaskRunnable(this, binding, it, 7).run() }
        }
    }

    fun measurePage(position: Int, fragment: TrafficTransportLinesSubscriptionFragment, binding: TrafficTabsBinding2) {
                pageHeights.let { viewHeights ->
                    if (viewHeights.containsKey(position).not()) {
                        // Positions already cached are skipped. With no view yet, nothing is
                        // stored, so a later selection of this position tries again.
                        fragment.view?.let { view ->
                            view.measure(
                                View.MeasureSpec.makeMeasureSpec(
                                    view.width,
                                    View.MeasureSpec.EXACTLY
                                ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                            )
                            val measuredHeight = view.measuredHeight
                            val container = binding.scrollView
                            val rawMaxHeight =
                                container.height - container.paddingBottom
                            val header = binding.tabCard
                            // This is the space below the tab card. For example, a 2000-high
                            // scroll view with 100 bottom padding gives 1900, and a 200-high card
                            // at y 50 leaves 1650; y is truncated to Int.
                            val maxHeight =
                                rawMaxHeight - (header.height + header.y.toInt())
                            // The larger value is kept, so short pages still fill the space: a
                            // measured 1200 is stored as 1650, while 2400 stays 2400.
                            viewHeights.put(
                                position,
                                if (measuredHeight < maxHeight) maxHeight else measuredHeight
                            )
                        }
                    }

                }
    }
}
