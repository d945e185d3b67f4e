package ch.sbb.swisspass.mobile

import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.database.AboPushNotificationDao
import app.notification.BrowserOpenerHolder

class CardPagerAdapter(val views: Any, val type: Int) : PagerAdapter() {
  override fun a(container: ViewPager, obj: Any) {
  }

  override fun getCount(): Int {
    return 2
  }

  override fun e(container: ViewPager, po: Int): Any {
    return when (type) {
      0 ->
        if (po == 0) (views as BrowserOpenerHolder).icon as SwissPassMobileCardFrontView else (views as BrowserOpenerHolder).button as SwissPassMobileCardBackView
      else ->
        if (po == 0) (views as AboPushNotificationDao).frontView as SwissPassMobileFrontView else (views as AboPushNotificationDao).backView as SwissPassMobileBackView
    }
  }

  override fun isViewFromObject(view: View, obj: Any): Boolean {
    return view == obj
  }
}
