/*
 * Hosts the bonus explanation: once the compose binding is set as content, its compose view shows
 * BonusExplanationScreen under a title joined from two strings.
 */
package ch.mnc.zvv.oneapp.business.bonus

import android.os.Bundle
import ch.mnc.zvv.oneapp.business.BaseActivity
import app.databinding.ComposeViewBinding2

class ZVVBonusExplanationActivity : BaseActivity() {
    override fun toolbarTitle(): String {
        return getString(2131952655) + " " + getString(2131952650)
    }

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        setContentBinding(ComposeViewBinding2.inflate(getLayoutInflater()))
        (binding as ComposeViewBinding2?)?.composeView?.setContent {
            BonusExplanationScreen()
        }
    }
}
