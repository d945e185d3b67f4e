/*
 * Lays out pager pages and margins. In modes 0 and 1 it acts as a ViewPager2 page transformer,
 * shifting each page toward the current one so that neighbours overlap or peek. In mode 2 it acts
 * as an insets listener, widening a MarginLayoutParams by the system window insets. The first
 * constructor picks the mode and keeps the pager to read its orientation and layout direction. The
 * second constructor fixes mode 2 and keeps the layout params.
 */
package ch.mnc.zvv.oneapp.business.home

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2

class HomePagerTransformer : ViewPager2.PageTransformer, OnApplyWindowInsetsListener {
    // 0 and 1 transform pager pages, 2 applies window insets to margin layout params
    private val mode: Int
    private val _pageTransformerMargin: Int
    private val _compositeOf: Int
    private val target: Any

    constructor(pageTransformerMargin: Int, compositeOf: Int, pager: ViewPager2, mode: Int) {
        this.mode = mode
        this._pageTransformerMargin = pageTransformerMargin
        this._compositeOf = compositeOf
        this.target = pager
    }

    constructor(target: ViewGroup.MarginLayoutParams, pageTransformerMargin: Int, compositeOf: Int) {
        this.mode = 2
        this.target = target
        this._pageTransformerMargin = pageTransformerMargin
        this._compositeOf = compositeOf
    }

    override fun transformPage(page: View, position: Float) {
        when (mode) {
            0 -> {
                // For example, a margin of 8 and compositeOf of 20 give a factor of -36. The page
                // at position 1 then moves 36 px back toward the centre.
                val r = position * -(((this._pageTransformerMargin * 2) + this._compositeOf).toFloat())
                val pager = this.target as ViewPager2
                if (pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    // In RTL the next page lies to the left, so the shift is negated.
                    if (pager.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        page.translationX = -r
                    } else {
                        page.translationX = r
                    }
                } else {
                    page.translationY = r
                }
            }
            else -> {
                val r = position * -(((this._pageTransformerMargin * 2) + this._compositeOf).toFloat())
                val pager = this.target as ViewPager2
                if (pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    if (pager.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        page.translationX = -r
                    } else {
                        page.translationX = r
                    }
                } else {
                    page.translationY = r
                }
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val params = this.target as ViewGroup.MarginLayoutParams
        // For example, a margin of 16 and a left inset of 24 give a left margin of 40. The right
        // margin adds the right inset to compositeOf.
        params.leftMargin = this._pageTransformerMargin + insets.systemWindowInsetLeft
        params.rightMargin = this._compositeOf + insets.systemWindowInsetRight
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
