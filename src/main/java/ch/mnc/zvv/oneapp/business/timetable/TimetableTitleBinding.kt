/*
 * Observable title text that gives the departures string when the owner's reversed flag is exactly
 * false and the arrivals string otherwise, including when the flag is null. The source observables
 * send change notifications so that bound views read it again.
 */
package ch.mnc.zvv.oneapp.business.timetable

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.CommonUtils

class TimetableTitleBinding(private val owner: TimetableViewModel,
                            sources: Array<Observable>) :
        ObservableField<Any>(*sources) {
    override fun get(): Any? {
        return if (owner.reversed.get() == false) {
            CommonUtils.getStringResource(R.string.aa_departures, "getString(...)")
        } else {
            CommonUtils.getStringResource(R.string.aa_arrivals, "getString(...)")
        }
    }
}
