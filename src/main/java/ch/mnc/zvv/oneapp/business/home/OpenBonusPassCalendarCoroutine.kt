/*
 * Looks up the full bonus pass for a tapped entry and, if one is found, opens the bonus pass
 * calendar through the fragment's launcher, so returning from it triggers a refresh.
 */
package ch.mnc.zvv.oneapp.business.home

import android.content.Intent
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.AboBonusPassCalendarActivity
import ch.mnc.zvv.oneapp.business.abos.BonusPassFlex

class OpenBonusPassCalendarCoroutine(
    private val fragment: HomeFragment,
    private val bonusPassFlex: BonusPassFlex?,
    private val activity: BaseActivity,
) {
    /**
     * A null bonusPassFlex throws at the !! check; if the lookup returns null, nothing is launched
     * and the call returns null.
     */
    suspend operator fun invoke() =
        fragment.aboViewModel
            .findBonusPass(bonusPassFlex!!)
            ?.also {
                val intent = Intent(activity, AboBonusPassCalendarActivity::class.java)
                intent.putExtra("abo bonuspassflex", it)
                fragment.launcher.launch(intent)
            }
}
