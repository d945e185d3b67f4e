/*
 * Supplies values on demand for the timetable ticket summary activity, with the index choosing
 * what is produced. Index 0 starts the summary load under a loader and returns Unit. Any other
 * index reads the offers and the order that TicketNavigator placed in the launch intent. It
 * returns them as Koin parameters, offers first, then order.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.os.Build
import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.home.IntentBundleExtras
import ch.mnc.zvv.oneapp.extensions.launchWithLoader
import ch.mnc.zvv.oneapp.models.NovaOrder
import compat.BundleReader
import org.koin.core.parameter.parametersOf

class TimetableTicketSummaryProvider(
    @JvmField val activity: TimetableTicketSummaryActivity,
    @JvmField val index: Int,
) : () -> Any {
    override fun invoke(): Any = with(activity) {
        when (index) {
            0 -> {
                registerJob(
                    lifecycleScope.launchWithLoader(
                        block = { loadTimetableSummary(this@with) },
                        onResult = TimetableTicketSummaryCallbacks(this, 2),
                    ),
                    null
                )
                Unit
            }
            else -> {
                val extras = intent.extras!!
                val sdkInt = Build.VERSION.SDK_INT
                // Below API 33 the untyped bundle getters are used; from 33 on, helper readers are
                // used. A missing extra throws at the !!.
                val parcelableArrayList = (if (sdkInt < 33) {
                    extras.getParcelableArrayList<Parcelable>("traveller offers")
                } else {
                    IntentBundleExtras.getTravellerOffers(extras)
                })!!
                val orderExtras = intent.extras!!
                val parcelable = (if (sdkInt < 33) {
                    orderExtras.getParcelable<Parcelable>("BUNDLE_NOVA_ORDER")
                } else {
                    BundleReader.getNovaOrder(orderExtras) as Parcelable?
                })!!
                // The order must really be a NovaOrder or this cast throws.
                parametersOf(parcelableArrayList, parcelable as NovaOrder)
            }
        }
    }
}
