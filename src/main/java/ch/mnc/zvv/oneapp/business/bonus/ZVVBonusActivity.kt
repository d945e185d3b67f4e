/*
 * Hosts the bonus overview: after the compose binding is set as content, its compose view shows
 * BonusScreen, titled with the same two strings as the subtitle.
 */
package ch.mnc.zvv.oneapp.business.bonus

import android.os.Bundle
import ch.mnc.zvv.oneapp.business.BaseActivity
import app.databinding.ComposeViewBinding2

class ZVVBonusActivity : BaseActivity() {
    override fun toolbarTitle(): String {
        return getString(2131952655) + " " + getString(2131952650)
    }

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        setContentBinding(ComposeViewBinding2.inflate(getLayoutInflater()))
        (binding as ComposeViewBinding2?)?.composeView?.setContent {
            BonusScreen()
        }
    }
}
