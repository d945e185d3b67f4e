/*
 * Rescales the back view's image after every layout change of the view it is attached to, whatever
 * the old and new bounds are.
 */
package ch.sbb.swisspass.mobile

import android.view.View

class BackViewLayoutListener(val backView: SwissPassMobileBackView) : View.OnLayoutChangeListener {
  override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
    backView.scaleImage()
  }
}
