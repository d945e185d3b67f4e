/*
 * Drives the shop screen in Robolectric under a login state without a pass. A blank host activity
 * calls ShopActivity.show, and the intent that call starts is used to build the real shop. The
 * error layout must be hidden on the tab shown first and visible after the third tab is selected.
 */
package ch.mnc.zvv.oneapp.business.shop

import android.app.Activity
import android.os.Looper
import android.view.View
import backend.AppTest
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.helpers.LoginMethod
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Shops: without a SwissPass the "Add SwissPass manually" hint shows on the travelcards tab only.
class ShopActivityTest : AppTest() {

    @Test
    fun theSwissPassHintShowsOnTheTravelcardsTabOnly() {
        LoginStateHolder.loginState.value = LoginMethod.WITHOUT_SWISSPASS
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShopActivity.show(from)
        val shop = Robolectric.buildActivity(ShopActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val hint = shop.findViewById<View>(R.id.error_layout)
        // Runs the queued main-looper work, so the hint's visibility reflects the first tab before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, hint.visibility)

        // getTabAt is zero-based, so 2 is the third tab; the hint changes only after queued work,
        // hence idleUntil.
        shop.findViewById<TabLayout>(R.id.tab_bar).getTabAt(2)!!.select()
        idleUntil { hint.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, hint.visibility)
    }
}
