/*
 * Holds one of two actions for CicoReportActivity, picked by reportType. One builds the Koin
 * parameters from the journey in the activity's intent, and the other finishes the activity.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.os.Build
import android.os.Parcelable
import ch.mnc.zvv.oneapp.business.abos.BundleArgs
import org.koin.core.parameter.parametersOf

class CicoReportAction(
    private val reportType: Int,
    private val activity: CicoReportActivity,
) : () -> Any {

    companion object {
        // Builds the view model parameters from the journey passed to the activity
        const val PARAMETERS = 0

        // Closes the activity
        const val FINISH = 1
    }

    /**
     * The return type is Any so the same object can be cast to a Koin ParametersDefinition or to
     * () -> Unit. Any reportType other than PARAMETERS finishes the activity.
     */
    override fun invoke(): Any = when (reportType) {
        PARAMETERS -> {
            val journey = activity.intent.extras!!.let {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    @Suppress("Deprecation")
                    it.getParcelable<Parcelable>("BUNDLE_JOURNEY")
                } else {
                    BundleArgs.getCicoJourney(it)
                }
            }!!
            // Like the detail screen, this throws if the intent has no extras or no journey.
            parametersOf(journey)
        }
        else -> activity.finish()
    }
}
