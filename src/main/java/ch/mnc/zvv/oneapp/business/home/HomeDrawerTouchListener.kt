package ch.mnc.zvv.oneapp.business.home

import android.view.MotionEvent
import android.view.View

/**
 * Whenever a touch on the view ends, turns swiping back on for the drawer's pager.
 */
class HomeDrawerTouchListener : View.OnTouchListener {
    private val drawerView: HomeDrawerView

    constructor(homeDrawerView: HomeDrawerView) {
        this.drawerView = homeDrawerView
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            this.drawerView.binding.pager.isUserInputEnabled = true
        }
        // Returning false leaves the event unconsumed, so the view still handles it normally.
        return false
    }
}
