/*
 * A FrameLayout that inflates the card layout, binds its child views and shows card pages in a
 * ViewPager with a row of dot indicators beneath. The context must be both a ViewModelStoreOwner
 * and a LifecycleOwner, because the constructor casts it to each. On resume the view refreshes the
 * security state and registers a toggle handler with SwissPassMobileManager; on pause it removes
 * that handler. setCardActivated switches pageCount between 0 and 2, and each change rebuilds the
 * indicators, while page selection only moves the active dot.
 */
package ch.sbb.swisspass.mobile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager.widget.ViewPager
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import style.StyleProvider

/**
 * The SwissPassMobileView shows the card pages with a page indicator.
 *
 * Colors and typefaces are taken from the color scheme of the theme.
 */
class SwissPassMobileView : FrameLayout, SwissPassMobileListener, ViewPager.OnPageChangeListener, LifecycleObserver {
    val binding: MobileViews
    var pageCount = 0
    val adapter: CardPagerAdapter
    val viewModel: SecurityViewModel

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {

        // Throws ClassCastException if the context is not a ViewModelStoreOwner; the same holds
        // for LifecycleOwner below.
        val provider = ViewModelProvider(context as ViewModelStoreOwner)
        viewModel = provider.get(SecurityViewModel::class.java)

        // register lifecycle handlers
        (context as LifecycleOwner).lifecycle.addObserver(this)

        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.view_swisspass_mobile, this, false)
        addView(v)

        val rootView: View = v
        // id always holds the ID that was looked up last, so if a lookup returns null the error
        // below names exactly that missing view.
        var id: Int = R.id.ticket_back
        val ticketBack = rootView.findViewById<SwissPassMobileBackView>(id)
        // Each required view must be found before the next is looked up; only when all are present
        // does the constructor finish setup and return early.
        if (ticketBack != null) {
            id = R.id.ticket_front
            val ticketFront = rootView.findViewById<SwissPassMobileFrontView>(id)
            if (ticketFront != null) {
                id = R.id.ticket_front_ube
                val ticketFrontUbe = rootView.findViewById<View>(id)
                if (ticketFrontUbe != null) {
                    id = R.id.ticket_header
                    val ticketHeader = rootView.findViewById<LinearLayout>(id)
                    if (ticketHeader != null) {
                        id = R.id.ticket_logo
                        val ticketLogo = rootView.findViewById<SwissPassAnimatedLogoView>(id)
                        if (ticketLogo != null) {
                            id = R.id.ticket_product_name
                            val ticketProductName = rootView.findViewById<TextView>(id)
                            if (ticketProductName != null) {
                                id = R.id.ticket_user_name
                                val ticketUserName = rootView.findViewById<TextView>(id)
                                if (ticketUserName != null) {
                                    id = R.id.view_pager
                                    val viewPager =
                                        rootView.findViewById<WrapContentHeightViewPager>(id)
                                    if (viewPager != null) {
                                        val rootView2 = rootView as ConstraintLayout
                                        binding = MobileViews(
                                            ticketBack, ticketFront, ticketHeader,
                                            ticketProductName, ticketUserName, viewPager
                                        )
                                        // Header background and typefaces come from the colors
                                        // StyleProvider loads for this context.
                                        val lightColors: CardStyle = StyleProvider.loadColors(context)
                                        ticketHeader.setBackgroundColor(lightColors.graySmoke)
                                        ticketUserName.setTypeface(lightColors.primaryBoldTypeface)
                                        ticketProductName.setTypeface(lightColors.primaryMediumTypeface)
                                        // Assigns this view as parent of the front and back views.
                                        ticketFront.parent = this
                                        ticketBack.parent = this
                                        adapter = CardPagerAdapter(binding, 1)
                                        // With only two pages, a limit of 2 keeps both pages built
                                        // while the user swipes between them.
                                        viewPager.setOffscreenPageLimit(2)
                                        viewPager.setAdapter(adapter)
                                        viewPager.addOnPageChangeListener(this)
                                        // post queues the binder to run on the UI thread after the
                                        // constructor has returned and the view pager is attached.
                                        viewPager.post(CardStateBinder(16, this, context))
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name, which is more readable in the message than
        // the raw number.
        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    /** shows both card pages when activated, none otherwise */
    fun setCardActivated(activated: Boolean) {
        // Work is done only when the count really changes: activating from 0 sets 2, notifies the
        // adapter and rebuilds two dots with the first active; a second call with true changes
        // nothing.
        val cardAdapter = adapter;
        if (activated) {
            if (pageCount != 2) {
                pageCount = 2
                cardAdapter.notifyDataSetChanged()
                rebuildIndicators()
            }
        } else if (pageCount != 0) {
            pageCount = 0
            cardAdapter.notifyDataSetChanged()
            rebuildIndicators()
        }
    }

    /**
     * Clears the row, adds pageCount inactive dots and then marks page 0 active; with pageCount 0
     * the row stays empty and the selection loop does nothing.
     */
    fun rebuildIndicators() {
        val binding = binding
        binding.indicators.removeAllViews()
        for (i in 0 until pageCount) {
            val indicator = ImageView(context)
            // LayoutParams take pixels, so each dot is INDICATOR_SIZE pixels square whatever the
            // screen density.
            indicator.layoutParams = ViewGroup.LayoutParams(INDICATOR_SIZE, INDICATOR_SIZE)
            indicator.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_indicator_inactive))
            binding.indicators.addView(indicator)
        }
        selectIndicator(0)
    }

    /** shows the holder of the virtual card in the header */
    fun updateVirtualCardHolder(holder: String?) {
        // A null holder clears the text.
        binding.userName.text = holder
    }

    /** marks the indicator of the selected card page as active */
    fun selectIndicator(selected: Int) {
        // The dot at the selected index gets the active image and all others the inactive one; an
        // index outside the range leaves every dot inactive. Each child is cast to ImageView, so
        // only dots may be added to the row.
        val binding = binding
        val count = binding.indicators.childCount
        for (i in 0 until count) {
            val indicator = binding.indicators.getChildAt(i) as ImageView
            val resource = if (selected == i) R.drawable.ic_indicator_active else R.drawable.ic_indicator_inactive

            indicator.setImageDrawable(ContextCompat.getDrawable(context, resource))
        }
    }

    /** called when a card page is moved, do nothing */
    override fun onPageScrolled(i: Int, v: Float, i1: Int) {
    }

    /** called when a card page is selected */
    override fun onPageSelected(i: Int) {
        // Keeps the active dot in step with the page the user swiped to.
        selectIndicator(i)
    }

    /** called when the scroll state changes, do nothing */
    override fun onPageScrollStateChanged(i: Int) {
    }

    /** stop listening to view toggle events */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        StyleProvider.onViewPaused(context)
        // Clearing the listener stops the manager from calling into this view while it is paused.
        SwissPassMobileManager.instance.onChangeListener = null
    }

    /** start listening to view toggle events */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        StyleProvider.onViewResumed(context)
        // Runs before the handler is registered, so the state is refreshed on every resume.
        viewModel.refreshSecurityState(context, false, true)
        // A new handler is created on each resume and replaces any listener already set on the
        // manager.
        SwissPassMobileManager.instance.onChangeListener =
            MobileViewToggleHandler(this)
    }

    companion object {
        val LOGGER: Logger = LoggerFactory.getLogger(SwissPassMobileView::class.java)
        /**
         * Size of each indicator dot in pixels.
         */
        const val INDICATOR_SIZE = 32
    }
}
