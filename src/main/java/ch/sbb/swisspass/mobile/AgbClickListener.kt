/*
 * Click handler for the terms screen: mode 0 retries loading the page, and any other mode reports
 * acceptance to the caller and closes the activity.
 */
package ch.sbb.swisspass.mobile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView

class AgbClickListener(val activity: SwissPassMobileAGBActivity, val mode: Int) : View.OnClickListener {
  override fun onClick(view: View) {
    when (mode) {
      0 -> {
        // Resetting the flag before the reload makes AgbWebViewClient show the page again unless
        // this new load hits a main-frame error.
        activity.accepted = false
        val webView: WebView? = activity.webView
        webView!!
        webView.reload()
        activity.showProgress()
        return
      }
      else -> {
        val agb_right_here: Intent = Intent()
        agb_right_here.putExtra("accepted", true)
        activity.setResult(Activity.RESULT_OK, agb_right_here)
        activity.finish()
        return
      }
    }
  }
}
