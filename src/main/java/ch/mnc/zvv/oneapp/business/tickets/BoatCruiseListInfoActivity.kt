/*
 * Shows the boat cruise description screen: a ComposeViewBinding2 layout whose compose view
 * renders the shared BoatCruiseInfoComposables.content, with the cruise description title as its
 * header.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.os.Bundle
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import app.databinding.ComposeViewBinding2

class BoatCruiseListInfoActivity : BaseActivity2() {
    override fun getHeaderTitle(): String {
        return getString(R.string.info_cruise_description_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deepLinksAddition = ComposeViewBinding2.inflate(layoutInflater)
        setContentBinding(deepLinksAddition)
        deepLinksAddition.composeView.setContent(BoatCruiseInfoComposables.content)
    }
}
