/*
 * Shows the SwissPass account info layout inside a BaseActivity screen and takes its title text
 * from the TicDtl_SWP_PAS_BASIC string resource.
 */
package ch.mnc.zvv.oneapp.business.swisspass

import android.os.Bundle
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity

class SwissPassAccountInfoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_swisspass_account_info)
    }

    override fun getTitleText(): String {
        return getString(R.string.TicDtl_SWP_PAS_BASIC)
    }
}
