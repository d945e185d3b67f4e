/*
 * Collapses and expands the layoutFcts header of a timetable stop screen while the user drags a
 * RecyclerView. Scroll-state changes set isScrolling, and onScrolled passes each dy to
 * animateHeader only while that flag is set. animateHeader keeps viewModel.optionsPrice matching
 * the collapsed state and animates the header height between headerHeight and 1 px. The header is
 * measured when the listener is created, and measured again after optionsVia changes.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.View
import androidx.databinding.Observable
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TimetableStopBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

class HeaderScrollListener(
    val binding: TimetableStopBinding,
    val viewModel: TimetableViewModel,
    val activity: TimetableActivity) : RecyclerView.OnScrollListener() {
    
    var isScrolling = false
    /**
     * Natural height of layoutFcts in px, as last measured. It is the expanded end of the height
     * animation.
     */
    var headerHeight = 0

    init {
        viewModel.optionsVia.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(noValue: Observable?, noValue2: Int) {
                // Re-measure the header once its content has changed
                activity.lifecycleScope.launch {
                    // headerHeight is positive, so once it passes the threshold this collapses the
                    // header at once, unless optionsPrice already marks it as collapsed.
                    animateHeader(headerHeight, false)
                    delay(500)
                    binding.layoutFcts.apply {
                        // A MeasureSpec of 0 means UNSPECIFIED with size 0, so both specs measure
                        // the content's natural size, whatever height the layout params currently
                        // hold.
                        measure(0, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                        headerHeight = measuredHeight
                    }
                }
            }
        })
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.layoutFcts.apply {
            measure(0, spec)
            headerHeight = measuredHeight
            // With animate false the animator lasts 1 ms, so the header starts out collapsed
            // whenever its height reaches the threshold.
            animateHeader(headerHeight, false)
        }
    }

    fun animateHeader(y: Int, animate: Boolean) {
        val v = viewModel
        val absValue = abs(y).toFloat()
        // The threshold is in dp and is converted to px below. For example, 15 dp at density 2 is
        // 30 px, so a drag step of dy 29 changes nothing.
        val treshold = if (v.optionsVia.get()) 20f else 15f
        if (absValue >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, treshold, activity.resources.displayMetrics)) {
            // Positive dy (content moving up) collapses the header, and negative dy expands it.
            val shouldChange = if (y > 0) true else false
            if (shouldChange != v.optionsPrice.get()) {
                v.optionsPrice.set(shouldChange)
                // Animates from headerHeight down to 1 when collapsing, and from 1 up to
                // headerHeight when expanding.
                val animator = ValueAnimator.ofInt(if (shouldChange) headerHeight else 1, if (!shouldChange) headerHeight else 1)
                animator.duration = if (animate) 250 else 1
                animator.addUpdateListener { animation ->
                    binding.layoutFcts.layoutParams.height = animation.animatedValue as Int
                    binding.layoutFcts.requestLayout()
                }
                animator.start()
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Flinging and settling clear this flag, so only deltas from a finger drag move the
        // header.
        isScrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (isScrolling) animateHeader(dy, true)
    }

}
