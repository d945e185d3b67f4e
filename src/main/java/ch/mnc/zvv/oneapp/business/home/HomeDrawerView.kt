/*
 * A FrameLayout that shows tickets in a ViewPager2 carousel with a tab indicator, bound to the
 * HomeViewModel from Koin. The init block builds the pager adapter from the host FragmentActivity,
 * inflates the carousel binding and configures paging. It also sizes the root to the activity's
 * content height and starts observing the tickets and the selected ticket uuid. Attach and detach
 * re-add and remove those same two observers, and each attach posts scrollToSelectedTicket.
 */
package ch.mnc.zvv.oneapp.business.home

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.MultiHandler
import butterknife.ButterKnife
import butterknife.Unbinder
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.ObserverWrapper
import ch.mnc.zvv.oneapp.models.Ticket
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.HomeBinding
import app.util.AppHelpers
import utils.ContextUtils
import views.viewLayoutInflater

class HomeDrawerView (
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    /**
     * Exposed as a plain field, so Java callers read it without a getter.
     */
    @JvmField
    val binding: HomeBinding
    private val unbinder: Unbinder
    val viewModel = AppHelpers.getKoinDependency(HomeViewModel::class.java, null)
    /**
     * Null when the context does not resolve to a FragmentActivity. The pager then has no adapter,
     * and scrollToSelectedTicket does nothing.
     */
    val pagerAdapter: HomePagerAdapter?
    private var pendingScroll = false
    private val cleanupHandlerLazy = lazy { Handler(Looper.getMainLooper()) }

    private val cleanupHandler: Handler
        get() {
            return cleanupHandlerLazy.value
        }

    /**
     * Kept as one instance so that removeCallbacks on detach can match the runnable posted on
     * attach.
     */
    private val attachRunnable = Runnable { scrollToSelectedTicket() }

    /**
     * Each observer is a single instance, so removeObserver on detach removes exactly the object
     * that was added.
     */
    private val ticketsObserver by lazy { ObserverWrapper(HomeDrawerCallback(this, 0), 9) }

    private val selectedTicketObserver by lazy { ObserverWrapper(HomeDrawerCallback(this, 1), 9) }

    /**
     * Looks for the first adapter item whose value is a Ticket with the selected uuid; items that
     * are not tickets never match. For example, with items [ticket A, ticket B] and B selected,
     * the index is 1, and the pager moves to 0 and then to 1 without animation. Clearing the uuid
     * afterwards makes the scroll happen once per selection.
     */
    fun scrollToSelectedTicket() {
        val ticketsViewModel = viewModel

        pagerAdapter?.items?.let { items ->
            val index = items.indexOfFirst {
                (it.value as? Ticket)?.let { ticket ->
                    ticket.uuid == ticketsViewModel.selectedTicketUuid.value
                } == true
            }
            index.takeIf { index != -1 }?.run {
                // Jump to the first page before the selected one so the pager refreshes
                binding.pager.setCurrentItem(0, false)
                binding.pager.setCurrentItem(this, false)
                ticketsViewModel.selectedTicketUuid.value = null
            }
        }
    }

    /**
     * No-op by default; holders of this view assign the real callback.
     */
    var onClose: (Boolean) -> Unit = {}

    /** Set by the sheet before it shows: all tickets, or only the selected one. */
    var showAll = false

    val adapter get() = pagerAdapter

    /** Shows only the ticket with this uuid. */
    suspend fun loadTicket(id: String) = ScrollToTicketCoroutine(this, id).run()

    /**
     * On the first attach the observers are already registered from init. LiveData ignores a
     * repeated observe of the same observer with the same owner.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val baseActivity = ContextUtils.findActivity(context) as BaseActivity
        viewModel.ticketsLiveData.observe(baseActivity, ticketsObserver)
        viewModel.selectedTicketUuid.observe(baseActivity, selectedTicketObserver)
        // View.getHandler is available only while the view is attached, so the post happens here
        // rather than in init.
        handler.post(attachRunnable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops attachRunnable if it hasn't run yet.
        handler.removeCallbacks(attachRunnable)
        // After detach, ticket updates no longer reach this view, even though the activity's
        // lifecycle is still active.
        viewModel.ticketsLiveData.removeObserver(ticketsObserver)
        viewModel.selectedTicketUuid.removeObserver(selectedTicketObserver)
    }

    init {
        pagerAdapter = (ContextUtils.findActivity(context) as FragmentActivity?)?.let { activity ->
            HomePagerAdapter(
                fragmentManager = activity.supportFragmentManager,
                lifecycle = activity.lifecycle,
                showPagerIndicator = viewModel.pagerIndicator
            )
        }

        // Inflated with attachToRoot false and added explicitly below, so the root keeps the
        // layout params it was inflated with.
        binding = DataBindingUtil.inflate(viewLayoutInflater(this), R.layout.view_home_drawer_carousel, this, false)
        binding.setViewModel(viewModel)
        val rootView = binding.root
        unbinder = ButterKnife.bind(this, rootView)
        addView(rootView)

        binding.run {
            pager.run {
                adapter = pagerAdapter
                val defaultTabConfigurationStrategy = MultiHandler(3)
                TabLayoutMediator(tabs, this, defaultTabConfigurationStrategy).attach()
                // The pager does not save or restore its own position across recreation.
                isSaveEnabled = false
                // ViewPager2 keeps up to three pages on each side of the current one created.
                offscreenPageLimit = 3

                resources.run {
                    val currentPageMarginOffset =
                        getDimensionPixelOffset(R.dimen.home_drawer_pager_current_page_margin_offset)

                    val pageMarginPx =
                        getDimensionPixelOffset(R.dimen.home_drawer_pager_page_margin)

                    setPageTransformer(
                        HomePagerTransformer(
                            pageMarginPx,
                            currentPageMarginOffset,
                            pager,
                            0
                        )
                    )
                }

                // ViewPager2's first child is its internal RecyclerView. The touch listener is
                // attached there because that view receives the item touches.
                getChildAt(0).let { innerView ->
                    if (innerView is RecyclerView) {
                        innerView
                    } else {
                        null
                    }
                }?.run {
                    run { addOnItemTouchListener(HomeDrawerTouchListener2(this@HomeDrawerView)) }
                }
            }
        }

        val baseActivity = ContextUtils.findActivity(context) as BaseActivity
        baseActivity.findViewById<View>(android.R.id.content)?.let { decorView ->
            when {
                // If the content view already has a final layout, its height is copied now; for
                // example, a 1920 px tall content view gives the root 1920 px. Otherwise a
                // listener is registered to act after its next layout.
                decorView.isLaidOut && !decorView.isLayoutRequested -> {
                    binding.root.run {
                        decorView.measuredHeight.let { height ->
                            layoutParams = layoutParams.apply {
                                this.height = height
                            }
                        }
                    }
                }
                else -> {
                    decorView.addOnLayoutChangeListener(LayoutChangeListener(this, 0))
                }
            }
        }

        // Observers are tied to the activity lifecycle and removed while this view is detached.
        viewModel.ticketsLiveData.observe(baseActivity,
            ticketsObserver
        )

        viewModel.selectedTicketUuid.observe(baseActivity,
            selectedTicketObserver
        )
    }
}
