/*
 * Shows the SwissPass info layout inside a BaseActivity screen and uses the profile_swisspass
 * string resource as its title text.
 */
package ch.mnc.zvv.oneapp.business.swisspass

import android.os.Bundle
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity

class SwissPassInfoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_swisspass_info)
    }

    override fun getTitleText(): String {
        return getString(R.string.profile_swisspass)
    }
}
