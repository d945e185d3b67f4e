/*
 * Shows the incident status list. The toolbar title comes from a string resource, and the body is
 * the Compose IncidentsStatusListScreen, hosted in a ComposeView binding and given this activity.
 */
package ch.mnc.zvv.oneapp.business.home

import android.os.Bundle
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import app.databinding.ComposeViewBinding2

class IncidentsStatusListActivity : BaseActivity2() {
    override fun getToolbarTitle(): String {
        return getString(R.string.incidentStatusList_title)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeViewBinding2.inflate(layoutInflater)
        setContentBinding(binding)

        binding.composeView.setContent {
            IncidentsStatusListScreen(this@IncidentsStatusListActivity)
        }
    }
}
