package ch.sbb.swisspass.mobile

import android.view.View

/** Scales the back image of [view] again whenever the image view is laid out anew. */
class BackViewLayoutChangeListener(private val view: SwissPassMobileBackView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        view.scaleImage()
    }
}
