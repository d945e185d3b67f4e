/*
 * Shows two history tabs, connections and locations, as fragments in one container, and switches
 * between them by showing one and hiding the other instead of replacing them. The chosen tab is
 * kept in an int preference. onCreate adds whichever fragment is not yet added, selects the stored
 * tab, shows its fragment, and only then attaches the tab listener.
 */
package ch.mnc.zvv.oneapp.business.searchhistory

import android.os.Bundle

import androidx.fragment.app.commit

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionsFragment
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationHistoryFragment
import ch.mnc.zvv.oneapp.helpers.IntPreference

import app.databinding.TabContainerBinding
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.R
import app.extras.TabSelectionListener

class SearchHistoryActivity : BaseActivity() {
    /**
     * Persisted under that key; the default 0 opens the connections tab.
     */
    var tabPref by IntPreference("current search histoy tab", 0)
    /**
     * Looking up the tag first reuses a fragment the manager restored after recreation, so no
     * second copy is added; the tags must match the ones passed to add below.
     */
    private val connectionsFragment by lazy {
        supportFragmentManager.findFragmentByTag("connections") as? ConnectionsFragment ?: ConnectionsFragment()
    }
    private val locationsFragment by lazy {
        supportFragmentManager.findFragmentByTag("locations") as? LocationHistoryFragment ?: LocationHistoryFragment()
    }

    override fun getToolbarTitle(): String = getString(2131952530)

    fun showTab(tab: Int) {
        // Tab 1 shows locations; any other value, including 0, shows connections.
        val (shown, hidden) = when (tab) {
            1 -> locationsFragment to connectionsFragment
            else -> connectionsFragment to locationsFragment
        }
        supportFragmentManager.commit {
            show(shown)
            hide(hidden)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentBinding(DataBindingUtil.inflate<TabContainerBinding>(layoutInflater, R.layout.history_activity, null, false))
        (binding as TabContainerBinding?)?.let { binding ->
            supportFragmentManager.commit {
                if (!locationsFragment.isAdded) add(binding.container.id, locationsFragment, "locations")
                if (!connectionsFragment.isAdded) add(binding.container.id, connectionsFragment, "connections")
            }
            // The listener is attached only after this, so this selection does not reach
            // TabSelectionListener, and showTab is called directly instead.
            binding.tabLayout.getTabAt(tabPref)?.select()
            showTab(tabPref)
            binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(this@SearchHistoryActivity))
        }
    }
}
