/*
 * Relays tab selections to the search history activity, storing the selected position in its
 * tabPref before asking it to show that tab; reselecting or unselecting a tab does nothing.
 */
package app.extras

import ch.mnc.zvv.oneapp.business.searchhistory.SearchHistoryActivity
import com.google.android.material.tabs.TabLayout

class TabSelectionListener(val activity: SearchHistoryActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val position = tab.position

        activity.tabPref = position
        activity.showTab(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }
}
