/*
 * Hosts a two-page card pager with dot indicators and ties it to the host's lifecycle. The
 * constructor needs a context that is both a ViewModelStoreOwner and a LifecycleOwner, takes the
 * SecurityViewModel from it, resolves and styles its children, sets up the pager with
 * CardPagerAdapter and posts a CardStateBinder to run later. Page selection redraws the dots
 * through updateIndicator. While the host is resumed, the view refreshes the security state and
 * registers a CardChangeListener as the manager's onChangeListener, and it clears that listener
 * again on pause.
 */
package ch.sbb.swisspass.mobile

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager.widget.ViewPager
import androidx.core.content.ContextCompat
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import style.StyleProvider
import views.ViewLookup

class SwissPassMobileCardView : FrameLayout, ViewPager.OnPageChangeListener, LifecycleObserver {
    companion object {
        @JvmField
        val LOG: Logger = LoggerFactory.getLogger(SwissPassMobileCardView::class.java)
    }

    val binding: CardViews
    /**
     * Starts at 0 so the constructor's check sees a change and builds the dots; the only value
     * ever assigned is 2.
     */
    var pageCount: Int = 0
    /**
     * Taken from the host's ViewModelStore, so card views in the same activity share one instance.
     */
    val viewModel: SecurityViewModel

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // Throws ClassCastException if the context is not a ViewModelStoreOwner, e.g. an
        // application context; the next line likewise needs a LifecycleOwner.
        viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(SecurityViewModel::class.java)
        (context as LifecycleOwner).lifecycle.addObserver(this)

        val view = LayoutInflater.from(context).inflate(R.layout.swisspassmobile_cardview, this, false)
        addView(view)

