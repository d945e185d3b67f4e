package ch.mnc.zvv.oneapp.business.traffic

import ch.mnc.zvv.oneapp.fcm.ZVVFCMService

import com.google.android.material.tabs.TabLayout

import app.databinding.TrafficFragmentBinding
import ui.showMessage

class TrafficTabSelectionListener(
    val activity: TrafficMessageOverviewActivity,
    val binding: TrafficFragmentBinding
) :
    TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {
        // intentionally left empty, nothing to do!
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Tab 0 needs at least one FCM topic. With none, a message is shown and tab 1 is selected,
        // which calls onTabSelected again and sets settingsSelected to true.
        if (tab.position == 0) {
            // here we need to check if user has set any value for the fcm service
            val topics = ZVVFCMService.pushId
            if (topics.isNullOrEmpty()) {
                activity.showMessage(2131953677)
                binding.tabLayout
                    .getTabAt(1)
                    ?.select()
                return
            }
            activity.viewModel.settingsSelected.set(false)
            activity.showMessages(activity.viewModel.messageList.value, activity.viewModel.filters.value ?: emptyList())
        } else {
            // Every tab other than 0 counts as the settings tab.
            activity.viewModel.settingsSelected.set(true)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // intentionally left empty, nothing to do!
    }
}
