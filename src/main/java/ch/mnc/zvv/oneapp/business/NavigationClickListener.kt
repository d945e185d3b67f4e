/*
 * Click listener: action 0 closes the activity after its exit transition, and any other value
 * opens home with flags 7, which drops the tour guide and the ticket owner flow.
 */
package ch.mnc.zvv.oneapp.business

import android.view.View

class NavigationClickListener(
    private val activity: BaseActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> activity.finishAfterTransition()
            else -> BaseActivity.openHome(7, activity, null, false)
        }
    }
}
