/*
 * Acts as a no-argument provider whose requestCode picks the result. Code 0 starts a tracked
 * loader job for ESAV offers from the current time and returns Unit. Any other code returns Koin
 * parameters holding the bonus pass flex Parcelable from the activity's intent extras.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.os.Build
import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import app.extras.BundleExtras

class BonusPassFlexExtrasProvider(private val activity: AboBonusPassCalendarActivity, private val requestCode: Int) : () -> Any {

    override fun invoke(): Any =
        when (requestCode) {
            0 -> {
                // The job is only launched here, so Unit returns before the offers have loaded.
                activity.trackJob(CoroutineHelpers.launchWithLoader(
                    activity.lifecycleScope, null,
                    { activity.viewModel.loadEsavOffers(DateUtils2.createCalendar().timeInMillis) },
                    { activity.dismissLoadingDialog() }
                ), null)
                Unit
            }
            else -> {
                // This throws when the intent has no extras. Below Android 13 the untyped
                // deprecated getParcelable reads the "abo bonuspassflex" key, and from Android 13
                // BundleExtras.getBonusPassFlex is used. A missing value becomes a single null
                // parameter.
                val extras = activity.intent.extras!!
                // Parameters handed to the calendar view model
                org.koin.core.parameter.ParametersHolder(arrayOf<Any?>(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) @Suppress("DEPRECATION") extras.getParcelable<Parcelable>("abo bonuspassflex")
                else BundleExtras.getBonusPassFlex(extras) as Parcelable?).toMutableList())
            }
        }
}
