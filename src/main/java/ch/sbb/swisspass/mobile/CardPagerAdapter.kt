/*
 * Pager adapter with exactly two pages: the front view at position 0 and the back view at any
 * other position. Both come from views, which is cast to CardViews when type is 0 and to
 * MobileViews for any other type.
 */
package ch.sbb.swisspass.mobile

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class CardPagerAdapter(val views: Any, val type: Int) : PagerAdapter() {
  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
  }

  override fun getCount(): Int {
    return 2
  }

  override fun instantiateItem(container: ViewGroup, po: Int): Any {
    return when (type) {
      0 ->
        if (po == 0) (views as CardViews).frontView else (views as CardViews).backView
      else ->
        if (po == 0) (views as MobileViews).frontView else (views as MobileViews).backView
    }
  }

  /**
   * This match works because instantiateItem returns the page view itself as the key object.
   */
  override fun isViewFromObject(view: View, obj: Any): Boolean {
    return view == obj
  }
}