        // Children are resolved in layout order; the first missing one aborts with its resource name
        val cardBackView = ViewLookup.findChildViewById(2131361956, view) as SwissPassMobileCardBackView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361956))
        val descriptionText = ViewLookup.findChildViewById(2131361975, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361975))
        val cardLayout = view as CardView
        val titleText = ViewLookup.findChildViewById(2131362434, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362434))
        val cardFrontView = ViewLookup.findChildViewById(2131362461, view) as SwissPassMobileCardFrontView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362461))
        // Only presence is checked here and at the logo below; neither view is kept in the
        // binding.
        if (ViewLookup.findChildViewById(2131362499, view) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362499))
        }
        val subtitleText = ViewLookup.findChildViewById(2131362602, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362602))
        val indicatorLayout = ViewLookup.findChildViewById(2131362647, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362647))
        if ((ViewLookup.findChildViewById(2131363211, view) as SwissPassAnimatedLogoView?) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363211))
        }
        val tapToTurn = ViewLookup.findChildViewById(2131363212, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363212))
        val loadingMessage = ViewLookup.findChildViewById(2131363213, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363213))
        val viewPager = ViewLookup.findChildViewById(2131363216, view) as WrapContentHeightViewPager?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363216))

        binding = CardViews(
            cardBackView,
            descriptionText,
            titleText,
            cardFrontView,
            subtitleText,
            indicatorLayout,
            tapToTurn,
            loadingMessage,
            viewPager
        )

        // Title, subtitle and description use titleColor rather than textColor.
        val customYe = StyleProvider.getStyle(context)
        indicatorLayout.setBackgroundColor(customYe.backgroundColor)

        loadingMessage.setTypeface(customYe.boldTypeface)
        tapToTurn.setTypeface(customYe.regularTypeface)
        titleText.setTextColor(customYe.titleColor)
        subtitleText.setTextColor(customYe.titleColor)
        descriptionText.setTextColor(customYe.titleColor)
        titleText.setTypeface(customYe.boldTypeface)
        subtitleText.setTypeface(customYe.boldTypeface)
        descriptionText.setTypeface(customYe.regularTypeface)

        val pagerAdapter = CardPagerAdapter(binding, 0)
        // A limit of 2 keeps both pages alive, so flipping between them does not recreate either
        // page.
        viewPager.setOffscreenPageLimit(2)
        viewPager.setAdapter(pagerAdapter)
        viewPager.addOnPageChangeListener(this)

        // Posted to the pager's message queue, so the binder runs after the constructor has
        // returned, not inside it.
        viewPager.post(
            CardStateBinder(15, this, context)
        )

        // Rebuilds the page indicator dots only when the page count changes
        if (pageCount != 2) {
            pageCount = 2
            pagerAdapter.notifyDataSetChanged()

            indicatorLayout.removeAllViews()

            for (i in 0 until pageCount) {
                val imageView = ImageView(getContext())
                // 8 dp in pixels, truncated, e.g. density 2.75 gives 22 px.
                val size = (8 * getContext().getResources().getDisplayMetrics().density).toInt()
                // These plain params are replaced with LinearLayout params by the
                // updateIndicator(0) call right after the loop.
                val params = ViewGroup.LayoutParams(size, size)
                imageView.setLayoutParams(params)
                imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.non_active_dot))
                binding.indicatorLayout.addView(imageView)
            }
            // Marks page 0 as active to match the pager's starting page.
            updateIndicator(0)
        }
    }

    /**
     * Redraws every dot: the one at position gets the active drawable at 8 dp, green when the
     * style's accentColor flag is true and black otherwise, and all others get the inactive
     * drawable at 6 dp. E.g. position 1 of 2 makes dot 0 a 6 dp inactive dot and dot 1 an 8 dp
     * active dot; a position with no matching child leaves every dot inactive.
     */
    fun updateIndicator(position: Int) {
        val count = binding.indicatorLayout.childCount
        for (i in 0 until count) {
            val imageView = binding.indicatorLayout.getChildAt(i) as ImageView
            val dotDrawable: Drawable?
            if (position == i) {
                if (StyleProvider.getStyle(getContext()).accentColor) {
                    dotDrawable = ContextCompat.getDrawable(getContext(), R.drawable.active_dot_green)
                } else {
                    dotDrawable = ContextCompat.getDrawable(getContext(), R.drawable.active_dot_black)
                }
            } else {
                dotDrawable = ContextCompat.getDrawable(getContext(), R.drawable.non_active_dot)
            }
            imageView.setImageDrawable(dotDrawable)

            val baseSize = if (position == i) 8 else 6
            // Truncated like the initial size, e.g. at density 1.5 a 6 dp dot is 9 px and an 8 dp
            // dot 12 px.
            val size = (baseSize * getContext().getResources().getDisplayMetrics().density).toInt()
            val params = LinearLayout.LayoutParams(size, size)
            imageView.setLayoutParams(params)
        }
    }

    /**
     * Only page selection affects the dots; scroll progress and scroll state are ignored.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        updateIndicator(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Runs on every resume: refreshes the security state and replaces any listener on the shared
     * manager with a new one bound to this view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        StyleProvider.onResume(getContext())
        viewModel.refreshSecurityState(getContext(), false, true)
        SwissPassMobileManager.instance.onChangeListener = CardChangeListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        StyleProvider.onPause(getContext())
        // While paused this view gets no change callbacks; the next onResume registers a new
        // listener and refreshes again.
        SwissPassMobileManager.instance.onChangeListener = null
    }

    /**
     * Pairs with onDetachedFromWindow so a detached view stops getting resume and pause; adding an
     * observer that the constructor already added has no further effect, and a newly added
     * observer is brought up to the host's current state, which calls onResume if the host is
     * resumed.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as LifecycleOwner).lifecycle.addObserver(this)
    }

    /**
     * Removed before super so no lifecycle callback reaches the view once detachment has begun.
     */
    override fun onDetachedFromWindow() {
        (context as LifecycleOwner).lifecycle.removeObserver(this)
        super.onDetachedFromWindow()
    }
}
