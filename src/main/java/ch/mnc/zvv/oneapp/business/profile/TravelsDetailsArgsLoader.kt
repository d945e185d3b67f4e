/*
 * Function object whose index picks its behavior. Index 0 builds Koin parameters for the details
 * view model from the activity's intent extras. Any other index starts a reload of the activity's
 * view model and returns Unit.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.os.Build
import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.home.IntentBundleExtras
import ch.mnc.zvv.oneapp.models.ReceiptType
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf
import java.io.Serializable

class TravelsDetailsArgsLoader(private val activity: TravelsDetailsActivity, private val index: Int) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                // view model parameters: travels response, elements and receipt type from the intent
                val extras = activity.intent.extras!!
                val sdkInt = Build.VERSION.SDK_INT
                // Below API 33 the untyped Bundle getters are used, and from 33 on the
                // IntentBundleExtras helpers.
                val parcelable: Parcelable? = if (sdkInt < 33)
                    extras.getParcelable("data")
                else
                    IntentBundleExtras.getTravelsResponse(extras) as Parcelable?
                val extras1 = activity.intent.extras!!
                val elements: ArrayList<*>? = if (sdkInt < 33)
                    extras1.getParcelableArrayList<Parcelable>("elements")
                else
                    IntentBundleExtras.getTravelElements(extras1)
                val extras2 = activity.intent.extras!!
                val type: Serializable? = if (sdkInt < 33)
                    extras2.getSerializable("type") as ReceiptType?
                else
                    IntentBundleExtras.getReceiptType(extras2)
                // A missing data, elements or type extra throws at its !!. The values are passed
                // in this order: response, elements, type.
                parametersOf(parcelable!!, elements!!, type!!)
            }
            else -> {
                // Launched on lifecycleScope, so the reload is cancelled if the activity is
                // destroyed; the job is handed to attachJob with null as its second argument.
                activity.attachJob(activity.lifecycleScope.launch {
                    activity.viewModel.reload()
                }, null)
                Unit
            }
        }
    }
}
